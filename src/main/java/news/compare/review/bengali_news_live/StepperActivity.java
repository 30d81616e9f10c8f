/*
 * Shows a splash screen that fetches app settings from the server before the user may continue.
 * onCreate starts the push and ad SDKs, copies credentials and the encryption key from string
 * resources into static fields, animates the two labels, and calls getinfodata. getinfodata posts
 * the encrypted package name and stores the returned ad units, links, contact details and category
 * list in Hawk. The Next button stays disabled until a reply arrives, and trynext then decides
 * whether a click retries the request or opens MainActivity. adban builds a banner from the ad
 * unit that getinfodata saved, so it runs only after an accepted reply.
 */
package news.compare.review.bengali_news_live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import news.compare.review.bengali_news_live.Network.NetworkRequestNew;
import news.compare.review.bengali_news_live.Network.RestApi;
import news.compare.review.bengali_news_live.Network.RestApiBuilder;
import news.compare.review.bengali_news_live.helper.CryptoHelper;
import news.compare.review.bengali_news_live.model.stepper.CategoryItem;
import news.compare.review.bengali_news_live.model.stepper.Stepper;

public class StepperActivity extends AppCompatActivity {

    Button Next;
    /**
     * Static, so these values outlive this activity instance; isopen is reset to "close" on every
     * onCreate.
     */
    public static String username,password ,SecretKey,isopen;
    /**
     * Set to true after a failed or rejected request and back to false after an accepted one; the
     * click handler reads it to choose between retrying and moving on.
     */
    Boolean trynext=false;
    TextView abovetext,belowtext;

    private RestApi restApi;
    /**
     * Filled on an accepted reply, either with three fixed categories or with the server's list,
     * and then saved whole under "NewsCategory".
     */
    ArrayList<CategoryItem> NewsCat;
    Stepper stepper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OneSignal.startInit(this).init();

        setContentView(R.layout.activity_stepper);

        MobileAds.initialize(this, getString(R.string.admob_app_id));

        restApi = RestApiBuilder.buildRetrofitService();

        username = getString(R.string.username);
        password = getString(R.string.password);
        SecretKey=getString(R.string.Encryptkey);
        isopen="close";

