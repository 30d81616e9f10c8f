/*
 * Exercises the media screens against the local API server: the bottom-navigation tabs that fill a
 * three-column grid, one medium's details with its links and reviews, filtering the grid by
 * language or by name, and the drawer's add-media form with its checks. names binds every grid row
 * to read its medium name, and openTab waits until that list equals the expected names in order,
 * so tab switches and server answers are awaited rather than assumed. Tests that add or review
 * media sign in first through the base class, and openAddMedia and paste prepare the form and the
 * clipboard it reads from.
 */
package news.compare.review.bengali_news_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import newsapi.NewsApiServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8, 9 and 12: the media grid, one medium's screen and the add-a-medium form. */
public class MediaTest extends AppTestBase {

    /**
     * Binds each row through the adapter instead of reading laid-out children, so rows off screen
     * are counted too; a missing list or adapter gives an empty list.
     */
    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < itemCount(activity, R.id.medialistview); i++) {
            names.add(text(row(activity, R.id.medialistview, i).findViewById(R.id.medianame)));
        }
        return names;
    }

    /**
     * A view that is not a TextView throws ClassCastException here.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void edit(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens a tab of the grid and waits for the given media, in the grid's order. */
    private static void openTab(MainActivity main, int item, String... media) {
        // Clicks the tab's own view inside the bottom navigation, as a finger would. The whole
        // name list is compared, so the wait lasts both while the old tab's media are still shown
        // and while the new ones load.
        main.findViewById(R.id.navigation).findViewById(item).performClick();
        waitFor("the media grid", () -> names(main).equals(Arrays.asList(media)));
    }

    private MediaDetails openMedium(MainActivity main, int i, String name) {
        row(main, R.id.medialistview, i).findViewById(R.id.maincard).performClick();
        MediaDetails details = next(main, MediaDetails.class);
        // The medium's data come after the screen starts, so the wait ends only when the name
        // shown matches.
        waitFor("the medium", () -> text(details.findViewById(R.id.medianame)).equals(name));
        return details;
    }

    @Test
    public void newspapersAndOtherMediaInAGrid() {
        MainActivity main = openMain();
        openTab(main, R.id.navigation_dashboard, "Dainik Khabar", "Morning Ledger", "Sandhya Patrika");
        RecyclerView grid = main.findViewById(R.id.medialistview);
        // The grid uses three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("5.0", text(row(main, R.id.medialistview, 0).findViewById(R.id.star)));
        RecyclerView.Adapter<RecyclerView.ViewHolder> cards = grid.getAdapter();
        // Binds one holder to row 0 and then to row 1, as the grid does when it reuses a card; the
        // star text must be reset to empty for a medium without reviews instead of keeping row 0's
        // "5.0".
        RecyclerView.ViewHolder recycled = cards.createViewHolder(grid, cards.getItemViewType(0));
        cards.bindViewHolder(recycled, 0);
        cards.bindViewHolder(recycled, 1); // Morning Ledger has no reviews
        assertEquals("", text(recycled.itemView.findViewById(R.id.star)));
        openTab(main, R.id.navigation_notifications, "Channel Ekota", "City Wave TV", "Desh Samachar Live");
    }

    @Test
    public void oneMediumItsLinksReviewsAndAReview() {
        MainActivity main = signIn(openMain());
        String about = "Dainik Khabar is a daily newspaper of West Bengal.\n";
        // Six copies of a one-line sentence make the description long enough for the details
        // screen to cut it and append READ MORE; the server is changed before the medium is
        // opened, so the details request gets the long text.
        server.mediumNamed("Dainik Khabar").description = about.repeat(6);
        openTab(main, R.id.navigation_dashboard, "Dainik Khabar", "Morning Ledger", "Sandhya Patrika");
        MediaDetails details = openMedium(main, 0, "Dainik Khabar");
        assertEquals("West Bengal", text(details.findViewById(R.id.mediastate)));
        assertEquals("Bengali", text(details.findViewById(R.id.medialang)));
        assertEquals("5.0", text(details.findViewById(R.id.rattext)));
        waitFor("READ MORE", () -> text(details.findViewById(R.id.mediadetail)).endsWith("READ MORE"));

        // The medium has two links; the second opens in WebActivity with its URL in the "link"
        // extra.
        assertEquals(2, itemCount(details, R.id.mediago));
        row(details, R.id.mediago, 1).findViewById(R.id.detailbutton).performClick();
        Intent web = shadowOf(details).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://epaper.dainik-khabar.example/", web.getStringExtra("link"));

        details.findViewById(R.id.viewreview).performClick();
        ReviewList reviews = next(details, ReviewList.class);
        waitFor("the reviews", () -> itemCount(reviews, R.id.reviewlist) == 1);
        assertEquals("Good local coverage every day.", text(row(reviews, R.id.reviewlist, 0).findViewById(R.id.review)));

        // The add button on the details screen opens the rating dialog for the medium itself, so
        // the stored review carries media_id "1" rather than a telling id.
        details.findViewById(R.id.addmedia).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(3);
        ((EditText) rating.findViewById(R.id.Review)).setText("Fair, some late corrections.");
        rating.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Thank You For Your Review.", shadowOf(answer()).getMessage().toString());
        NewsApiServer.Review sent = server.reviewWithText("Fair, some late corrections.");
        assertEquals("1", sent.media_id);
        assertEquals(3, sent.rating);
        assertEquals(server.userWithSignup(TEST_SIGNUP).user_id, sent.user_id);
    }

    @Test
    public void addAMediumWithALinkAndALogo() throws Exception {
        MainActivity main = signIn(openMain());
        AddMedia add = openAddMedia(main);
        ((Spinner) add.findViewById(R.id.media_type)).setSelection(1);
        // paste puts the text on the clipboard and clicks the paste button beside the field.
        paste(add, "Ganga Barta TV", R.id.medianamebtn);
        edit(add, R.id.mediadisc, "A news channel of the Ganga delta.");
        ((Spinner) add.findViewById(R.id.lang_type)).setSelection(1);
        edit(add, R.id.refname, "Website");
        paste(add, "https://ganga-barta.example/", R.id.reflinkbtn);
        // addtolist moves the name and link pair into the form's link list, which then holds one
        // entry.
        add.findViewById(R.id.addtolist).performClick();
        assertEquals(1, itemCount(add, R.id.newslistdata));

        // A 4x4 PNG is registered under a content URI, so when the gallery result returns that URI
        // the form can read real image bytes; the server then holds a non-empty logo.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://gallery.example/images/7");
        shadowOf(add.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        add.findViewById(R.id.uploadimg).performClick();
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));

        add.findViewById(R.id.submit).performClick();
        AlertDialog answer = answer();
        assertEquals("Media Added Successfully.", shadowOf(answer).getMessage().toString());
        NewsApiServer.Medium medium = server.mediumNamed("Ganga Barta TV");
        assertEquals("2", medium.media_type);
        assertEquals("English", medium.language);
        assertEquals("https://ganga-barta.example/", medium.media_detail.get(0).url);
        assertFalse(medium.logo.isEmpty());
        // OK on the success dialog closes the form, and the new medium is then listed fourth in
        // the notifications tab after the three seeded ones.
        answer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the form to close", add::isFinishing);

        openTab(main, R.id.navigation_notifications, "Channel Ekota", "City Wave TV", "Desh Samachar Live", "Ganga Barta TV");
    }

    @Test
    public void languageFilterNarrowsTheGrid() {
        MainActivity main = openMain();
        openTab(main, R.id.navigation_dashboard, "Dainik Khabar", "Morning Ledger", "Sandhya Patrika");
        AutoCompleteTextView lang = main.findViewById(R.id.lang);
        // The language list fills from the server with two entries; tapping the field opens its
        // drop-down, and row 1 is picked.
        waitFor("the languages", () -> lang.getAdapter().getCount() == 2);
        lang.performClick();
        ListView choices = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        waitFor("the drop-down rows", () -> choices.getChildCount() == 2);
        assertEquals("English", text(choices.getChildAt(1)));
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        // The chosen language becomes the field's hint, and the grid narrows to the one English
        // newspaper.
        assertEquals("English", lang.getHint().toString());
        waitFor("English newspapers", () -> names(main).equals(Arrays.asList("Morning Ledger")));
    }

    @Test
    public void searchByNameNarrowsTheGrid() {
        MainActivity main = openMain();
        openTab(main, R.id.navigation_notifications, "Channel Ekota", "City Wave TV", "Desh Samachar Live");
        main.findViewById(R.id.search_button).performClick();
        EditText box = main.findViewById(R.id.search_src_text);
        // The upper-case "WAVE" matches a mixed-case name, so the search ignores case; clearing
        // the box brings back all three media.
        box.setText("WAVE");
        waitFor("the match", () -> names(main).equals(Arrays.asList("City Wave TV")));
        box.setText("");
        waitFor("all media", () -> names(main).size() == 3);
    }

    @Test
    public void addMediaChecksGiveTheirMessageAndSendNothing() {
        MainActivity main = signIn(openMain());
        AddMedia add = openAddMedia(main);
        // Keeps the dialog shown before any check; the final assertSame shows that no progress
        // dialog opened, so no add request went out.
        Dialog before = ShadowDialog.getLatestDialog();
        // With both reference fields empty the link is refused with a toast.
        add.findViewById(R.id.addtolist).performClick();
        assertTrue(ShadowToast.showedToast("Refer Name And URL Can Not Blank..."));
        edit(add, R.id.refname, "Website");
        // A name with text that is not a URL gets its own message, and the link list stays empty.
        edit(add, R.id.reflink, "not a link");
        add.findViewById(R.id.addtolist).performClick();
        assertEquals("Media URL Must Web URL of media...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, itemCount(add, R.id.newslistdata));
        // An empty name with a valid link falls back to the blank message, so both reference
        // fields are required.
        edit(add, R.id.refname, "");
        edit(add, R.id.reflink, "https://ganga-barta.example/");
        add.findViewById(R.id.addtolist).performClick();
        assertEquals("Refer Name And URL Can Not Blank...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, itemCount(add, R.id.newslistdata));
        edit(add, R.id.refname, "Website");

        edit(add, R.id.medianame, "Ganga Barta TV");
        edit(add, R.id.mediadisc, "A news channel.");
        // Name and description are filled but the link list is still empty, so submit is refused.
        add.findViewById(R.id.submit).performClick();
        assertEquals("fields can not be blank", ShadowToast.getTextOfLatestToast());
        // A link is added this time but the name is cleared, and submit is refused with the same
        // message.
        edit(add, R.id.reflink, "https://ganga-barta.example/");
        add.findViewById(R.id.addtolist).performClick();
        edit(add, R.id.medianame, "");
        add.findViewById(R.id.submit).performClick();
        assertEquals("fields can not be blank", ShadowToast.getTextOfLatestToast());
        // Idles the main looper for half a second, giving any request that submit might have
        // started time to show its dialog.
        long until = System.currentTimeMillis() + 500;
        waitFor("a moment", () -> System.currentTimeMillis() > until);
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void addMediaWithoutTheStateListSendsNothing() {
        // With the server's state list emptied, the form reports that states will load later; even
        // with every field filled and a link added, submit is refused.
        server.states.clear();
        MainActivity main = signIn(openMain());
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.add_media, 0);
        AddMedia add = next(main, AddMedia.class);
        waitFor("the refused state list", () -> ShadowToast.showedToast("All State Will Load soon"));
        edit(add, R.id.medianame, "Ganga Barta TV");
        edit(add, R.id.mediadisc, "A news channel.");
        edit(add, R.id.refname, "Website");
        edit(add, R.id.reflink, "https://ganga-barta.example/");
        add.findViewById(R.id.addtolist).performClick();
        add.findViewById(R.id.submit).performClick();
        assertEquals("fields can not be blank", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void demoSettingsOpenAMediumsLinkOutsideTheApp() {
        // With this server setting, a medium's link opens in an outside VIEW intent instead of
        // WebActivity, as it does in oneMediumItsLinksReviewsAndAReview.
        server.settings.more3 = "demo";
        MainActivity main = openMain();
        openTab(main, R.id.navigation_notifications, "Channel Ekota", "City Wave TV", "Desh Samachar Live");
        MediaDetails details = openMedium(main, 0, "Channel Ekota");
        row(details, R.id.mediago, 0).findViewById(R.id.detailbutton).performClick();
        Intent browser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://ekota-tv.example/live", browser.getDataString());
    }

    @Test
    public void signedOutAMediumWithNoReviews() {
        // Signed out, the second newspaper, which has no reviews, shows the no-review dialog and
        // an empty list; adding a review asks for login with a toast and starts LoginActivity.
        MainActivity main = openMain();
        openTab(main, R.id.navigation_dashboard, "Dainik Khabar", "Morning Ledger", "Sandhya Patrika");
        MediaDetails details = openMedium(main, 1, "Morning Ledger");
        details.findViewById(R.id.viewreview).performClick();
        ReviewList reviews = next(details, ReviewList.class);
        assertEquals("No Review Found", shadowOf(answer()).getTitle().toString());
        assertEquals(0, itemCount(reviews, R.id.reviewlist));
        details.findViewById(R.id.addmedia).performClick();
        assertEquals("Please Login First...", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    private AddMedia openAddMedia(MainActivity main) {
        // Grants storage write permission to the app before the form opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.add_media, 0);
        AddMedia add = next(main, AddMedia.class);
        // The form's state spinner fills from the server, so the helper returns only once both
        // states are in.
        waitFor("the states", () -> ((Spinner) add.findViewById(R.id.mediastate)).getCount() == 2);
        return add;
    }

    private static void paste(Activity activity, String text, int button) {
        // The clipboard holds one plain-text clip, which the clicked paste button then reads into
        // its field.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", text));
        activity.findViewById(button).performClick();
    }
}
