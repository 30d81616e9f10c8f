package news.compare.review.bengali_news_live.Network;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NetworkRequestNew {

    // Runs the request on the io scheduler and calls back on the main thread
    public static void performAsyncRequest(Observable<String> request, Action1<String> onSuccess, Action1<Throwable> onError) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }
}
