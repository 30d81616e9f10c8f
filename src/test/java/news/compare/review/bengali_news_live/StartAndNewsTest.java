/*
 * Robolectric tests that drive the start screen and the main news screen against the seeded
 * `server` from AppTestBase, then check what the views show. The helpers `headlines` and
 * `categoryNames` build the expected values from the server's seeded stories and categories, so
 * the assertions follow the seed rather than fixed strings. `tabTexts`, `text`, `openSearch` and
 * `swipeUp` read or drive views. Some tests change `server` fields before `startApp`, or between
 * clicks, so those changes must come before the step that should see them.
 */
package news.compare.review.bengali_news_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAdListener;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import me.relex.circleindicator.CircleIndicator;
import news.compare.review.bengali_news_live.model.stepper.CategoryItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 1-3, 16, 17: the start screen, news by category, search, demo settings and ads. */
public class StartAndNewsTest extends AppTestBase {
    @Test
    public void startKeepsSettingsAndCategoriesThenOpensMain() {
        StepperActivity stepper = startApp();
        Button next = stepper.findViewById(R.id.next);
        assertEquals("Click To Start...", next.getText().toString());
        // Both values are read from Hawk right after start-up, so these assertions expect the
        // start screen to have saved the app name and category list by then.
        assertEquals("News Compare", Hawk.get("AppName"));
        // The stored category list must hold the same names, in the same order, as the server's
        // categories.
        List<CategoryItem> kept = Hawk.get("NewsCategory");
        assertEquals(categoryNames(), kept.stream().map(CategoryItem::getCategoryName).collect(Collectors.toList()));
        // With start-up data loaded, the next click is expected to open MainActivity and finish
        // the stepper.
        next.performClick();
        next(stepper, MainActivity.class);
        assertTrue(stepper.isFinishing());
    }

    @Test
    public void newsOfACategoryInPagerAndList() {
        MainActivity main = openMain();
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(categoryNames(), tabTexts(tabs));
        // All stories of the seeded state, newest first. The first five feed the pager, and the
        // list starts at index 5.
        List<String> top = headlines(null);
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        // Builds page 0 into a throwaway FrameLayout, so its title can be read without laying out
        // or scrolling the pager.
        View page = (View) pager.getAdapter().instantiateItem(new FrameLayout(main), 0);
        assertEquals(top.get(0), text(page, R.id.titlenews));
        assertEquals(5, ((CircleIndicator) main.findViewById(R.id.indicator)).getChildCount());
        assertEquals(5, itemCount(main, R.id.newslist));
        // List row i holds headline 5 + i: row 0 is the sixth newest, just after the five pager
        // stories.
        for (int i = 0; i < 5; i++) assertEquals(top.get(5 + i), text(row(main, R.id.newslist, i), R.id.titlenews));
    }

    @Test
    public void scrollingLoadsTheNextPageUntilTheLast() {
        MainActivity main = openMain();
        RecyclerView list = main.findViewById(R.id.newslist);
        // Dialogs already shown are counted here, so the later check sees only the ones opened
        // while scrolling.
        int asked = ShadowDialog.getShownDialogs().size();
        // The first page gives 5 rows. After enough swipes the list should grow to 8, so the next
        // page adds 3.
        waitFor("page 2", () -> {
            swipeUp(list);
            return itemCount(main, R.id.newslist) == 8;
        });
        // The bound of 100 keeps the loop finite if the list never stops scrolling. It ends early
        // once the list can't scroll further down.
        for (int i = 0; i < 100 && list.canScrollVertically(1); i++) swipeUp(list);
        waitFor("the list's end", () -> !list.canScrollVertically(1));
        // Exactly one more dialog over all the paging.
        assertEquals(asked + 1, ShadowDialog.getShownDialogs().size());
        List<String> all = headlines(null);
        // Row 7 matches headline 12 (7 + 5), so the later pages keep the same newest-first order
        // after the pager's five.
        assertEquals(all.get(12), text(row(main, R.id.newslist, 7), R.id.titlenews));
    }

