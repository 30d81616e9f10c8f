/*
 * Shows a category's news as a paged RecyclerView list, topped by an auto-rotating ViewPager
 * carousel of at most five of the first items, and can switch the list to search results and back.
 * onViewCreated picks the REST service, resets paging state and calls getnewslist; each successful
 * response appends to newslist. The first response goes to firstloadnow, which builds the carousel
 * and the main adapter, unless an interstitial ad is shown instead. Later pages load when the user
 * scrolls to the last item while HAS_MORE_ITEMS is true. NewsList swaps the adapter between
 * searchlist and newslist, using the static inpager/lastinpager pair to save and restore the
 * carousel size.
 */
package news.compare.review.bengali_news_live.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bluelinelabs.logansquare.LoganSquare;
import com.facebook.ads.InterstitialAd;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import news.compare.review.bengali_news_live.MainActivity;
import news.compare.review.bengali_news_live.Network.DemoApiBuilder;
import news.compare.review.bengali_news_live.Network.NetworkRequestNew;
import news.compare.review.bengali_news_live.Network.RestApi;
import news.compare.review.bengali_news_live.Network.RestApiBuilder;
import news.compare.review.bengali_news_live.R;
import news.compare.review.bengali_news_live.adapter.topnewsadapter;
import news.compare.review.bengali_news_live.adapter.toppager;
import news.compare.review.bengali_news_live.extra.Andyutil;
import news.compare.review.bengali_news_live.helper.CryptoHelper;
import news.compare.review.bengali_news_live.interfacenow.NewsClick;
import news.compare.review.bengali_news_live.model.newslistmodel.DataItem;
import news.compare.review.bengali_news_live.model.newslistmodel.Newslist;

/**
 * A simple {@link Fragment} subclass.
 */
