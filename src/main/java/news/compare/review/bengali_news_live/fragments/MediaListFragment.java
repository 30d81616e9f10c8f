/*
 * Lists news media of one type in a three-column grid and lets the user narrow them by language.
 * onCreateView reads the "mediatype" argument. onViewCreated then picks the REST service, wires
 * the language drop-down and starts two requests: getmediadata for the full media list and
 * getlanglist for the language names. Picking a language looks up its id and runs getslectedmedia,
 * which replaces the grid contents. medialist and Mediadata are shared by these paths.
 * getmediadata fills the list through loadnow only when no ready interstitial ad is shown; if an
 * ad is shown, it leaves that to the public loadnow.
 */
package news.compare.review.bengali_news_live.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.bluelinelabs.logansquare.LoganSquare;
import com.facebook.ads.InterstitialAd;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import news.compare.review.bengali_news_live.Network.DemoApiBuilder;
import news.compare.review.bengali_news_live.Network.NetworkRequestNew;
import news.compare.review.bengali_news_live.Network.RestApi;
import news.compare.review.bengali_news_live.Network.RestApiBuilder;
import news.compare.review.bengali_news_live.R;
import news.compare.review.bengali_news_live.adapter.medialistadapter;
import news.compare.review.bengali_news_live.extra.Andyutil;
import news.compare.review.bengali_news_live.helper.CryptoHelper;
import news.compare.review.bengali_news_live.interfacenow.MediaClick;
import news.compare.review.bengali_news_live.model.langmedia.LanguageItem;
import news.compare.review.bengali_news_live.model.langmedia.Medialanglist;
import news.compare.review.bengali_news_live.model.medialist.DataItem;
import news.compare.review.bengali_news_live.model.medialist.Medialist;

