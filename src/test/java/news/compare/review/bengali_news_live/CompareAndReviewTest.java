/*
 * Drives the story-comparison flow against the local API server. A headline tapped in the main
 * list opens NewsCompare with one row per medium's telling, and from there the tests share, read,
 * review and page through reviews. The helpers find a row by its headline text, read a row's text
 * views and fake a finger drag that reaches a list's end. addReviews seeds the server's review
 * store before the screens load, so the counts and averages the screens show can be checked
 * against known numbers.
 */
package news.compare.review.bengali_news_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import newsapi.NewsApiServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CompareAndReviewTest extends AppTestBase {
    /**
     * The headline of the story the tests compare; the server answers it with two tellings.
     */
    static final String HERITAGE = "Heritage building restoration completed";

    /** Taps the main list's row with this headline and waits for every medium's telling. */
    private NewsCompare compare(MainActivity main, String headline, int tellings) {
        // Binds every row through the adapter and clicks each one whose title matches; the row's
        // click starts NewsCompare, which next then picks up. If no headline matches, nothing is
        // started and next fails on the missing intent.
        for (int i = 0; i < itemCount(main, R.id.newslist); i++) {
            View row = row(main, R.id.newslist, i);
            if (((TextView) row.findViewById(R.id.titlenews)).getText().toString().equals(headline)) row.performClick();
        }
        NewsCompare compare = next(main, NewsCompare.class);
        // The tellings come from the server on another thread, so the count is polled until it
        // reaches the expected number rather than read once.
        waitFor("the tellings", () -> itemCount(compare, R.id.newslist) == tellings);
        return compare;
    }

    /**
     * Casts the found view to TextView, so an id that points to any other kind of view throws
     * ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger drags the list up to its end. */
    private static void drag(View list) {
        // The touch starts 5 px above the list's bottom edge, at its horizontal middle, with every
        // event sharing the same down time t.
        long t = SystemClock.uptimeMillis();
        int x = list.getWidth() / 2, y = list.getHeight() - 5;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // There are twenty moves, 10 ms apart, each 1000 px above the last, so the finger travels
        // far beyond any list height; the final lift at -20000 px leaves the list at its end,
        // which is where the next page is asked for.
        for (int i = 1; i <= 20; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 1000 * i, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - 20000, 0));
    }

    /**
     * Seeds n reviews for one telling, with ids from 101 upward, texts "Review 1" to "Review n",
     * all by user "1", and ratings cycling 2, 3, 4, 5, 1 through 1 + i % 5.
     */
    private void addReviews(String tellingId, int n) {
        for (int i = 1; i <= n; i++) {
            NewsApiServer.Review r = new NewsApiServer.Review();
            r.review_id = String.valueOf(100 + i);
            r.news_detail_id = tellingId;
            r.user_id = "1";
            r.review = "Review " + i;
            r.rating = 1 + i % 5;
            r.created_at = "2024-06-01 10:00";
            server.reviews.add(r);
        }
    }

    @Test
    public void compareOneStory() {
        // Two reviews rated 2 and 3 go on telling "18", which is the first row, so that row must
        // read "2 Review" with an average of (2 + 3) / 2 = 2.5, and the second row must read "0
        // Review".
        addReviews("18", 2);
        NewsCompare compare = compare(openMain(), HERITAGE, 2);
        View first = row(compare, R.id.newslist, 0), second = row(compare, R.id.newslist, 1);
        assertEquals(HERITAGE, text(first, R.id.titlenews));
        assertEquals("Read In Dainik Khabar", text(first, R.id.readin));
        assertEquals("2 Review", text(first, R.id.reviewno));
        assertEquals(2.5f, ((RatingBar) first.findViewById(R.id.newsrat)).getRating(), 0.01);
        assertEquals("0 Review", text(second, R.id.reviewno));
        assertEquals("Read In Morning Ledger", text(second, R.id.readin));
        assertEquals("2024-05-08 10:00", text(second, R.id.pubtime));

        // Sharing wraps a plain-text SEND intent in a chooser; its text is the headline, a
        // newline, then the telling's link.
        first.findViewById(R.id.sharenow).performClick();
        Intent chooser = shadowOf(compare).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(HERITAGE + "\nhttps://dainik-khabar.example/news/8-1", send.getStringExtra(Intent.EXTRA_TEXT));

        // Tapping the row itself opens the article inside the app, passing the telling's URL in
        // the "link" extra.
        second.performClick();
        Intent open = shadowOf(compare).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://morning-ledger.example/news/8-2", open.getStringExtra("link"));
    }

    @Test
    public void readAnArticle() {
        NewsCompare compare = compare(openMain(), HERITAGE, 2);
        row(compare, R.id.newslist, 0).performClick();
        WebActivity web = next(compare, WebActivity.class);
        WebView page = web.findViewById(R.id.webview);
        String link = "https://dainik-khabar.example/news/8-1";
        // WebActivity loads the link it was given straight away.
        assertEquals(link, shadowOf(page).getLastLoadedUrl());

        TextView loading = web.findViewById(R.id.lyload);
        // The test calls the WebView's chrome client directly to report progress: 40 shows as a
        // percentage label, and 100 hides the label.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        assertEquals("Loading...(40%)", loading.getText().toString());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, loading.getVisibility());

        // Refresh reloads the page once, and the progress that follows shows the progress bar
        // again.
        web.findViewById(R.id.refresh).performClick();
        assertEquals(1, shadowOf(page).getReloadInvocations());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 30);
        assertEquals(View.VISIBLE, web.findViewById(R.id.progressBar2).getVisibility());

        // Close hides the tab bar, defaultweb hands the same link to an outside VIEW intent, and
        // cancel finishes the screen.
        web.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, web.findViewById(R.id.tabs).getVisibility());
        web.findViewById(R.id.defaultweb).performClick();
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(link, browser.getDataString());
        web.findViewById(R.id.cancel).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void reviewATelling() {
        MainActivity main = openMain();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.login_user, 0);
        // Signing in ends on a new MainActivity, and the story is compared from that signed-in
        // screen.
        NewsCompare compare = compare(signIn(next(main, LoginActivity.class)), HERITAGE, 2);
        row(compare, R.id.newslist, 1).findViewById(R.id.addreview).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertEquals(HERITAGE + " (Morning Ledger)", ((TextView) rating.findViewById(R.id.titel)).getText().toString());
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
        assertEquals("Great", ((TextView) rating.findViewById(R.id.Scale)).getText().toString());
        ((EditText) rating.findViewById(R.id.Review)).setText("Careful reporting on the restoration.");
        rating.findViewById(R.id.btnSubmit).performClick();

        // After submission the rating dialog closes, and the server holds the review under the
        // second telling ("19") with the signed-in account's user id.
        assertEquals("Thank You For Your Review.", shadowOf(answer()).getMessage().toString());
        assertFalse(rating.isShowing());
        NewsApiServer.Review held = server.reviewWithText("Careful reporting on the restoration.");
        assertEquals("19", held.news_detail_id);
        assertEquals(4, held.rating);
        assertEquals(server.userWithSignup(TEST_SIGNUP).user_id, held.user_id);

        row(compare, R.id.newslist, 1).findViewById(R.id.reviewmain).performClick();
        ReviewList reviews = next(compare, ReviewList.class);
        // The review list for that telling holds only the new review, shown under the account's
        // display name with its star count.
        waitFor("the review list", () -> itemCount(reviews, R.id.reviewlist) == 1);
        View mine = row(reviews, R.id.reviewlist, 0);
        assertEquals("Rina Sen", text(mine, R.id.username));
        assertEquals("Careful reporting on the restoration.", text(mine, R.id.review));
        assertEquals("4 Star", text(mine, R.id.rat));
    }

    @Test
    public void readReviewsPageByPage() {
        // Twelve reviews on the first telling span two pages: ten on the first page and two on the
        // second.
        addReviews("18", 12);
        MainActivity main = openMain();
        row(main, R.id.newslist, 0).findViewById(R.id.reviewmain).performClick();
        ReviewList reviews = next(main, ReviewList.class);
        waitFor("the first page", () -> itemCount(reviews, R.id.reviewlist) == 10);
        // The first row is "Review 12", so the list runs from the last review added back to the
        // first; the name shown is the one the server holds for user "1".
        assertEquals("Review 12", text(row(reviews, R.id.reviewlist, 0), R.id.review));
        assertEquals("Asha Roy", text(row(reviews, R.id.reviewlist, 0), R.id.username));
        RecyclerView list = reviews.findViewById(R.id.reviewlist);
        drag(list);
        waitFor("the second page", () -> itemCount(reviews, R.id.reviewlist) == 12);
        assertEquals("Review 1", text(row(reviews, R.id.reviewlist, 11), R.id.review));
        // Keeps the latest dialog before a third drag; any further page request that showed a
        // dialog would replace it, so finding the same object afterwards shows the last page asked
        // for nothing more.
        Dialog last = ShadowDialog.getLatestDialog();
        // Scrolls back to the top and idles, so the next drag again travels all the way to the
        // end.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list);
        assertSame("the last page asks no more", last, ShadowDialog.getLatestDialog());

        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        // The first newspaper's own review list comes from the server's seeded data, which holds
        // one 5-star review.
        waitFor("the newspapers", () -> itemCount(main, R.id.medialistview) == 3);
        row(main, R.id.medialistview, 0).findViewById(R.id.maincard).performClick();
        MediaDetails medium = next(main, MediaDetails.class);
        medium.findViewById(R.id.viewreview).performClick();
        ReviewList mediumReviews = next(medium, ReviewList.class);
        waitFor("the medium's reviews", () -> itemCount(mediumReviews, R.id.reviewlist) == 1);
        assertEquals("Good local coverage every day.", text(row(mediumReviews, R.id.reviewlist, 0), R.id.review));
        assertEquals("5 Star", text(row(mediumReviews, R.id.reviewlist, 0), R.id.rat));
    }

    @Test
    public void reviewNeedsSignInAndAStar() {
        NewsCompare compare = compare(openMain(), HERITAGE, 2);
        // Signed out, adding a review shows a toast, finishes the compare screen and starts
        // LoginActivity, which next picks up below.
        row(compare, R.id.newslist, 0).findViewById(R.id.addreview).performClick();
        assertEquals("Please Login First...", ShadowToast.getTextOfLatestToast());
        assertTrue(compare.isFinishing());
        compare = compare(signIn(next(compare, LoginActivity.class)), HERITAGE, 2);

        row(compare, R.id.newslist, 0).findViewById(R.id.addreview).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        ((EditText) rating.findViewById(R.id.Review)).setText("No stars given");
        rating.findViewById(R.id.btnSubmit).performClick();
        // The toast text is trimmed before comparing; the rating dialog stays open when no star is
        // chosen.
        assertEquals("Plase Select Star for Review.", ShadowToast.getTextOfLatestToast().trim());
        assertTrue(rating.isShowing());
        // Idles once more so that any send already queued would reach the server before the check
        // that nothing arrived.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.reviewWithText("No stars given"));
    }

    @Test
    public void tellingWithoutReviewsSaysNoReviewFound() {
        NewsCompare compare = compare(openMain(), HERITAGE, 2);
        row(compare, R.id.newslist, 1).findViewById(R.id.reviewmain).performClick();
        ReviewList reviews = next(compare, ReviewList.class);
        // The second telling has no reviews, so the review list answers with a titled dialog, and
        // its OK button finishes that screen.
        AlertDialog none = answer();
        assertEquals("No Review Found", shadowOf(none).getTitle().toString());
        none.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reviews.isFinishing());
    }
}