@SuppressLint("ValidFragment")
public class NewsListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    Newslist newslistmodel,searchlistmodel;
    ArrayList<DataItem> newslist,newslistpage,searchlist;
    topnewsadapter topnewslist,searchadapter;
    RelativeLayout topview;
    private ViewPager TopPager;
    /**
     * Index of the next carousel page the timer will select; being static, it is shared by every
     * instance of this fragment and survives view re-creation.
     */
    private static int currentPage=0;
    /**
     * inpager holds the carousel item count (0 to 5), or 0 while search results are shown;
     * lastinpager keeps the value to restore afterwards.
     */
    public static int inpager,lastinpager;
    Timer swipeTimer;
    RecyclerView newslistview;
    String catid;
    /**
     * Recomputed after each successful page from the server's page value; scroll-triggered loading
     * only happens while it is true.
     */
    private boolean HAS_MORE_ITEMS=true;
    /**
     * Cleared when the bottom is reached so one arrival at the bottom sends one request; only a
     * new touch-drag sets it again.
     */
    private boolean userScrolled = true;
    /**
     * CURRENT_PAGE is the page number the next request asks for; NEXT_PAGES is the page value
     * returned by the last response.
     */
    private int CURRENT_PAGE = 1,NEXT_PAGES=1;
    private RestApi restApi;
    /**
     * True until firstloadnow runs; decides whether a response builds the carousel and adapter or
     * only refreshes the existing adapter.
     */
    private boolean firstget=true;
    SwipeRefreshLayout swipelayout;
    /**
     * Set by a touch on the carousel and cleared by every automatic advance, so a page-scroll
     * state change that follows a touch stops the timer.
     */
    Boolean userchage=false;
    NewsClick listener;
    InterstitialAd interstitialFB;
    int visibleItemCount;
    int pastVisiblesItems;
    int totalItemCount;
    LinearLayoutManager linearLayoutManager;

    /**
     * Keeps the click listener handed to every adapter and the interstitial ad that may be shown
     * before the first list; the category id comes later from the arguments bundle.
     */
    @SuppressLint("ValidFragment")
    public NewsListFragment(NewsClick listener, InterstitialAd interstitialFB) {
        this.listener=listener;
        this.interstitialFB=interstitialFB;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        catid = getArguments().getString("catid");
        return inflater.inflate(R.layout.firstfragment, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipelayout=view.findViewById(R.id.swipe_container);
        swipelayout.setOnRefreshListener(this);

        // Chooses between the two service builders by comparing the stored "More3" value to the
        // flag string; the stored value must be non-null or equals throws.
        if (Hawk.get("More3").equals(getString(R.string.flag))){
            restApi = DemoApiBuilder.buildRetrofitService();
        }
        else {
            restApi = RestApiBuilder.buildRetrofitService();
        }

        // Lists and paging are reset each time the view is created, so a re-created view starts
        // again from page 1 with an empty carousel list.
        newslist=new ArrayList<>();
        searchlist=new ArrayList<>();
        newslistpage=new ArrayList<>();
        firstget=true;
        CURRENT_PAGE=1;
        // A cancelled Timer cannot schedule tasks again, so any old one is stopped and a fresh one
        // is made for inittopnew to use.
        if (swipeTimer != null) swipeTimer.cancel();
        swipeTimer = new Timer();
        newslistview=view.findViewById(R.id.newslist);
        topview=view.findViewById(R.id.topview);
        linearLayoutManager = new LinearLayoutManager(getContext());
        newslistview.setLayoutManager(linearLayoutManager);
        newslistview.setAdapter(topnewslist);

        getnewslist();

        newslistview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                    userScrolled = true;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // The last item is on screen when first visible position plus child count equals
                // the item count, e.g. first 15, 5 visible, 20 items gives 20 == 20 and a page
                // request.
                visibleItemCount = linearLayoutManager.getChildCount();
                Log.v("scr", "" + visibleItemCount);
                totalItemCount = linearLayoutManager.getItemCount();
                pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                if (userScrolled && (visibleItemCount + pastVisiblesItems == totalItemCount)) {
                    userScrolled = false;
                    if (HAS_MORE_ITEMS){
                        // Clears the flag so that, if firstget is still true, the next response
                        // skips the ad branch and goes straight to firstloadnow.
                        MainActivity.showfb=false;
                        getnewslist();
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Only hides the spinner after 1000 ms; no data is reloaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipelayout.setRefreshing(false);

            }
        }, 1000);
    }

    /**
     * Requests page CURRENT_PAGE for the stored state and this category, showing a progress dialog
     * that every callback path removes.
     */
    public void getnewslist(){
        Andyutil.showCustomProgressDialog(getContext(), "News Loading...", false);
        HashMap<String, String> map = new HashMap<>();
        try {
            // Each value is encrypted; if one encryption throws, the values after it are left out
            // of the map and the request is still sent.
            map.put("page",CryptoHelper.encrypt(String.valueOf(CURRENT_PAGE)));
            map.put("state_id", CryptoHelper.encrypt(Hawk.get("StateID")));
            map.put("category_id", CryptoHelper.encrypt(catid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkRequestNew.performAsyncRequest(restApi.getnewslist(map), response -> {
            try {
                newslistmodel = LoganSquare.parse(response, Newslist.class);
                if (newslistmodel.getStatus().equals("true")) {
                    newslist.addAll(newslistmodel.getData());
                    NEXT_PAGES=newslistmodel.getPage();
                    if (firstget){
                        // On the first response, a loaded and valid ad is shown and firstloadnow
                        // is not called in this callback; otherwise the list is built at once.
                        if (MainActivity.showfb){
                            if (interstitialFB != null && interstitialFB.isAdLoaded() && !interstitialFB.isAdInvalidated()) {
                                interstitialFB.show();
                            }
                            else {
                                firstloadnow();
                            }
                        }
                        else {
                            firstloadnow();
                        }

                    }
                    else {
                        if (newslist==null){
                            topnewslist = new topnewsadapter(getContext(), newslist,listener);
                            newslistview.setAdapter(topnewslist);
                        }
                        else {
                            topnewslist.notifyDataSetChanged();
                        }

                    }
                    // Example: server page 3 with CURRENT_PAGE 1 sets HAS_MORE_ITEMS and moves to
                    // page 2; server page 1 with CURRENT_PAGE 1 stops further loading.
                    if (NEXT_PAGES>CURRENT_PAGE) {
                        HAS_MORE_ITEMS = true;
                        CURRENT_PAGE++;
                    }
                    else {
                        HAS_MORE_ITEMS=false;
                    }
                    swipelayout.setRefreshing(false);
                    Andyutil.removeCustomProgressDialog();
                } else {
                    // A non-"true" status leaves the page number and HAS_MORE_ITEMS unchanged, so
                    // a later scroll to the bottom asks for the same page again.
                    Andyutil.removeCustomProgressDialog();
                    Toast.makeText(getContext(), newslistmodel.getMsg(), Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                Andyutil.removeCustomProgressDialog();
                System.out.println(e.toString());
            }
        }, error -> {
            Andyutil.removeCustomProgressDialog();
            System.out.println("Some Issue");
        });
    }

    /**
     * Appends the first totalsize items of newslist to newslistpage, so totalsize must not exceed
     * newslist.size(); then wires the carousel, indicator and auto-rotation.
     */
    private void inittopnew(int totalsize){
        TopPager=getView().findViewById(R.id.pager);

        for (int i=0;i<totalsize;i++){
            newslistpage.add(newslist.get(i));
        }

        TopPager.setAdapter(new toppager(getContext(), newslistpage,listener));
        CircleIndicator indicator = getView().findViewById(R.id.indicator);
        indicator.setViewPager(TopPager);

        TopPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Once the user has touched the carousel, the auto-rotation timer is cancelled for
                // the rest of this view's life.
                if (userchage){
                    swipeTimer.cancel();
                }
            }
        });

        TopPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                userchage=true;
                // Returning false leaves the event unconsumed so the ViewPager still handles the
                // swipe.
                return false;
            }
        });


        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps to the first page, e.g. with 5 pages, currentPage 5 becomes 0 before
                // selecting.
                if (currentPage == newslistpage.size()) {
                    currentPage = 0;
                }
                userchage=false;
                TopPager.setCurrentItem(currentPage++, true);
            }
        };


        // Runs at once and then every 7000 ms on the timer thread, posting to a Handler made on
        // the thread that ran inittopnew so the page change happens there.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 0, 7000);

    }

    /**
     * With closeview true, restores the main list and carousel at once; otherwise sends the search
     * and shows results or falls back to the main list.
     */
    public void NewsList(String search,Boolean notfound,Boolean closeview){
        inpager=lastinpager;
        if (closeview){
            MainActivity.iscloase=0;
            topview.setVisibility(View.VISIBLE);
            topnewslist = new topnewsadapter(getContext(), newslist,listener);
            newslistview.setAdapter(topnewslist);

        }
        else {
            HashMap<String, String> map = new HashMap<>();
            try {
                map.put("state_id", CryptoHelper.encrypt(Hawk.get("StateID")));
                map.put("search",search);
            } catch (Exception e) {
                e.printStackTrace();
            }
            NetworkRequestNew.performAsyncRequest(restApi.searchnewslist(map), response -> {
                try {
                    Log.d("logforserch",response.toString());
                    searchlistmodel = LoganSquare.parse(response, Newslist.class);
                    // On success the carousel is hidden, searchlist is replaced by the results,
                    // and the carousel count is saved to lastinpager while inpager is set to 0.
                    if (searchlistmodel.getStatus().equals("true")) {
                        topview.setVisibility(View.GONE);
                        searchlist.clear();
                        searchlist.addAll(searchlistmodel.getData());
                        lastinpager=inpager;
                        inpager=0;
                        searchadapter = new topnewsadapter(getContext(), searchlist,listener);
                        newslistview.setAdapter(searchadapter);
                        // An empty result set undoes the switch: carousel shown, inpager restored,
                        // main list adapter set again.
                        if (searchlist.size()==0){
                            MainActivity.iscloase=0;
                            inpager=lastinpager;
                            topview.setVisibility(View.VISIBLE);
                            topnewslist = new topnewsadapter(getContext(), newslist,listener);
                            newslistview.setAdapter(topnewslist);
                            Toast.makeText(getContext(), "No Search Found", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                                // A non-"true" status restores the main list; the "No Search
                                // Found" toast appears only when the caller passes notfound.
                                topview.setVisibility(View.VISIBLE);
                                topnewslist = new topnewsadapter(getContext(), newslist,listener);
                                newslistview.setAdapter(topnewslist);
                                MainActivity.iscloase=0;
                        if (notfound){
                            Toast.makeText(getContext(), "No Search Found", Toast.LENGTH_SHORT).show();
                         }

                    }
                } catch (IOException e) {
                    System.out.println(e.toString());
                    Toast.makeText(getContext(), "Please Try Again Later.", Toast.LENGTH_SHORT).show();
                }
            }, error -> {
                System.out.println("Some Issue");
                Toast.makeText(getContext(), "Please Try Again Later.", Toast.LENGTH_SHORT).show();
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the auto-rotation so no more page changes are posted after the fragment is
        // destroyed.
        swipeTimer.cancel();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Uses at most five items for the carousel, e.g. 8 items gives 5 and 3 items gives 3, and
     * records that count in inpager and lastinpager.
     */
    public void  firstloadnow(){
        if (newslist.size()>4){
            inittopnew(5);
            inpager=5;
            lastinpager=5;

        }
        else {
            inittopnew(newslist.size());
            inpager=newslist.size();
            lastinpager=newslist.size();
        }

        firstget=false;
        // A new adapter is made when there are items or none exists yet; only an empty list with
        // an existing adapter just notifies it.
        if (newslist.size()>0 || topnewslist==null){
            topnewslist = new topnewsadapter(getContext(), newslist,listener);
            newslistview.setAdapter(topnewslist);
        }
        else {
            topnewslist.notifyDataSetChanged();
        }

        // Starts loading another ad when the current one is not loaded or was invalidated.
        if (interstitialFB != null && (!interstitialFB.isAdLoaded()||interstitialFB.isAdInvalidated())){
            interstitialFB.loadAd();
        }

    }
}
