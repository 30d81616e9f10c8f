/*
 * Shows the page from the intent extra "link" in a full-screen WebView, with a Facebook banner and
 * buttons to leave, reload, hide the tab bar or open the link in another app. The WebChromeClient
 * drives two progress displays: a full overlay with a percentage for the first load, controlled by
 * the isfirst and isprogresfirst flags, and a thin bar for every later navigation. The back key
 * steps back through the WebView's history before it falls through to the default behaviour.
 */
package news.compare.review.bengali_news_live;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.wang.avi.AVLoadingIndicatorView;

public class WebActivity extends AppCompatActivity {

    WebView webview;
    Button cancel,defaultweb;
    AVLoadingIndicatorView loadingindicator;
    String link;
    TextView lyload;
    RelativeLayout tabs,trans;
    ProgressBar progressbar2;

    private AdView adView;
    RelativeLayout adContainer;

    boolean refresview=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so these calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_web);

        link=getIntent().getStringExtra("link");

        adban();

        lyload=findViewById(R.id.lyload);

        loadingindicator=findViewById(R.id.progressBar);

        tabs=findViewById(R.id.tabs);
        cancel=findViewById(R.id.cancel);
        defaultweb=findViewById(R.id.defaultweb);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        defaultweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_VIEW lets the system choose which app opens the link.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(browserIntent);
            }
        });

        ImageView refresh= findViewById(R.id.refresh);
        ImageView close= findViewById(R.id.close);

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webview.reload();
            }});

        close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // GONE also frees the tab bar's layout space; no code in this file shows it again.
                tabs.setVisibility(View.GONE);
            }});


        webview = findViewById(R.id.webview);

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // The wide viewport makes the WebView honour the page's viewport meta tag, and the
        // built-in controls allow pinch zoom.
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);

        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient());

        progressbar2=findViewById(R.id.progressBar2);

        webview.setWebChromeClient(new WebChromeClient()
        {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onProgressChanged(WebView view, int newProgress) {
                progressbar2.setProgress(newProgress);
                // First-load mode: the overlay shows the percentage until progress first reaches
                // 100.
                if(isfirst){
                    if(newProgress==100){
                        isfirst=false;
                        loadingindicator.hide();
                        lyload.setVisibility(View.GONE);

                        // Ten seconds (10000 ms) after the first load completes, the
                        // open-in-browser button is hidden, so it is offered only briefly.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                defaultweb.setVisibility(View.GONE);
                            }
                        }, 10000);

                    }else{

                        // The overlay is shown once, on the first progress report below 100; later
                        // reports only update its text.
                        if(isprogresfirst){
                            isprogresfirst=false;

                            loadingindicator.show();
                            lyload.setVisibility(View.VISIBLE);
                        }

                    }
                    lyload.setText("Loading...(" + newProgress + "%)");
                    setTitle("Loading...(" + newProgress + "%)");
                    // Window progress uses a scale from 0 to 10000, so 45% becomes 4500.
                    WebActivity.this.setProgress(newProgress * 100);
                }else{
                    // After the first load, only the thin progress bar reacts: it is shown while
                    // loading and hidden at 100.
                    if(newProgress==100){
                        progressbar2.setVisibility(View.GONE);
                    }else{
                        progressbar2.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(link);


    }

    /**
     * These are declared after onCreate but are instance fields, so they are set to true when the
     * object is built, before onCreate runs.
     */
    boolean isfirst=true;
    boolean isprogresfirst=true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key; without history the default handling runs and usually
        // closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a Facebook Audience Network banner 50 dp high from the banner string resource and
     * adds it to adfbView. The container becomes visible on load, while onError leaves its
     * visibility unchanged.
     */
    public void adban() {
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);

        adContainer=findViewById(R.id.adfbView);
        adView = new AdView(this, getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
                adContainer.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdClicked(Ad ad) {}
            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        adView.setAdListener(adListener);
        adView.loadAd();

    }

}
