/*
 * Shows the reviews for one media outlet or one news item, loaded page by page from the server.
 * The "type" extra picks between getmediareview and getnewsreview, and "MediaID" is the id sent to
 * either one. Each call posts the encrypted id, CURRENT_PAGE, app id and user id. On success it
 * appends that page to reviewlist, refreshes or creates the adapter, and advances CURRENT_PAGE.
 * The scroll listener asks for the next page when the last item comes into view, only while
 * HAS_MORE_ITEMS holds and only once per user drag. A response without a "true" status opens a
 * dialog that closes the screen.
 */
package news.compare.review.bengali_news_live;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import news.compare.review.bengali_news_live.Network.DemoApiBuilder;
import news.compare.review.bengali_news_live.Network.NetworkRequestNew;
import news.compare.review.bengali_news_live.Network.RestApi;
import news.compare.review.bengali_news_live.Network.RestApiBuilder;
import news.compare.review.bengali_news_live.adapter.reviewadapter;
import news.compare.review.bengali_news_live.extra.Andyutil;
import news.compare.review.bengali_news_live.helper.CryptoHelper;
import news.compare.review.bengali_news_live.model.reviewlist.ReviewItem;
import news.compare.review.bengali_news_live.model.reviewlist.Reviewlist;

public class ReviewList extends AppCompatActivity {
    private Toolbar toolbar;
    Reviewlist Reviewlistdata;
    ArrayList<ReviewItem> reviewlist;
    private RestApi restApi;
    String Media_ID;
    RecyclerView reviewlistview;
    reviewadapter Reviewadapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * These three counts are recomputed from the layout manager on every scroll event and only
     * used for the end-of-list test.
     */
    int visibleItemCount;
    int pastVisiblesItems;
    int totalItemCount;
    /**
     * Set after each successful page from the server's page value; once false the scroll listener
     * stops requesting pages.
     */
    private boolean HAS_MORE_ITEMS = true;
    /**
     * Starts true and drops to false each time a load is triggered, so repeated scroll events at
     * the list end do not fire duplicate requests until the user drags again.
     */
    private boolean userScrolled = true;
    /**
     * Page number to request next, starting at 1; it only advances after a successful "true"
     * response, so a failed request is retried with the same page.
     */
    private int CURRENT_PAGE=1;
    private int NEXT_PAGES =1;
    /**
     * Marks the first successful response, which creates the adapter only if that page brought any
     * reviews.
     */
    private  boolean firstget=true;
    /**
     * Holds the logged-in user id, or an empty string when nobody is logged in, so a non-null
     * value is always encrypted.
     */
    String userreviewid="";
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_list);
        toolbar = findViewById(R.id.toolbar) ;
        toolbar.setTitleTextColor(getResources().getColor(R.color.maincolour));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Review");
        Intent intent = getIntent();
        final String type = intent.getStringExtra("type");
        Media_ID = intent.getStringExtra("MediaID");
        adban();
        if (Hawk.get("More3").equals(this.getString(R.string.flag))){
            restApi = DemoApiBuilder.buildRetrofitService();
        }else {
            restApi = RestApiBuilder.buildRetrofitService();
        }

        reviewlist=new ArrayList<>();
        reviewlistview=findViewById(R.id.reviewlist);
         linearLayoutManager=new LinearLayoutManager(this) ;
        reviewlistview.setLayoutManager(linearLayoutManager);
        // Reviewadapter is still null here; the first non-empty page creates and attaches it.
        reviewlistview.setAdapter(Reviewadapter);
        if (MainActivity.userid==null){
            userreviewid="";
        }else {
            userreviewid=MainActivity.userid;
        }
        if (type.equals("media")){
            getmediareview();

        }else {
            getnewsreview();
        }
        reviewlistview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a touch drag re-arms loading; this AbsListView constant shares its value
                // with RecyclerView's dragging state, which is what newState holds here.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    userScrolled = true;
                }

            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount=linearLayoutManager.getChildCount();
                Log.v("scr",""+visibleItemCount);
                totalItemCount=linearLayoutManager.getItemCount();
                pastVisiblesItems=linearLayoutManager.findFirstVisibleItemPosition();
                // Triggers when the first visible position plus the on-screen count reaches the
                // item count, e.g. first visible 4 with 6 rows shown and 10 items gives 10.
                if (userScrolled && (visibleItemCount+pastVisiblesItems) == totalItemCount){
                    userScrolled = false ;
                    if(HAS_MORE_ITEMS) {

                            if (type.equals("media")) {
                                getmediareview();


                            } else {
                                getnewsreview();
                            }

                    }
                }
            }
        });

    }

    /**
     * Request for media reviews, identified by "media_id"; apart from the endpoint and that key it
     * matches getnewsreview step for step.
     */
    public void getmediareview() {
        Andyutil.showCustomProgressDialog(this,"Loding Review...",false);
        final HashMap<String, String> postParams = new HashMap<String, String>();
        try {
            postParams.put("media_id", CryptoHelper.encrypt(Media_ID));
            postParams.put("page", CryptoHelper.encrypt(String.valueOf(CURRENT_PAGE)));
            postParams.put("app_id", CryptoHelper.encrypt(Hawk.get("AppID")));
            postParams.put("user_id", CryptoHelper.encrypt(userreviewid));

        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkRequestNew.performAsyncRequest(restApi.getreviewlist(postParams), (response) -> {
            try {
                Reviewlistdata = LoganSquare.parse(response, Reviewlist.class);
                if (Reviewlistdata.getStatus().equals("true")) {
                    // Only the first data element's review list is taken from the response.
                    reviewlist.addAll(Reviewlistdata.getData().get(0).getReview());
                    NEXT_PAGES = Reviewlistdata.getPage();
                    // The first-page branch leaves the adapter null when the list is empty; a
                    // later page then takes the else branch below and creates it once reviews
                    // arrive.
                    if (firstget==true) {
                        firstget=false;
                        if (reviewlist.size() > 0) {
                            Reviewadapter = new reviewadapter(this, reviewlist);
                            reviewlistview.setAdapter(Reviewadapter);
                        }else if (Reviewadapter != null) {
                            Reviewadapter.notifyDataSetChanged();

                        }
                    }else{
                        if (Reviewadapter == null) {
                            Reviewadapter = new reviewadapter(this, reviewlist);
                            reviewlistview.setAdapter(Reviewadapter);
                        }else {
                            Reviewadapter.notifyDataSetChanged();

                        }
                    }
                    // With the server returning 3: page 1 gives 3 > 1, more items, next page 2;
                    // page 2 gives 3 > 2, next page 3; page 3 gives 3 > 3 false, so loading stops.
                    if ((NEXT_PAGES > CURRENT_PAGE)) {
                        HAS_MORE_ITEMS = true;
                        CURRENT_PAGE = CURRENT_PAGE + 1;

                    } else {
                        HAS_MORE_ITEMS = false;
                        CURRENT_PAGE = CURRENT_PAGE + 1;
                    }

                    Andyutil.removeCustomProgressDialog();
                } else {
                    Andyutil.removeCustomProgressDialog();
                    nodatafound();
                }

            } catch (IOException e) {
                Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();


                Andyutil.removeCustomProgressDialog();

            }


        }, (error) -> {
            Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();


            Andyutil.removeCustomProgressDialog();

        });
    }
    /**
     * Request for news reviews, identified by "news_detail_id"; it shares the paging fields and
     * adapter logic with getmediareview.
     */
    public void getnewsreview() {
        Andyutil.showCustomProgressDialog(this,"Loding Review...",false);
        final HashMap<String, String> postParams = new HashMap<String, String>();
        try {
            postParams.put("news_detail_id", CryptoHelper.encrypt(Media_ID));
            postParams.put("page", CryptoHelper.encrypt(String.valueOf(CURRENT_PAGE)));
            postParams.put("app_id", CryptoHelper.encrypt(Hawk.get("AppID")));
            postParams.put("user_id", CryptoHelper.encrypt(userreviewid));

        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkRequestNew.performAsyncRequest(restApi.getreviewlistnews(postParams), (response) -> {
            try {
                Reviewlistdata = LoganSquare.parse(response, Reviewlist.class);
                if (Reviewlistdata.getStatus().equals("true")) {
                    reviewlist.addAll(Reviewlistdata.getData().get(0).getReview());
                    NEXT_PAGES = Reviewlistdata.getPage();
                    if (firstget==true) {
                        firstget=false;
                        if (reviewlist.size() > 0) {
                             Reviewadapter = new reviewadapter(this, reviewlist);
                            reviewlistview.setAdapter(Reviewadapter);
                        }else if (Reviewadapter != null) {
                            Reviewadapter.notifyDataSetChanged();

                        }
                    }else{
                        if (Reviewadapter == null) {
                            Reviewadapter = new reviewadapter(this, reviewlist);
                            reviewlistview.setAdapter(Reviewadapter);
                        }else {
                            Reviewadapter.notifyDataSetChanged();

                        }
                    }
                    if ((NEXT_PAGES > CURRENT_PAGE)) {
                        HAS_MORE_ITEMS = true;
                        CURRENT_PAGE = CURRENT_PAGE + 1;

                    } else {
                        HAS_MORE_ITEMS = false;
                        CURRENT_PAGE = CURRENT_PAGE + 1;
                    }

                    Andyutil.removeCustomProgressDialog();
                } else {
                    Andyutil.removeCustomProgressDialog();
                    // Also reached for a later page, so a "false" status there closes the screen
                    // even after earlier pages were shown.
                    nodatafound();
                }

            } catch (IOException e) {
                Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();


                Andyutil.removeCustomProgressDialog();

            }


        }, (error) -> {
            Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();


            Andyutil.removeCustomProgressDialog();

        });
    }
    /**
     * Tells the user no reviews exist; pressing OK both dismisses the dialog and finishes the
     * activity, while cancelling with back only dismisses it.
     */
    public void nodatafound() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        finish();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No Review Found");
        builder.setMessage("We are gathering the review will Display Rating Soon.");
        builder.setPositiveButton("OK", dialogClickListener);
        builder.setCancelable(true);
        builder.create().show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without waiting for pending requests.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Adds a banner using the unit id stored under "AdID1" and shows or hides its container
     * depending on whether an ad loads.
     */
    public void adban(){
        final RelativeLayout adContainer=findViewById(R.id.admob);
        AdView adView= new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Hawk.get("AdID1"));
        adContainer.addView(adView);



        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorcode){
                adContainer.setVisibility(View.GONE);
            }
            @Override
            public void onAdLoaded(){
                adContainer.setVisibility(View.VISIBLE);
            }

        });
    }
}
