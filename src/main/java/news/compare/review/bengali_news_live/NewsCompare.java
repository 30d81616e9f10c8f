/*
 * Shows, for one news id passed in the "newsid" extra, a list of related news items from different
 * media, and lets the user rate one or open its reviews. onCreate sets up the toolbar and both
 * ads, picks the REST service and starts the list request, whose response builds the adapter. The
 * adapter calls back through NewsClick. A review click stores the item's id and name and opens the
 * rating dialog, whose submit runs sendreview with the fields myrat and myreview. A review-list
 * click stores the id in news_detailid so the interstitial's close handler can open ReviewList
 * after the ad.
 */
package news.compare.review.bengali_news_live;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import news.compare.review.bengali_news_live.Network.DemoApiBuilder;
import news.compare.review.bengali_news_live.Network.NetworkRequestNew;
import news.compare.review.bengali_news_live.Network.RestApi;
import news.compare.review.bengali_news_live.Network.RestApiBuilder;
import news.compare.review.bengali_news_live.adapter.detailnewsadapter;
import news.compare.review.bengali_news_live.extra.Andyutil;
import news.compare.review.bengali_news_live.helper.CryptoHelper;
import news.compare.review.bengali_news_live.interfacenow.NewsClick;
import news.compare.review.bengali_news_live.model.addreviewmodel.Addreview;
import news.compare.review.bengali_news_live.model.newscomparemodel.DataItem;
import news.compare.review.bengali_news_live.model.newscomparemodel.Newscompare;

