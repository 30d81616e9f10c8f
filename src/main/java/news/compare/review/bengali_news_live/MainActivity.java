/*
 * Hosts the main screen: a drawer, a bottom navigation bar, a tab strip of news categories and one
 * frame where a news list or a media list fragment is swapped in. onCreate picks the REST service,
 * starts the banner and two interstitial ads, fills the drawer menu according to the stored user
 * id, builds the tabs from stored categories, and shows the start fragment chosen by the stored
 * "Other" value. The fields isnews and fragtype record which kind of list is showing, and the
 * search, back, add-button and ad-dismiss callbacks branch on them. Item clicks from the fragments
 * store a target in nextflag and an id field, then either show the AdMob interstitial and navigate
 * when it closes, or navigate at once. searchItem and othericon are assigned only in
 * onCreateOptionsMenu, which the bottom navigation listener relies on.
 */
package news.compare.review.bengali_news_live;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import news.compare.review.bengali_news_live.Network.DemoApiBuilder;
import news.compare.review.bengali_news_live.Network.NetworkRequestNew;
import news.compare.review.bengali_news_live.Network.RestApi;
import news.compare.review.bengali_news_live.Network.RestApiBuilder;
import news.compare.review.bengali_news_live.fragments.MediaListFragment;
import news.compare.review.bengali_news_live.fragments.NewsListFragment;
import news.compare.review.bengali_news_live.helper.CryptoHelper;
import news.compare.review.bengali_news_live.interfacenow.MediaClick;
import news.compare.review.bengali_news_live.interfacenow.NewsClick;
import news.compare.review.bengali_news_live.model.addreviewmodel.Addreview;
import news.compare.review.bengali_news_live.model.stepper.CategoryItem;