@SuppressLint("ValidFragment")
public class MediaListFragment extends Fragment implements View.OnClickListener{
    InterstitialAd interstitialFB;
    /**
     * mediatype holds the "mediatype" argument and is sent with every request. langid holds the id
     * of the last picked language and stays null until a pick finds a match.
     */
    String mediatype,langid;
    AutoCompleteTextView lang;
    /**
     * Holds the names shown in the drop-down. The same list object backs langAdapter, so it is
     * cleared and refilled in place rather than replaced.
     */
    ArrayList<String> Language;
    ArrayAdapter langAdapter;
    Medialist Mediadata;
    Medialanglist newsMedialangList;
    /**
     * Backing list shared by the grid adapters and by mediafilter, which searches it.
     */
    ArrayList<DataItem> medialist;
    medialistadapter medialistadapter;
    RecyclerView medialistview;
    private RestApi restApi;
    MediaClick listener;
    /**
     * Takes the click listener and an ad that may be null, since every use of the ad is
     * null-checked. The non-default constructor is why the lint check is suppressed.
     */
    @SuppressLint("ValidFragment")
    public MediaListFragment(MediaClick listener,InterstitialAd interstitialFB) {
        this.listener=listener;
        this.interstitialFB=interstitialFB;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mediatype=getArguments().getString("mediatype");
        return inflater.inflate(R.layout.fragment_media_list, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored "More3" value is compared with the flag string to choose between the
        // DemoApiBuilder and RestApiBuilder services. Every request below goes through restApi, so
        // this choice must come first.
        if (Hawk.get("More3").equals(getString(R.string.flag))){
            restApi = DemoApiBuilder.buildRetrofitService();
        }else {
            restApi = RestApiBuilder.buildRetrofitService();
        }
        lang=view.findViewById(R.id.lang);
        lang.setOnClickListener(this);
        Language=new ArrayList<>();
        // Opens the drop-down when the finger lifts. Returning false lets the field's normal touch
        // handling continue afterwards.
        lang.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    lang.setError(null);
                    lang.showDropDown();
                }
                return false;
            }
        });

        medialist=new ArrayList<>();
        medialistview=view.findViewById(R.id.medialistview);
        // Lays the media out in rows of three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        medialistview.setLayoutManager(layoutManager);
        medialistview.setAdapter(medialistadapter);
        // Both requests are started one after the other. Their callbacks fill medialist and
        // Language respectively.
        getmediadata();
        getlanglist();
        // langAdapter wraps the same Language list that the getlanglist callback refills, so that
        // callback only has to call notifyDataSetChanged.
        langAdapter=new ArrayAdapter(getContext(),android.R.layout.simple_list_item_1,Language);
        lang.setAdapter(langAdapter);
        lang.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lang.showDropDown();
                lang.clearFocus();
                InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard if it was shown implicitly, once a language has been
                // picked.
                in.hideSoftInputFromWindow(lang.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                String languagename =(String) parent.getItemAtPosition(position);
                // The typed text is emptied and the chosen name is shown as the hint instead.
                lang.setText(null);
                lang.setHint(languagename);
                // Scans every language for the chosen name. If several match, the last one's id
                // wins; if none match, langid keeps its previous value.
                for (int i=0;i<newsMedialangList.getData().getLanguage().size();i++){
                    if (newsMedialangList.getData().getLanguage().get(i).getLanguage().equals(languagename)){
                        langid=newsMedialangList.getData().getLanguage().get(i).getLanguageId();
                    }
                }
                getslectedmedia();
            }
        });

    }

    public void getmediadata() {

        // The progress text depends on mediatype: "1" shows the newspaper message, and any other
        // value shows the live news message.
        if (mediatype.equals("1")){
            Andyutil.showCustomProgressDialog(getContext(),"News Paper Loading...", false);
        }else {
            Andyutil.showCustomProgressDialog(getContext(),"Live News Loading...", false);
        }

        // Both values pass through CryptoHelper.encrypt. If it throws, the stack trace is printed
        // and the request is still sent with whatever fields were put before the failure.
        HashMap<String, String> data = new HashMap<>();
        try {
            data.put("app_id", CryptoHelper.encrypt(Hawk.get("AppID")));
            data.put("media_type", CryptoHelper.encrypt(mediatype));
        } catch (Exception e) {
            e.printStackTrace();
        }


        NetworkRequestNew.performAsyncRequest(restApi.getmedia(data), response -> {
            try {
                Mediadata = LoganSquare.parse(response, Medialist.class);
                // The server's status is compared as the string "true", not as a boolean.
                if (Mediadata.getStatus().equals("true")) {
                    medialist.clear();
                    // A loaded, still-valid ad is shown instead of filling the list, and medialist
                    // stays empty until loadnow runs. Otherwise loadnow fills the grid at once.
                    if (interstitialFB != null && interstitialFB.isAdLoaded() && !interstitialFB.isAdInvalidated()) {
                        interstitialFB.show();
                    }else {
                        loadnow();
                    }

                }else {
                    Toast.makeText(getContext(), Mediadata.getMsg(), Toast.LENGTH_SHORT).show();
                }
               // The progress dialog is closed on every outcome: success, a server message, a
               // parse failure and a request failure.
               Andyutil.removeCustomProgressDialog();
            } catch (IOException e) {
                Andyutil.removeCustomProgressDialog();
                System.out.println(e.toString());
            }
        }, t -> {
            Andyutil.removeCustomProgressDialog();
            System.out.println("Some Issue");
        });
    }

    /**
     * Does a case-insensitive substring match over medialist. For example, "TIM" becomes "tim",
     * which matches "The Times" because "the times" contains it, and an empty string matches every
     * item. The result goes to the current adapter's setFilter, and medialist itself is left
     * unchanged.
     */
    public void mediafilter(String text) {
        text = text.toLowerCase();
        final ArrayList<DataItem> filteredList = new ArrayList<>();
        for (DataItem item : medialist) {
// lower-case name checked against the lower-case search text
            if (item.getName().toLowerCase().contains(text)) {


                filteredList.add(item);
            }
        }
        medialistadapter.setFilter(filteredList);
    }

    @Override
    public void onClick(View v) {
        if (v==lang){
            lang.showDropDown();
        }
    }


    /**
     * Sends the media type and the stored state id. On success, the returned language names
     * replace the drop-down contents.
     */
    public void getlanglist() {
        HashMap<String, String> data = new HashMap<>();
        try {
            data.put("media_type", CryptoHelper.encrypt(mediatype));
            data.put("state_id", CryptoHelper.encrypt(Hawk.get("StateID")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        NetworkRequestNew.performAsyncRequest(restApi.langlist(data), response -> {
            try {
                newsMedialangList = LoganSquare.parse(response, Medialanglist.class);
                if (newsMedialangList.getStatus().equals("true")) {
                    Language.clear();
                    for (int i = 0; i < newsMedialangList.getData().getLanguage().size(); i++) {
                        // An entry whose name cannot be read is skipped without stopping the loop.
                        try{
                            Language.add(newsMedialangList.getData().getLanguage().get(i).getLanguage());
                        }catch (Exception e){

                        }
                    }
                    langAdapter.notifyDataSetChanged();
                }else {
                    Toast.makeText(getContext(), newsMedialangList.getMsg(), Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                Toast.makeText(getContext(), "Please Try Again Later.", Toast.LENGTH_SHORT).show();
            }
        }, t -> {
            Toast.makeText(getContext(),"Please Try Again Later.", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Sends the same fields as getmediadata plus the stored state id and the picked langid. On
     * success it replaces medialist and sets a fresh adapter, with no ad step.
     */
    public void getslectedmedia() {

        if (mediatype.equals("1")){
            Andyutil.showCustomProgressDialog(getContext(),"News Paper Loading...", false);
        }else {
            Andyutil.showCustomProgressDialog(getContext(),"Live News Loading...", false);
        }


        HashMap<String, String> data = new HashMap<>();
        try {
            data.put("app_id", CryptoHelper.encrypt(Hawk.get("AppID")));
            data.put("state_id", CryptoHelper.encrypt(Hawk.get("StateID")));
            data.put("language_id", CryptoHelper.encrypt(langid));
            data.put("media_type", CryptoHelper.encrypt(mediatype));
        } catch (Exception e) {
            e.printStackTrace();
        }

        NetworkRequestNew.performAsyncRequest(restApi.getselctedmedia(data), response -> {
            try {
                Mediadata = LoganSquare.parse(response, Medialist.class);
                if (Mediadata.getStatus().equals("true")) {
                    medialist.clear();
                    medialist.addAll(Mediadata.getData());
                    medialistadapter = new medialistadapter(getContext(),medialist,listener);
                    medialistview.setAdapter(medialistadapter);

                }else {
                    Toast.makeText(getContext(), Mediadata.getMsg(), Toast.LENGTH_SHORT).show();
                }
                Andyutil.removeCustomProgressDialog();
            } catch (IOException e) {
                Andyutil.removeCustomProgressDialog();
                System.out.println(e.toString());
            }
        }, t -> {
            Andyutil.removeCustomProgressDialog();
            System.out.println("Some Issue");
        });
    }

    /**
     * Appends rather than replaces, so it relies on getmediadata having cleared medialist first;
     * running it twice for one response would list every medium twice. A new adapter is built each
     * time over the shared list.
     */
    public void loadnow() {
        medialist.addAll(Mediadata.getData());
        medialistadapter = new medialistadapter(getContext(),medialist,listener);
        medialistview.setAdapter(medialistadapter);
        // Once the list is shown, an ad that is not loaded or has been invalidated is requested
        // again, so a fresh one can be ready for a later getmediadata call.
        if (interstitialFB != null) {
            if (!interstitialFB.isAdLoaded() || interstitialFB.isAdInvalidated()) {
                interstitialFB.loadAd();
            }
        }
    }

}