public class NewsCompare extends AppCompatActivity implements NewsClick {
    Newscompare newscompare;
    ArrayList<DataItem> newslist;
    detailnewsadapter detailnews;
    private RestApi restApi;
    /**
     * News_ID and Newsname are set by ClickReview before the rating dialog opens; news_detailid is
     * read later by the interstitial's onAdClosed.
     */
    String News_ID,news_detailid;
    String Newsname="This News";
    RecyclerView newslistview;
    String news_id;
    private Toolbar toolbar;
    Dialog dialog;
    /**
     * Star count chosen in the open rating dialog; 0 means none chosen yet, which blocks
     * submission.
     */
    int myrat=0;
    String myreview;
    Addreview addreview;
    public AdRequest adRequest;
    InterstitialAd interstitial;
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail);
        toolbar = findViewById(R.id.toolbar) ;
        toolbar.setTitleTextColor(getResources().getColor(R.color.maincolour));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("News Comparison");
        Intent intent = getIntent();
         news_id = intent.getStringExtra("newsid");
        adban();
        adin();
        // The stored "More3" value is compared with the flag string resource to choose between the
        // two Retrofit services; every request in this activity goes through the chosen one.
        if (Hawk.get("More3").equals(this.getString(R.string.flag))){
            restApi = DemoApiBuilder.buildRetrofitService();
        }else {
            restApi = RestApiBuilder.buildRetrofitService();
        }
        newslist=new ArrayList<>();
        newslistview=findViewById(R.id.newslist);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this) ;
        newslistview.setLayoutManager(linearLayoutManager);
        // detailnews is still null here, so the list starts empty; the real adapter is attached
        // once the compare response arrives.
        newslistview.setAdapter(detailnews);
        getcomparenewslist();
    }
    /**
     * Posts the encrypted news id, then fills the list on a "true" status or toasts the server
     * message otherwise; the progress dialog is removed on every outcome.
     */
    public void getcomparenewslist() {
        Andyutil.showCustomProgressDialog(this,"Loading All Media News...",false);
        final HashMap<String, String> postParams = new HashMap<String, String>();

        try {
            // If encryption throws, the exception is only printed and the request still goes out
            // without a "news_id" entry.
            postParams.put("news_id", CryptoHelper.encrypt(news_id));


        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkRequestNew.performAsyncRequest(restApi.getnewscompare(postParams), (response) -> {
            try {
                newscompare = LoganSquare.parse(response, Newscompare.class);
                // The status arrives as a string, so it is compared with "true" rather than read
                // as a boolean.
                if (newscompare.getStatus().equals("true")){


                    newslist.addAll(newscompare.getData());


                    // A new adapter is built over the same newslist and swapped in, so the
                    // RecyclerView shows the items just appended.
                    detailnews=new detailnewsadapter(this,newslist,this);
                    newslistview.setAdapter(detailnews);

                }else {
                    Toast.makeText(this, newscompare.getMsg(), Toast.LENGTH_SHORT).show();

                }
                Andyutil.removeCustomProgressDialog();
            } catch (IOException e) {
                Andyutil.removeCustomProgressDialog();
                Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
            }
        }, (error) -> {
            Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
            Andyutil.removeCustomProgressDialog();
        });
    }
    @Override
    public void Clicknews(String id) {

    }

    @Override
    public void ClickReview(String id, boolean review,String name) {
        // review true means the user wants to write a review; false means they want to read the
        // existing reviews for this item.
        if (review==true){
            // Writing a review needs a logged-in user id; without one the login screen opens and
            // this activity finishes, so the user is not returned here.
            if (MainActivity.userid==null){
                Toast.makeText(this, "Please Login First...", Toast.LENGTH_SHORT).show();
                Intent intent =new Intent(this,LoginActivity.class);
                startActivity(intent);
                finish();
            }else {
                // Stored for the dialog title and for the "news_detail_id" sent by sendreview.
                Newsname=name;
                News_ID=id;
                showDialog("We hope you analyze full News before review");
            }

        }else {
            // Kept in a field because the interstitial's onAdClosed builds its ReviewList intent
            // from it after the ad is dismissed.
            news_detailid=id;


            // When an ad is ready it is shown and navigation waits for onAdClosed; otherwise
            // ReviewList opens at once with the same extras. The "news" type makes ReviewList load
            // news reviews instead of media reviews.
            if (interstitial != null && interstitial.isLoaded()) {
                interstitial.show();

            }else {
                Intent intent = new Intent(this, ReviewList.class);
                intent.putExtra("type", "news");
                intent.putExtra("MediaID", id);
                startActivity(intent);
            }

        }


    }

    @Override
    public void showfbnew() {

    }

    /**
     * Builds a fresh rating dialog each time and keeps it in the dialog field so a successful
     * sendreview can dismiss it.
     */
    public void showDialog(String reply) {
        // Resets the rating so a star count from an earlier dialog cannot be resubmitted without a
        // new choice.
        myrat = 0;
        dialog = new Dialog(NewsCompare.this);
        Window window = dialog.getWindow();
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.rating_dialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView medianame = dialog.findViewById(R.id.titel);
        medianame.setText(Newsname);
        TextView requiestmedia = dialog.findViewById(R.id.request);
        requiestmedia.setText(reply);
        final TextView Scale = dialog.findViewById(R.id.Scale);
        final RatingBar ratingstars = dialog.findViewById(R.id.ratingBar);
        ratingstars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Scale.setText(String.valueOf(rating));
                // The float rating is truncated, so 3.5 stars gives myrat 3 and the label "Good";
                // the numeric text set just above is always replaced by the switch.
                myrat=(int)ratingBar.getRating();
                switch ((int) ratingstars.getRating()) {
                    case 1:
                        Scale.setText("Very bad");
                        break;
                    case 2:
                        Scale.setText("Need some improvement");
                        break;
                    case 3:
                        Scale.setText("Good");
                        break;
                    case 4:
                        Scale.setText("Great");
                        break;
                    case 5:
                        Scale.setText("Awesome Media");
                        break;
                    // Reached for 0 stars, which leaves the label blank and myrat at 0.
                    default:
                        Scale.setText("");
                }
            }
        });

        final EditText review = dialog.findViewById(R.id.Review);

        Button sendrating = dialog.findViewById(R.id.btnSubmit);
        sendrating.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                // Submission needs at least one star; the review text may be empty.
                if (myrat < 1) {
                    Toast.makeText(NewsCompare.this, "Plase Select Star for Review. ", Toast.LENGTH_SHORT).show();
                } else {
                    myreview = review.getText().toString();
                    sendreview();
                }
            }
        });
        dialog.show();
    }
    /**
     * Posts the encrypted news id, user id, rating and text; the rating is sent as a string, so 4
     * stars is encrypted as "4".
     */
    public void sendreview() {
        Andyutil.showCustomProgressDialog(this,"Review Submitting...",false);
        final HashMap<String, String> postParams = new HashMap<String, String>();

        try {
            postParams.put("news_detail_id", CryptoHelper.encrypt(News_ID));
            postParams.put("user_id", CryptoHelper.encrypt(MainActivity.userid));
            postParams.put("rating", CryptoHelper.encrypt(myrat+""));
            postParams.put("review", CryptoHelper.encrypt(myreview));

        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkRequestNew.performAsyncRequest(restApi.addreviewnews(postParams), (response) -> {
            try {
                addreview = LoganSquare.parse(response, Addreview.class);
                // On success the rating dialog closes and the server message appears in an alert;
                // on a failure status only a toast appears and the rating dialog stays open for
                // another try.
                if (addreview.getStatus().equals("true")) {
                    dialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage( addreview.getMsg());
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "Ok",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                }
                            });

                    builder.create().show();
                } else {
                    Toast.makeText(this, addreview.getMsg(), Toast.LENGTH_SHORT).show();
                }
                Andyutil.removeCustomProgressDialog();

            } catch (IOException e) {
                Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
                Andyutil.removeCustomProgressDialog();

            }
        }, (error) -> {
            Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
            Andyutil.removeCustomProgressDialog();
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Adds a banner to the admob container using the unit id stored under "AdID1"; the container
     * is hidden when loading fails and shown when an ad loads.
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
    /**
     * The request is kept in the adRequest field so onResume can reload the interstitial with it.
     */
    public  void adin(){
        adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(Hawk.get("AdID2"));

        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener(){
            @Override
            public  void onAdClosed(){
                Intent intent= new Intent(NewsCompare.this, ReviewList.class);
                intent.putExtra("type", "news");
                intent.putExtra("MediaID",news_detailid);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads after each return to the screen so a later review-list click can find a loaded
        // ad; interstitial is never null here because adin runs in onCreate.
        interstitial.loadAd(adRequest);
    }
}