/**
 * Serves as the drawer item listener and as the NewsClick and MediaClick callback; each list
 * fragment is built with MainActivity.this so its clicks come back to Clicknews, ClickReview and
 * ClickMedia.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        NewsClick, MediaClick {
    /**
     * Read from Hawk in onCreate; null means no user is logged in, which selects the guest drawer
     * menu and turns every add action into a redirect to LoginActivity.
     */
    public static String userid;
    /**
     * Filled from the stored "NewsCategory" list; tab position i maps to NewsCat.get(i) because
     * tabs are added in list order with explicit index i.
     */
    ArrayList<CategoryItem> NewsCat;
    DrawerLayout drawer;
    ArrayList<String> Search;
    com.facebook.ads.InterstitialAd interstitialFB;
    private SearchView.OnQueryTextListener queryTextListener;
    private TabLayout tabLayout;
    /**
     * True while a news list is showing; search, close, back and the add button use it to choose
     * between newsFragment and mediaFragment.
     */
    boolean isnews = true;
    private RestApi restApi;
    FrameLayout Frams;
    Display display;
    Addreview addreview;
    NavigationView navigationView;
    private SearchView searchView = null;
    MenuItem othericon;
    MenuItem searchItem;
    /**
     * Category id of the selected tab; the "0" default is replaced by the first category in
     * onCreate and is reused when the home item is picked again, so the last chosen category
     * reloads.
     */
    String catid = "0";
    NewsListFragment newsFragment;
    MediaListFragment mediaFragment;
    public AdRequest adRequest;
    InterstitialAd interstitial;
    /**
     * Records which screen to open after the interstitial closes: 1 opens NewsCompare, 2 opens
     * ReviewList, 4 opens MediaDetails; these are the only values set in this class.
     */
    int nextflag = 0;
    /**
     * Ids captured at click time so onAdClosed can build the same intent later, after the ad is
     * dismissed.
     */
    String clicknewsID;
    String clickReviewID;
    boolean clickReviewAdd;
    String clickReviewTitel;
    String clickMediaID;
    /**
     * 1 while the news list is showing and 2 for either media list; the Audience Network dismiss
     * callback uses it to decide which fragment to reload.
     */
    public int fragtype = 1;
    /**
     * Passed to AdSettings in adinfb before the Audience Network interstitial is created.
     */
    private static final AdSettings.IntegrationErrorMode INTEGRATION_ERROR_MODE =
             AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE;
    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.maincolour));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Fact Comparison");
        display = ((WindowManager)
                getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Chooses the demo service when the stored "More3" value equals the flag string resource,
        // otherwise the normal one; restApi has to be set here because the OneSignal callback
        // below may call sendonesignel, which uses it.
        if (Hawk.get("More3").equals(getString(R.string.flag))){
            restApi = DemoApiBuilder.buildRetrofitService();
        }else {
            restApi = RestApiBuilder.buildRetrofitService();
        }
        // adinfb runs first so interstitialFB already exists when the start fragment is built
        // further down with that instance.
        adinfb();
        adban();
        adin();
        // Writes the default "false" only when no value is stored, so an existing value survives
        // later launches.
        if (Hawk.get("full") == null) {
            Hawk.put("full", "false");
        }
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.maincolour));
        toggle.syncState();
        Frams = findViewById(R.id.Fram);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Sends the push ids only when none is stored or the stored registration id differs;
        // sendonesignel stores the new id on success, so later launches with the same id skip the
        // request.
        OneSignal.idsAvailable((userId, registrationId) -> {
            if (Hawk.get("oneregid") == null) {
                sendonesignel(userId, registrationId);
            }else if (!Hawk.get("oneregid").equals(registrationId)) {
                sendonesignel(userId, registrationId);
            }
        });
        userid = Hawk.get("user_id");
        // A logged-out user gets the guest drawer menu; the old items are cleared first so the two
        // menus never merge.
        if (userid == null) {
            navigationView.getMenu().clear(); //clear old inflated items.
            navigationView.inflateMenu(R.menu.activity_first_drawer);
        } else {
            navigationView.getMenu().clear(); //clear old inflated items.
            navigationView.inflateMenu(R.menu.activity_home_drawer);
            // The header shows the stored name and email; the profile image is requested only when
            // one is stored, with the same drawable as placeholder and error image.
            View hView = navigationView.getHeaderView(0);
            ImageView nav_user = hView.findViewById(R.id.userimage);
            TextView Name = hView.findViewById(R.id.usernames);
            TextView Mail = hView.findViewById(R.id.usermail);
            Name.setText(Hawk.get("name"));
            Mail.setText(Hawk.get("useremail"));
            if (Hawk.get("image") != null) {
                Glide.with(this).load(Hawk.get("image").toString())
                        .apply(new RequestOptions().placeholder(R.drawable.useroption).error(R.drawable.useroption))
                        .into(nav_user);
            }
        }
        //for new tablayout
        Search = new ArrayList<>();
        NewsCat = new ArrayList<>();
        this.tabLayout = findViewById(R.id.tabs);
        this.tabLayout.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.maincolour)));
        // Inserting at index i keeps tab positions aligned with NewsCat, which the tab listener
        // indexes with getSelectedTabPosition.
        NewsCat.addAll(Hawk.get("NewsCategory"));
        for (int i = 0; i < NewsCat.size(); i++) {
            this.tabLayout.addTab(this.tabLayout.newTab().setText(NewsCat.get(i)
                    .getCategoryName()), i);
        }
        // Registered after the tabs are added, so the automatic selection of the first added tab
        // does not load a fragment here; the start fragment is chosen below instead.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Set on every new list; the Audience Network dismiss callback clears it again.
                MainActivity.showfb = true;
                catid = NewsCat.get(tabLayout.getSelectedTabPosition()).getCategoryId();
                Bundle args = new Bundle();
                args.putString("catid", catid);
                // A fresh fragment is built on each selection with the selected category in its
                // "catid" argument and replaces whatever the frame holds.
                newsFragment = new NewsListFragment(MainActivity.this, interstitialFB);
                newsFragment.setArguments(args);
                replaceFragment(newsFragment);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Requires at least one stored category; with an empty list get(0) throws before any
        // fragment is shown.
        catid = NewsCat.get(0).getCategoryId();
        // The stored "Other" value picks the start screen: "1" the news list, "2" the media list
        // with mediatype "1", "3" the media list with mediatype "2"; any other value leaves the
        // frame empty.
        if (Hawk.get("Other").equals("1")) {
            fragtype = 1;
            Bundle args = new Bundle();
            args.putString("catid", catid);
            newsFragment = new NewsListFragment(MainActivity.this, interstitialFB);
            newsFragment.setArguments(args);
            replaceFragment(newsFragment);
        }else if (Hawk.get("Other").equals("2")) {
            isnews = false;
            fragtype = 2;
            // The category tabs only apply to news, so they are hidden while a media list shows.
            tabLayout.setVisibility(View.GONE);
            navigation.getMenu().findItem(R.id.navigation_dashboard).setChecked(true);
            getSupportActionBar().setTitle("Media Comparison");
            Bundle args = new Bundle();
            args.putString("mediatype", "1");
            mediaFragment = new MediaListFragment(MainActivity.this, interstitialFB);
            mediaFragment.setArguments(args);
            replaceFragment(mediaFragment);
        }else if (Hawk.get("Other").equals("3")) {
            isnews = false;
            fragtype = 2;
            tabLayout.setVisibility(View.GONE);
            navigation.getMenu().findItem(R.id.navigation_notifications).setChecked(true);
            Bundle args = new Bundle();
            args.putString("mediatype", "2");
            mediaFragment = new MediaListFragment(MainActivity.this, interstitialFB);
            mediaFragment.setArguments(args);
            replaceFragment(mediaFragment);
        }
    }

    /**
     * Replaces the frame content without a back-stack entry, so the count stays 0 and the back key
     * leads to the exit dialog instead of the previous list.
     */
    void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.Fram, fragment);
        fragmentTransaction.disallowAddToBackStack();
        fragmentTransaction.commit();
    }

    /**
     * Same replacement but recorded on the back stack, so back pops to the previous fragment
     * through the default handler.
     */
    void replaceFragmentwithback(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.Fram, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Adds on top of the current frame content instead of replacing it, with no back-stack entry.
     */
    void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.Fram, fragment);
        fragmentTransaction.disallowAddToBackStack();
        fragmentTransaction.commit();
    }

    /**
     * Adds on top and records the transaction, so back removes the added fragment again.
     */
    void addFragmentwithback(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.Fram, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // searchItem and othericon come from onCreateOptionsMenu; the search item is shown
            // again and the add icon reset before switching lists.
            searchItem.setVisible(true);
            othericon.setIcon(R.drawable.plus);
            switch (item.getItemId()) {
                // Home reloads the news list for the last selected catid and shows the category
                // tabs again.
                case R.id.navigation_home:
                    isnews = true;
                    fragtype = 1;
                    MainActivity.showfb = true;
                    getSupportActionBar().setTitle("Fact Comparison");
                    tabLayout.setVisibility(View.VISIBLE);
                    Bundle args = new Bundle();
                    args.putString("catid", catid);
                    newsFragment = new NewsListFragment(MainActivity.this, interstitialFB);
                    newsFragment.setArguments(args);
                    replaceFragment(newsFragment);
                    return true;
                // Dashboard opens the media list with mediatype "1" and hides the tabs.
                case R.id.navigation_dashboard:
                    isnews = false;
                    fragtype = 2;
                    MainActivity.showfb = true;
                    tabLayout.setVisibility(View.GONE);
                    getSupportActionBar().setTitle("Media Comparison");
                    Bundle argsnew = new Bundle();
                    argsnew.putString("mediatype", "1");
                    mediaFragment = new MediaListFragment(MainActivity.this, interstitialFB);
                    mediaFragment.setArguments(argsnew);
                    replaceFragment(mediaFragment);
                    return true;
                // Notifications opens the media list with mediatype "2"; both media items set
                // fragtype 2 so the ad dismiss callback reloads mediaFragment.
                case R.id.navigation_notifications:
                    isnews = false;
                    tabLayout.setVisibility(View.GONE);
                    fragtype = 2;
                    MainActivity.showfb = true;
                    Bundle argsthree = new Bundle();
                    argsthree.putString("mediatype", "2");
                    mediaFragment = new MediaListFragment(MainActivity.this, interstitialFB);
                    mediaFragment.setArguments(argsthree);
                    replaceFragment(mediaFragment);
                    return true;
            }
            // Any other id returns false, so the bottom bar does not mark it selected.
            return false;
        }
    };

    /**
     * Handles drawer items in two branches by login state; for a guest the login and add items
     * start LoginActivity and finish this activity, while a logged-in user opens AddMedia or
     * AddNews directly.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (userid == null) {
            if (id == R.id.login_user) {
                startActivity(new Intent(MainActivity.this,
                        LoginActivity.class));
                finish();
            } else if (id == R.id.add_media) {
                Toast.makeText(this, "Please Login First...", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(MainActivity.this,
                        LoginActivity.class));
                finish();
            } else if (id == R.id.add_news) {
                Toast.makeText(this, "Please Login First...", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(MainActivity.this,
                        LoginActivity.class));
                finish();
            } else if (id == R.id.Declaration) {
                decleration();
            } else if (id == R.id.nav_share) {
                shareapp();
            } else if (id == R.id.nav_more) {
                // The developer page address is built from the stored "More2" id and opened with a
                // VIEW intent.
                String url = "https://play.google.com/store/apps/developer?id="
                        + String.valueOf((Object) Hawk.get("More2"));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else if (id == R.id.nav_rate) {
                // Opens the market details page for this app's own package name.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
            }
        } else {
            if (id == R.id.add_media) {
                startActivity(new Intent(MainActivity.this,
                        AddMedia.class));
            } else if (id == R.id.add_news) {
                startActivity(new Intent(MainActivity.this,
                        AddNews.class));
            }
            else if (id == R.id.Declaration) {
                decleration();
            } else if (id == R.id.nav_share) {
                shareapp();
            } else if (id == R.id.nav_more) {
                String url = "https://play.google.com/store/apps/developer?id="
                        + String.valueOf((Object) Hawk.get("More2"));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else if (id == R.id.nav_rate) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
            }
        }
        // Returning false leaves the tapped drawer item unselected; this method does not close the
        // drawer.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.first, menu);
        // searchItem and othericon are kept in fields because the bottom navigation listener
        // changes them later.
        searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        othericon = menu.findItem(R.id.action_add);
        // Restyles the SearchView by looking up its internal text field, search button and close
        // button ids.
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
            EditText searchEditText = searchView.findViewById(R.id.search_src_text);
            searchEditText.setTextColor(getResources().getColor(R.color.black));
            searchEditText.setHintTextColor(getResources().getColor(R.color.maincolour));
            ImageView icon = searchView.findViewById(R.id.search_button);
            icon.setColorFilter(Color.BLACK);
            ImageView iconCancel = searchView.findViewById(R.id.search_close_btn);
            iconCancel.setColorFilter(Color.BLACK);
        }
        if (searchView != null) {
            // Connects the SearchView to the searchable configuration of this activity through
            // SearchManager.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    Log.i("onQueryTextChange", newText);
                    iscloase = 1;
                    if (isnews) {
                        if (newText.length() > 2) {
                            newsFragment.NewsList(newText, false, false);
                        }
                    } else {
                        mediaFragment.mediafilter(newText);
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting collapses the search view first, then applies the same length
                    // rule, passing true as the second argument to NewsList.
                    Log.i("onQueryTextSubmit", query);
                    searchView.clearFocus();
                    searchView.setIconified(true);
                    searchView.onActionViewCollapsed();
                    iscloase = 1;
                    if (isnews) {
                        if (query.length() > 2) {
                            newsFragment.NewsList(query, true, false);
                        }
                    } else {
                        mediaFragment.mediafilter(query);
                    }
                    return true;
                }
            };
            // Closing resets the filter with an empty query; returning false lets the SearchView
            // carry out its default close behaviour as well.
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    searchView.requestLayout();
                    iscloase = 0;
                    if (isnews) {
                        newsFragment.NewsList("", true, true);
                    } else {
                        mediaFragment.mediafilter("");
                    }
                    return false;
                }
            });
            searchView.setOnQueryTextListener(queryTextListener);
        }
        return true;
    }

    /**
     * 1 while a search filter is applied; onBackPressed checks it first so back clears the search
     * before closing the drawer or exiting.
     */
    public static int iscloase = 0;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The add button sends a guest to login and finishes this activity; a logged-in user opens
        // AddNews or AddMedia according to isnews.
        if (id == R.id.action_add) {
            if (userid == null) {
                Toast.makeText(this, "Please Login First...", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(MainActivity.this,
                        LoginActivity.class));
                finish();
            } else {
                if (isnews){
                    startActivity(new Intent(MainActivity.this,
                            AddNews.class));
                }else {
                    startActivity(new Intent(MainActivity.this,
                            AddMedia.class));
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Order of precedence: an active search, then an open drawer, then the exit dialog when
        // the back stack is empty, otherwise the default pop; with a search active and the drawer
        // open, the first press clears the search and the second closes the drawer.
        if (iscloase == 1) {
            iscloase = 0;
            if (isnews) {
                newsFragment.NewsList("", true, true);
            } else {
                mediaFragment.mediafilter("");
            }
        } else {
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                AlertDialog.Builder builder;
                // The Material alert theme is applied only on API 21 and above; older devices use
                // the default dialog theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(MainActivity.this);
                }
                builder.setTitle("Exit").setMessage("Are you sure you want to Exit?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Yes clears StepperActivity.isopen, brings up the home screen as
                                // a new task and finishes this activity.
                                StepperActivity.isopen = null;
                                Intent a = new Intent(Intent.ACTION_MAIN);
                                a.addCategory(Intent.CATEGORY_HOME);
                                a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(a);
                                finish();
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void Clicknews(String newsID) {
        // The target and id are stored before the ad check because, when the interstitial is
        // loaded, NewsCompare is opened later from onAdClosed instead of here.
        nextflag = 1;
        clicknewsID = newsID;
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            Intent intent = new Intent(MainActivity.this, NewsCompare.class);
            intent.putExtra("newsid", newsID);
            startActivity(intent);
        }
    }

    @Override
    public void ClickReview(String newsID, boolean addReview, String Title) {
        // Stores the review target; the ReviewList intent carries type "news" and the clicked id
        // under "MediaID", both here and in onAdClosed.
        nextflag = 2;
        clickReviewID = newsID;
        clickReviewAdd = addReview;
        clickReviewTitel = Title;
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            Intent intent = new Intent(MainActivity.this, ReviewList.class);
            intent.putExtra("type", "news");
            intent.putExtra("MediaID", newsID);
            startActivity(intent);
        }
    }

    @Override
    public void showfbnew() {
    }

    @Override
    public void ClickMedia(String mediaID) {
        // Stores the media target so MediaDetails opens either now or after the interstitial is
        // dismissed.
        nextflag = 4;
        clickMediaID = mediaID;
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            Intent intent = new Intent(MainActivity.this, MediaDetails.class);
            intent.putExtra("MediaID", mediaID);
            startActivity(intent);
        }
    }

    // OneSignel id
    public void sendonesignel(String userId, String registrationId) {
        // Each value is encrypted with CryptoHelper; if encryption throws, the stack trace is
        // printed and the request still goes out with the entries put before the failure.
        Map<String, String> data = new HashMap<String, String>();
        try {
            data.put("onesignal_user_id", CryptoHelper.encrypt(userId));
            data.put("onesignal_player_id", CryptoHelper.encrypt(registrationId));
            data.put("app_id", CryptoHelper.encrypt(Hawk.get("AppID")));
            data.put("state_id", CryptoHelper.encrypt(Hawk.get("StateID")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The response is parsed as Addreview; network errors are ignored and a parse IOException
        // is only printed.
        NetworkRequestNew.performAsyncRequest(restApi.setonesignel(data),
                (response) -> {
                    try {
                        addreview = LoganSquare.parse(response, Addreview.class);
                        // Only a status of "true" stores the registration id, which makes the
                        // check in onCreate skip the request on the next launch.
                        if (addreview.getStatus().equals("true")) {
                            Hawk.put("oneregid", registrationId);
                            Toast.makeText(MainActivity.this, "Notification Subscribe", Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        System.out.println(e.toString());
                    }
                }, (error) -> {});
    }

    // share app
    public void shareapp() {
        // Builds a plain-text share message from the app name, the language string and the store
        // link for this package, and offers it through a chooser.
        final String appPackageName = getPackageName();
        Intent i = new Intent(Intent.ACTION_SEND);
        String sAux = "";
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sAux = "Compare best news provider content as well media by public review and ratings and find out best.";
        sAux = sAux + "\n";
        sAux = sAux + getString(R.string.app_name)+" is a Best Social News App for "+getString(R.string.lang)+" Live News & News Paper Comparison Where you can upload news and media and check quality news with review."+"\n";
        sAux = sAux + "Install App now  from!"+"\n";
        sAux = sAux + "https://play.google.com/store/apps/details?id=" + appPackageName + " \n";
        i.putExtra(Intent.EXTRA_TEXT, sAux);
        startActivity(Intent.createChooser(i, "Select Now"));
    }

    // declaration functionality
    public void decleration() {
        // Shows a full-screen light dialog without a title holding the stored "declaration" text;
        // cancel dismisses it and the mail button composes a message.
        final Dialog dialog = new Dialog(MainActivity.this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custome_decleration);
        TextView decle;
        Button cnl = dialog.findViewById(R.id.cnl);
        Button Mail = dialog.findViewById(R.id.mail);
        decle = dialog.findViewById(R.id.dic);
        decle.setText(Hawk.get("declaration"));
        cnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        Mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SENDTO with a mailto URI addressed to the stored "email" value, with a fixed
                // subject and an empty body.
                Intent intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", Hawk.get("email"), null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Request or Review");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(intent, "Send email..."));
            }
        });
        dialog.show();
    }

    // admob
    public void adban() {
        // Puts a banner with unit id "AdID1" into the admob container; the container is hidden
        // when loading fails and shown again when an ad loads.
        final RelativeLayout adContainer = findViewById(R.id.admob);
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Hawk.get("AdID1"));
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    public void adin() {
        // The request is kept in a field so onResume can reload the same interstitial with it.
        adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(Hawk.get("AdID2"));
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Navigation deferred by the click handlers happens here, chosen by nextflag with
                // the id stored at click time.
                if (nextflag == 1) {
                    Intent intent = new Intent(MainActivity.this, NewsCompare.class);
                    intent.putExtra("newsid", clicknewsID);
                    startActivity(intent);
                } else if (nextflag == 2) {
                    Intent intent = new Intent(MainActivity.this, ReviewList.class);
                    intent.putExtra("type", "news");
                    intent.putExtra("MediaID", clickReviewID);
                    startActivity(intent);
                } else if (nextflag == 4) {
                    Intent intent = new Intent(MainActivity.this, MediaDetails.class);
                    intent.putExtra("MediaID", clickMediaID);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads a new interstitial each time the activity resumes, so one is ready again after the
        // previous one was shown; this also runs right after onCreate.
        interstitial.loadAd(adRequest);
    }

    /**
     * Set true whenever a new list fragment is created and cleared when the Audience Network
     * interstitial is dismissed.
     */
    public static boolean showfb = false;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Audience Network interstitial is released when the activity is destroyed.
        if (interstitialFB != null) {
            interstitialFB.destroy();
        }
    }

    public void adinfb() {
        // Sets the integration error mode, then creates the Audience Network interstitial with
        // unit id "AdID3"; fragments receive this instance, while the activity only loads and
        // destroys it.
        AdSettings.setIntegrationErrorMode(INTEGRATION_ERROR_MODE);
        interstitialFB = new com.facebook.ads.InterstitialAd(this, Hawk.get("AdID3"));
        interstitialFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // On dismissal the visible list reloads: fragtype 1 calls firstloadnow on
                // newsFragment, otherwise loadnow on mediaFragment, and showfb is cleared.
                if (fragtype == 1) {
                    newsFragment.firstloadnow();
                    showfb = false;
                } else {
                    mediaFragment.loadnow();
                    showfb = false;
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Loading starts only after the listener is attached, so the dismiss callback is in place
        // before the ad can be shown.
        interstitialFB.loadAd();
    }
}
