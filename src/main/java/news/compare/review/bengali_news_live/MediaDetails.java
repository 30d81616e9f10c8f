/*
 * Shows the details of one media item, chosen by the MediaID intent extra, and lists its links in
 * a RecyclerView. onCreate sets up the toolbar, a banner and an interstitial ad, and the REST
 * service, then calls getmediadetail to fill the views. MainActivity.userid is the shared login
 * state: when it is null, adding a review sends the user to LoginActivity instead. showDialog
 * collects a star rating into myrat and text into myreview, and sendreview posts both. Viewing
 * reviews opens ReviewList directly, or after the interstitial closes when one is loaded.
 */
package news.compare.review.bengali_news_live;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bluelinelabs.logansquare.LoganSquare;
import com.devs.readmoreoption.ReadMoreOption;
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
import news.compare.review.bengali_news_live.adapter.mediadetailadapter;
import news.compare.review.bengali_news_live.extra.Andyutil;
import news.compare.review.bengali_news_live.helper.CryptoHelper;
import news.compare.review.bengali_news_live.model.addreviewmodel.Addreview;
import news.compare.review.bengali_news_live.model.detailmedia.MediaDetail;
import news.compare.review.bengali_news_live.model.detailmedia.MediaDetailItem;

public class MediaDetails extends AppCompatActivity {
    private Toolbar toolbar;
    TextView mediadetailtext, medianametext, mediastate, medialang;
    Button addmedia;
    private RestApi restApi;
    private ReadMoreOption readMoreOption;
    RatingBar mediarat;
    /**
     * Used as the rating dialog title; it keeps this default text until the detail response
     * supplies the real name.
     */
    String Media_ID, Medianame = "This Media", myreview;
    /**
     * Star count from the rating dialog; 0 means none chosen, and showDialog resets it each time.
     */
    int myrat = 0;
    MediaDetail Mediadetail;
    Addreview addreview;
    Button viewreview;
    RecyclerView medialinks;
    /**
     * Stays null until the detail response arrives and the callback creates it.
     */
    mediadetailadapter mediadetail;
    ArrayList<MediaDetailItem> linklist;
    TextView rattext;
    /**
     * Empty when no user is logged in; sent with the detail request.
     */
    String userreviewid = "";
    /**
     * Kept as a field so sendreview can dismiss it after a successful submit.
     */
    Dialog dialog;
    //--------adin-------------
    InterstitialAd interstitial;
    /**
     * Kept so onResume can reload the interstitial with the same request.
     */
    public AdRequest adRequest;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_details);
        // ----------------------
        //code for appbar.
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.maincolour));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Media Detail");
        //getting media id from intent
        Media_ID = getIntent().getStringExtra("MediaID");
        //--------------------------------
        adban();
        // Must run in onCreate, because onResume reloads the interstitial created here.
        adin();

        if (MainActivity.userid == null) {
            userreviewid = "";
        } else {
            userreviewid = MainActivity.userid;
        }


        viewreview = findViewById(R.id.viewreview);
        addmedia = findViewById(R.id.addmedia);
        medianametext = findViewById(R.id.medianame);
        mediastate = findViewById(R.id.mediastate);
        medialang = findViewById(R.id.medialang);
        rattext = findViewById(R.id.rattext);
        mediadetailtext = findViewById(R.id.mediadetail);
        // Shortens long descriptions and adds a red "READ MORE" label and a blue "LESS" label to
        // expand or collapse the text.
        readMoreOption = new ReadMoreOption.Builder(MediaDetails.this)
                .textLength(3, 1)
                .moreLabel("READ MORE")
                .lessLabel("LESS")
                .moreLabelColor(Color.RED)
                .lessLabelColor(Color.BLUE)
                .labelUnderLine(true)
                .expandAnimation(true)
                .build();
        mediarat = findViewById(R.id.mediarat);


        // Same backend choice as LoginActivity: the stored Hawk value is compared with the flag
        // string resource.
        if ((Hawk.get("More3")).equals(getString(R.string.flag))) {
            restApi = DemoApiBuilder.buildRetrofitService();

        } else {
            restApi = RestApiBuilder.buildRetrofitService();
        }
        //------------------------
        linklist = new ArrayList<>();
        medialinks = findViewById(R.id.mediago);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        medialinks.setLayoutManager(layoutManager);
        // The adapter is still null here, so the list stays empty until getmediadetail's callback
        // builds the adapter and sets it again.
        medialinks.setAdapter(mediadetail);
        getmediadetail();
        // ------------------------------------------------------------
        //go to review of the media
        viewreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the ad is shown, moving to ReviewList happens later in the ad's onAdClosed
                // listener, so both branches end on the same screen.
                if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    Intent reviews = new Intent(MediaDetails.this, ReviewList.class);
                    reviews.putExtra("type", "media");
                    reviews.putExtra("MediaID", Media_ID);
                    startActivity(reviews);
                }

            }
        });
        //go to add review of the media.
        addmedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null userid means nobody is logged in; this screen closes and LoginActivity
                // opens.
                if (MainActivity.userid == null) {
                    Toast.makeText(MediaDetails.this, "Please Login First...", Toast.LENGTH_SHORT).show();
                    Intent login = new Intent(MediaDetails.this, LoginActivity.class);
                    startActivity(login);
                    finish();
                } else {
                    showDialog("We hope you analyze full media before review");
                }

            }
        });

    }

    //get media detail first
    public void getmediadetail() {
        // Every path of the request below removes this dialog.
        Andyutil.showCustomProgressDialog(MediaDetails.this, "Loading Media Detail...", false);
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("media_id", CryptoHelper.encrypt(Media_ID));
            params.put("user_id", CryptoHelper.encrypt(userreviewid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkRequestNew.performAsyncRequest(restApi.getmediadetails(params),
                (data) -> {
                    try {
                        // All fields are read from the first entry of the data list.
                        Mediadetail = LoganSquare.parse(data, MediaDetail.class);
                        if (Mediadetail.getStatus().equals("true")) {
                            medianametext.setText(Mediadetail.getData().get(0).getName());
                            Medianame = Mediadetail.getData().get(0).getName();
                            String description = Mediadetail.getData().get(0).getDescription();
                            readMoreOption.addReadMoreTo(mediadetailtext, description);
                            mediastate.setText(Mediadetail.getData().get(0).getState());
                            medialang.setText(Mediadetail.getData().get(0).getLanguage());
                            float i;
                            try {
                                // A missing or non-numeric rating falls back to 0; for example
                                // "3.5" shows "3.5" and fills three and a half stars, while "abc"
                                // sets 0 stars and leaves the rating text unchanged.
                                i = Float.parseFloat(Mediadetail.getData().get(0).getAvgRating());
                            } catch (Exception e) {
                                i = 0;
                            }
                            // The numeric label is set only for a positive average, so an unrated
                            // media keeps the layout's text.
                            if (i > 0) {
                                rattext.setText(Mediadetail.getData().get(0).getAvgRating());
                            }
                            mediarat.setRating(i);
                            // Links are appended, so the list holds one copy because this request
                            // runs once from onCreate.
                            linklist.addAll(Mediadetail.getData().get(0).getMediaDetail());
                            mediadetail = new mediadetailadapter(this, linklist);
                            medialinks.setAdapter(mediadetail);
                        } else {
                            Toast.makeText(this, Mediadetail.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        Andyutil.removeCustomProgressDialog();
                    } catch (IOException e) {
                        Andyutil.removeCustomProgressDialog();
                        Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // A network error only removes the progress dialog, with no message shown.
                    Andyutil.removeCustomProgressDialog();
                }
        );

    }

    /**
     * Builds a new rating dialog on each call; authortitel is the prompt text, and the title is
     * the media name.
     */
    public void showDialog(String authortitel) {
        // Resets the rating so a star count from an earlier dialog cannot be sent without a new
        // choice.
        myrat = 0;
        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.rating_dialog);
        // Widens the dialog to the full screen width, with its height wrapped to its content.
        window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView titel = dialog.findViewById(R.id.titel);
        titel.setText(Medianame);
        TextView request = dialog.findViewById(R.id.request);
        request.setText(authortitel);
        TextView Scale = dialog.findViewById(R.id.Scale);
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The numeric text is overwritten by the switch below; for example a rating of 3.5
                // truncates to 3, stores myrat 3 and shows "Good", while 0 shows an empty label.
                Scale.setText(String.valueOf(rating));
                myrat = (int) ratingBar.getRating();
                switch ((int) ratingBar.getRating()) {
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
                    default:
                        Scale.setText("");
                }
            }
        });
        EditText rev = dialog.findViewById(R.id.Review);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void onClick(View v) {
                // Blocks submitting until at least one star is chosen; the text review may be
                // empty.
                if (myrat < 1) {
                    Toast.makeText(MediaDetails.this, "Plase Select Star for Review. ", Toast.LENGTH_SHORT).show();
                } else {
                    // Read at submit time, so sendreview sends the text as it is when the button
                    // is pressed.
                    myreview = rev.getText().toString();
                    sendreview();
                }

            }
        });
        dialog.show();
    }

    /**
     * Posts the rating and review for this media and user; on a "true" status it closes the rating
     * dialog and shows the server's message in an alert, otherwise the message appears as a toast.
     */
    public void sendreview() {
        Andyutil.showCustomProgressDialog(MediaDetails.this, "Review Submitting...", false);
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("app_id", CryptoHelper.encrypt(Hawk.get("AppID")));
            params.put("media_id", CryptoHelper.encrypt(Media_ID));
            // Only reachable when the user is logged in, because addmedia's listener checks userid
            // before showDialog.
            params.put("user_id", CryptoHelper.encrypt(MainActivity.userid));
            // The star count is sent as text; for example 4 becomes "4".
            params.put("rating", CryptoHelper.encrypt(myrat + ""));
            params.put("review", CryptoHelper.encrypt(myreview));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkRequestNew.performAsyncRequest(restApi.addreview(params),
                (data) -> {
                    try {
                        addreview = LoganSquare.parse(data, Addreview.class);
                        if (addreview.getStatus().equals("true")) {
                            dialog.dismiss();
                            AlertDialog.Builder builder = new AlertDialog.Builder(MediaDetails.this);
                            builder.setMessage(addreview.getMsg());
                            builder.setCancelable(true);
                            builder.setPositiveButton(
                                    "Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // This dialog is the alert's own parameter, which
                                            // hides the rating dialog field.
                                            dialog.cancel();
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
                },
                error -> {
                    Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
                    Andyutil.removeCustomProgressDialog();
                }
        );
    }

    //--------------------------------------------------------------------
    //code for back on toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    //------------
    public void adban() {
        // Adds a banner ad to the admob container, hides the container when loading fails and
        // shows it when the ad loads.
        final RelativeLayout adContainer = findViewById(R.id.admob);
        // Create an AdView and set the ad unit ID on it.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        // The banner's ad unit id is read from Hawk under AdID1.
        adView.setAdUnitId(Hawk.get("AdID1"));

        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    //--------------------------------------------------------------------
    public void adin() {

        // Creates the interstitial with the AdID2 unit from Hawk and starts loading it.
        adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(MediaDetails.this);
        interstitial.setAdUnitId(Hawk.get("AdID2"));
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Runs when the interstitial closes and continues to ReviewList, as the viewreview
                // click does when no ad is shown.
                Intent reviews = new Intent(MediaDetails.this, ReviewList.class);
                reviews.putExtra("type", "media");
                reviews.putExtra("MediaID", Media_ID);
                startActivity(reviews);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one right after onCreate, so an ad can be
        // shown again after one has been used.
        interstitial.loadAd(adRequest);
    }
}