    @Test
    public void switchingTabsListsThatCategory() {
        MainActivity main = openMain();
        TabLayout tabs = main.findViewById(R.id.tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Stories with category_id "2"; the second tab is expected to list this category.
        List<String> state = headlines("2");
        // As on the first tab, the first five stories go to the pager, leaving size - 5 rows that
        // start with story 5.
        waitFor("the State stories", () -> itemCount(main, R.id.newslist) == state.size() - 5
                && state.get(5).equals(text(row(main, R.id.newslist, 0), R.id.titlenews)));
        ViewPager pager = main.findViewById(R.id.pager);
        View page = (View) pager.getAdapter().instantiateItem(new FrameLayout(main), 0);
        assertEquals(state.get(0), text(page, R.id.titlenews));
    }

    @Test
    public void searchNarrowsTheListAndCloseBringsItBack() {
        MainActivity main = openMain();
        SearchView search = openSearch(main);
        ((EditText) search.findViewById(R.id.search_src_text)).setText("riverside");
        // Typing alone, with no submit, is expected to filter the list down to the one story whose
        // headline contains the word.
        waitFor("the search answer", () -> itemCount(main, R.id.newslist) == 1);
        assertEquals("City opens new riverside park", text(row(main, R.id.newslist, 0), R.id.titlenews));
        // The top pager area is hidden while search results are shown.
        assertEquals(View.GONE, main.findViewById(R.id.topview).getVisibility());
        // With text in the box, SearchView's close button first clears it. The second click, on an
        // empty box, closes the search, which should restore the full list and the top area.
        search.findViewById(R.id.search_close_btn).performClick();
        search.findViewById(R.id.search_close_btn).performClick();
        assertEquals(headlines(null).get(5), text(row(main, R.id.newslist, 0), R.id.titlenews));
        assertEquals(View.VISIBLE, main.findViewById(R.id.topview).getVisibility());
    }

    @Test
    public void searchWithoutMatchSaysSoAndKeepsTheList() {
        MainActivity main = openMain();
        EditText box = openSearch(main).findViewById(R.id.search_src_text);
        box.setText("zebra crossing");
        // Acts like the keyboard's search key, submitting the query.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the answer", () -> "No Search Found".equals(ShadowToast.getTextOfLatestToast()));
        // A search with no match leaves the list as it was, with the five rows after the pager
        // stories.
        assertEquals(5, itemCount(main, R.id.newslist));
        assertEquals(headlines(null).get(5), text(row(main, R.id.newslist, 0), R.id.titlenews));
        assertEquals(View.VISIBLE, main.findViewById(R.id.topview).getVisibility());
    }

    @Test
    public void refusedStartAsksAgainUntilAccepted() {
        // A bad password makes the start request fail, so the button offers a retry and a toast
        // shows.
        server.password = "wrong";
        StepperActivity stepper = startApp();
        Button next = stepper.findViewById(R.id.next);
        assertEquals("Try Again...", next.getText().toString());
        assertEquals("Please Try Again.", ShadowToast.getTextOfLatestToast());
        server.password = "compare-2024";
        // The password is accepted now, but the package name differs from the app's, which should
        // give "App Not Found" and start no activity.
        server.settings.package_name = "another.app";
        next.performClick();
        waitFor("the refusal", () -> "App Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Try Again...", next.getText().toString());
        assertNull(shadowOf(stepper).getNextStartedActivity());
        server.settings.package_name = "news.compare.review.bengali_news_live";
        // A click in the "Try Again..." state retries the start request instead of moving on. Only
        // after "Click To Start..." comes back does a further click open the main screen.
        next.performClick();
        waitFor("the start data", () -> "Click To Start...".equals(next.getText().toString()));
        next.performClick();
        next(stepper, MainActivity.class);
    }

    @Test
    public void demoSettingsUseFixedCategoriesAndTheDemoServer() {
        server.settings.more3 = "demo";
        StepperActivity stepper = startApp();
        // Set only after startApp returns, so it can affect only the requests made from here on.
        System.setProperty("restapi.url", "http://127.0.0.1:1/");
        stepper.findViewById(R.id.next).performClick();
        MainActivity main = next(stepper, MainActivity.class);
        waitFor("the news list", () -> itemCount(main, R.id.newslist) > 0);
        // In demo mode the tabs are this fixed list, not the server's categories.
        assertEquals(List.of("Top News", "National", "State"), tabTexts(main.findViewById(R.id.tabs)));
        main.findViewById(R.id.navigation_dashboard).performClick();
        waitFor("the newspapers", () -> itemCount(main, R.id.medialistview) > 0);
        row(main, R.id.medialistview, 0).performClick();
        MediaDetails medium = next(main, MediaDetails.class);
        waitFor("the medium's links", () -> itemCount(medium, R.id.mediago) > 0);
        row(medium, R.id.mediago, 0).performClick();
        Intent link = shadowOf(medium).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The first link of the named medium opens as an ACTION_VIEW intent carrying its URL.
        assertEquals(server.mediumNamed("Dainik Khabar").media_detail.get(0).url, link.getDataString());
    }

    @Test
    public void screensCarryOnWithoutAds() {
        StepperActivity stepper = startApp();
        // The stub ad SDKs report a no-fill error on the next main-looper turn, so the splash ad
        // area is expected to turn invisible once that arrives.
        waitFor("the splash ad's failure", () -> stepper.findViewById(R.id.AdId).getVisibility() == View.INVISIBLE);
        stepper.findViewById(R.id.next).performClick();
        MainActivity main = next(stepper, MainActivity.class);
        waitFor("the news list", () -> itemCount(main, R.id.newslist) > 0);
        // After the banner's failure, the main screen's ad container is gone.
        assertEquals(View.GONE, main.findViewById(R.id.admob).getVisibility());
        row(main, R.id.newslist, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsCompare.class.getName(), open.getComponent().getClassName());
        // List row 0 holds headline 5. The opened NewsCompare screen gets that story's news_id as
        // the "newsid" extra.
        assertEquals(server.storyWithHeadline(headlines(null).get(5)).news_id, open.getStringExtra("newsid"));
    }

    @Test
    public void aNewViewOfTheListShowsItsStoriesAgain() {
        MainActivity main = openMain();
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment list = fragments.findFragmentById(R.id.Fram);
        // Detaching and attaching the same fragment tears down and rebuilds its view while keeping
        // the instance. commitNow applies each step before the next line runs.
        fragments.beginTransaction().detach(list).commitNow();
        fragments.beginTransaction().attach(list).commitNow();
        ViewPager pager = main.findViewById(R.id.pager);
        // The pager's adapter can be null until the rebuilt view is set up again, so the test
        // waits for it.
        waitFor("the top stories", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        assertEquals(5, itemCount(main, R.id.newslist));
        assertEquals(headlines(null).get(5), text(row(main, R.id.newslist, 0), R.id.titlenews));
    }

    @Test
    public void mediaStartOptionCarriesOnAfterAnInterstitial() {
        // With this start option, the main screen is expected to open on the newspapers list.
        server.settings.other = "2";
        StepperActivity stepper = startApp();
        stepper.findViewById(R.id.next).performClick();
        MainActivity main = next(stepper, MainActivity.class);
        waitFor("the newspapers", () -> itemCount(main, R.id.medialistview) > 0);
        // the ad network's report of a closed interstitial
        InterstitialAdListener shown = ReflectionHelpers.getField(main.interstitialFB, "listener");
        shown.onInterstitialDismissed(main.interstitialFB);
        assertTrue(itemCount(main, R.id.medialistview) > 0);
        // After the interstitial is dismissed, the screen stays on the newspapers list and its
        // title.
        assertEquals("Media Comparison", main.getSupportActionBar().getTitle().toString());
    }

    /** First headlines of the seeded state's stories, newest first; cat null means all (Top News). */
    private List<String> headlines(String cat) {
        // Filters to state "1" and, unless cat is null, to one category. Ids are sorted as
        // numbers, newest first: ids "3", "12", "7" give 12, 7, 3, where string order would put
        // "12" first. Each story contributes the headline of its first telling.
        return server.stories.stream().filter(s -> "1".equals(s.state_id) && (cat == null || cat.equals(s.category_id)))
                .sorted((a, b) -> Integer.parseInt(b.news_id) - Integer.parseInt(a.news_id))
                .map(s -> s.tellings.get(0).headline).collect(Collectors.toList());
    }

    private List<String> categoryNames() {
        // Names in the server's order, which the tests expect to match both the tab order and the
        // stored category list.
        return server.categories.stream().map(c -> c.category_name).collect(Collectors.toList());
    }

    private static List<String> tabTexts(TabLayout tabs) {
        List<String> t = new ArrayList<>();
        // Tab labels in order, read through the TabLayout's tabs rather than its child views.
        for (int i = 0; i < tabs.getTabCount(); i++) t.add(tabs.getTabAt(i).getText().toString());
        return t;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static SearchView openSearch(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The search field is the action view of the toolbar's search item.
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Clicking the search icon expands the SearchView, so its text box and close button can
        // take input.
        search.findViewById(R.id.search_button).performClick();
        return search;
    }

    /** A finger's drag up over the list (scrolls it by about its height). */
    private static void swipeUp(RecyclerView list) {
        // All event times are offsets from this base, so the gesture spans 110 ms.
        long t = SystemClock.uptimeMillis();
        // The drag starts 2 px above the list's bottom edge, at the horizontal middle.
        float x = list.getWidth() / 2f, y = list.getHeight() - 2;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, each y / 10 higher and 10 ms apart. For a height of 500, y is 498 and each
        // step rises 49.8 px, reaching 0 on the tenth move.
        for (int i = 1; i <= 10; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - i * y / 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, 0, 0));
    }
}