        Next=findViewById(R.id.next);
        Next.setText("Loding...");
        // Disabled so the user cannot move on before the settings arrive; every outcome of
        // getinfodata enables it again.
        Next.setEnabled(false);
        abovetext=findViewById(R.id.abovetext);
        belowtext=findViewById(R.id.belowtext);

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotatetext);
        anim.reset();
        abovetext.clearAnimation();
        abovetext.startAnimation(anim);

        // Pivots at the view's centre (0.5 of its width and height) and makes one full turn over
        // 4000 ms with no repeat.
        RotateAnimation rotate= new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(4000);
        rotate.setRepeatCount(0);
        belowtext.setAnimation(rotate);


        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled again so that a second tap cannot send another request
                // while one is still pending.
                if(trynext){
                    Next.setEnabled(false);
                    getinfodata();
                }else{

                    // Reached only while trynext is false, which after loading means the reply was
                    // accepted. MainActivity gets islogin "no", and finish removes the splash from
                    // the back stack.
                    Intent mainAct = new Intent(StepperActivity.this, MainActivity.class);
                    mainAct.putExtra("islogin","no");

                    startActivity(mainAct);
                    finish();

                }
            }
        });

        Hawk.init(this)
                .build();

        NewsCat=new ArrayList<>();

        // Encrypts a fixed sample, decrypts the result and prints all three values to standard
        // output; any exception is only printed and does not stop start-up.
        try {
                String input = "Text to encrypt";
                System.out.println("input:" + input);
                String encrypted = CryptoHelper.encrypt(input);
                System.out.println("cipher:" + encrypted);
                String output = CryptoHelper.decrypt(encrypted);
                System.out.println("output:" + output);
            } catch (Exception e) {
                e.printStackTrace();
             }

        Hawk.init(this)
                .build();

        // Called last, after Hawk is initialised, because the response handler writes to Hawk.
        getinfodata();
    }

    /**
     * Sends the package name, encrypted by CryptoHelper, through restApi.getinfo and handles the
     * reply in the callbacks given to NetworkRequestNew. If encryption throws, the map is sent
     * without that key. Each outcome (accepted, rejected, unparsable or network error) enables the
     * button again, and only an accepted reply clears trynext.
     */
    public void getinfodata() {

        Map<String, String> mapRequest = new HashMap<>();
        try {
            mapRequest.put("package_name", CryptoHelper.encrypt("news.compare.review.bengali_news_live"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkRequestNew.performAsyncRequest(restApi.getinfo(mapRequest), (String response) -> {
            try {
                stepper = LoganSquare.parse(response, Stepper.class);

                // The status is compared as the string "true"; any other value, such as "false",
                // takes the retry path and shows the server's msg.
                if (stepper.getStatus().equals("true")) {

                    Hawk.put("AppID", stepper.getData().getAppDetail().getAppId());
                    Hawk.put("StateID", stepper.getData().getAppDetail().getStateId());
                    Hawk.put("AppName", stepper.getData().getAppDetail().getAppName());

                    Hawk.put("AdID1", stepper.getData().getAppDetail().getUnit1());
                    Hawk.put("AdID2", stepper.getData().getAppDetail().getUnit2());
                    Hawk.put("AdID3", stepper.getData().getAppDetail().getUnit3());

                    Hawk.put("More1", stepper.getData().getAppDetail().getMore1());
                    Hawk.put("More2", stepper.getData().getAppDetail().getMore2());
                    Hawk.put("More3", stepper.getData().getAppDetail().getMore3());

                    Hawk.put("Other", stepper.getData().getAppDetail().getOther());

                    Hawk.put("declaration", stepper.getData().getAppDetail().getDeclaration());
                    Hawk.put("email", stepper.getData().getAppDetail().getEmail());

                    // When More3 matches the flag, use a fixed set of categories instead of the server's
                    if(Hawk.get("More3").equals(getString(R.string.flag))){

                        // The fixed list uses ids "1", "2" and "3", each with type "main".
                        CategoryItem topnews=new CategoryItem();
                        topnews.setCategoryName("Top News");
                        topnews.setCategoryId("1");
                        topnews.setType("main");

                        CategoryItem national=new CategoryItem();
                        national.setCategoryName("National");
                        national.setCategoryId("2");
                        national.setType("main");

                        CategoryItem state=new CategoryItem();
                        state.setCategoryName("State");
                        state.setCategoryId("3");
                        state.setType("main");

                        NewsCat.add(topnews);
                        NewsCat.add(national);
                        NewsCat.add(state);

                        Hawk.put("NewsCategory", NewsCat);
                    }else{
                        // NewsCat is never cleared, but an accepted reply sets trynext to false,
                        // so later clicks open MainActivity and this branch cannot run a second
                        // time.
                        NewsCat.addAll(stepper.getData().getCategory());
                        Hawk.put("NewsCategory", NewsCat);
                    }

                    Next.setText("Click To Start...");
                    Next.setEnabled(true);
                    trynext=false;
                    // Called only after AdID1 has been stored above, because adban reads its ad
                    // unit from Hawk.
                    adban();
                } else {
                    trynext=true;
                    Toast.makeText(this, stepper.getMsg(), Toast.LENGTH_SHORT).show();
                    Next.setText("Try Again...");
                    Next.setEnabled(true);
                }
            } catch (IOException e) {
                // A reply that LoganSquare cannot parse is treated the same way as a rejected one.
                trynext=true;
                Toast.makeText(this, "Please Try Again.", Toast.LENGTH_SHORT).show();
                Next.setText("Try Again...");
                Next.setEnabled(true);
            }
        }, error -> {
            // Handles errors at the network level with the same retry state as a rejected reply.
            trynext=true;
            Toast.makeText(this, "Please Try Again.", Toast.LENGTH_SHORT).show();
            Next.setText("Try Again...");
            Next.setEnabled(true);
        });
    }


    /**
     * Adds an AdMob banner with the unit stored under AdID1 to the AdId container. The container
     * becomes invisible if the ad fails to load and visible once it loads.
     */
    public void adban() {
        final RelativeLayout adContainer =findViewById(R.id.AdId);
        AdView   adView =new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Hawk.get("AdID1"));


        adContainer.addView(adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                adContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }
        });

    }
}
