/*
 * Drives the app's activities under Robolectric against a NewsApiServer instance. The tests check
 * both what the user sees (toasts, dialogs, drawer items, list rows) and what the server records
 * (users, stories, notification subscriptions). Each test opens activities through the helpers
 * inherited from AppTestBase, acts by clicking views or feeding activity results, then asserts on
 * shadows and on server fields. Results of network calls arrive asynchronously, so checks on them
 * go through waitFor. The private helpers at the end read view text, build a small JPEG, unwrap
 * chooser intents, fire drawer items and fill the drop-down and text fields.
 */
package news.compare.review.bengali_news_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import newsapi.NewsApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class AccountAndAddNewsTest extends AppTestBase {

    /**
     * Signs in with Google extras and checks four things: the success toast, the server's user
     * record (name and photo URL), the drawer header, and the swap of the login menu item for
     * add_news.
     */
    @Test
    public void signInShowsTheUserInTheDrawer() {
        // The server gets a real JPEG first, and the photo URL built next points into its uploads,
        // so loading the picture has bytes to decode.
        server.uploads.add(jpeg());
        String photo = server.baseUrl() + "uploads/1.jpg";
        MainActivity main = signIn(openLogin(openMain()), new Intent().putExtra(GoogleSignInApi.EXTRA_ID, "google-42")
                .putExtra(GoogleSignInApi.EXTRA_DISPLAY_NAME, "Mita Sen").putExtra(GoogleSignInApi.EXTRA_EMAIL, "mita@example.com")
                .putExtra(GoogleSignInApi.EXTRA_PHOTO_URL, photo));
        assertTrue(ShadowToast.showedToast("Login Success"));
        NewsApiServer.User user = server.userWithSignup("google-42");
        assertEquals("Mita Sen", user.name);
        assertEquals(photo, user.image);
        NavigationView nav = main.findViewById(R.id.nav_view);
        View header = nav.getHeaderView(0);
        assertEquals("Mita Sen", text(header.findViewById(R.id.usernames)));
        assertEquals("mita@example.com", text(header.findViewById(R.id.usermail)));
        ImageView picture = header.findViewById(R.id.userimage);
        // The picture loads asynchronously; the check passes once the drawable is no longer the
        // default useroption resource.
        waitFor("the user's picture", () -> shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.useroption);
        // After sign-in the login item is gone from the menu and the add_news item is present.
        assertNull(nav.getMenu().findItem(R.id.login_user));
        assertNotNull(nav.getMenu().findItem(R.id.add_news));
        drawer(main, R.id.Declaration); // the app's address stays apart from the user's
        ShadowDialog.getLatestDialog().findViewById(R.id.mail).performClick();
        // chosen unwraps the chooser; getSchemeSpecificPart drops the scheme, leaving the bare
        // address for the comparison.
        assertEquals(server.settings.email, chosen(main).getData().getSchemeSpecificPart());
    }

    /**
     * A cancelled Google result shows the retry toast and keeps LoginActivity open. Leaving with
     * cancel returns to a MainActivity that still offers login, and MainActivity.userid stays
     * null.
     */
    @Test
    public void cancelledSignInStaysSignedOut() {
        MainActivity main = openMain();
        LoginActivity login = openLogin(main);
        login.findViewById(R.id.sign_in_button).performClick();
        // The sign-in button starts an activity for result; the test answers that same request
        // with RESULT_CANCELED and an empty intent.
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals("Please Try Again Letter. ", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // The server ends with exactly one user record, so the cancelled attempt created none of
        // its own.
        assertEquals(1, server.users.size());
        login.findViewById(R.id.cancel).performClick();
        MainActivity back = next(login, MainActivity.class);
        NavigationView nav = back.findViewById(R.id.nav_view);
        assertNotNull(nav.getMenu().findItem(R.id.login_user));
        assertNull(MainActivity.userid);
    }

    /**
     * Builds a story from two tellings: the first with a picked medium and an uploaded image, the
     * second with a typed medium. After submit, the test checks the server's record, that the form
     * list empties, that the media drop-down still filters, and that the new headline leads the
     * main pager.
     */
    @Test
    public void addStoryWithTwoTellings() throws Exception {
        // Storage permission is granted before AddNews opens, so the image step runs without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = signIn(openMain());
        AddNews add = openAddNews(main);
        pick(add.findViewById(R.id.category), "Sports");
        pick(add.findViewById(R.id.medianame), "Morning Ledger");
        // A null medium keeps "Morning Ledger" as picked from the drop-down.
        type(add, null, "https://ledger.example/final", "Town club lifts the cup", "The final ended 2-1.");
        add.findViewById(R.id.uploadimg).performClick();
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        // The content URI is only a key: the shadow content resolver serves the generated JPEG
        // bytes when AddNews opens it.
        Uri picture = Uri.parse("content://com.android.providers.media.documents/document/image%3A5");
        shadowOf(add.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg()));
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        add.findViewById(R.id.addtolist).performClick();
        assertEquals("News Added Successfully", ShadowToast.getTextOfLatestToast());
        // The second telling types its medium name instead of picking it; the server still
        // resolves it to that medium's media_id, as checked below.
        type(add, "Riverside Web News", "https://riverside.example/cup", "Cup goes to the town club", "Fans celebrated late.");
        add.findViewById(R.id.addtolist).performClick();
        assertEquals(2, itemCount(add, R.id.newslistdata));
        add.findViewById(R.id.submit).performClick();
        waitFor("the story on the server", () -> server.storyWithHeadline("Town club lifts the cup") != null);
        NewsApiServer.Story story = server.storyWithHeadline("Town club lifts the cup");
        // The test expects the Sports pick to be sent as category_id "3".
        assertEquals("3", story.category_id);
        assertEquals(server.mediumNamed("Morning Ledger").media_id, story.tellings.get(0).media_id);
        // Only the first telling had an image attached, and its image field must be filled.
        assertFalse(story.tellings.get(0).image.isEmpty());
        assertEquals(server.mediumNamed("Riverside Web News").media_id, story.tellings.get(1).media_id);
        waitFor("the list emptied", () -> itemCount(add, R.id.newslistdata) == 0);
        assertEquals("News Added Successfully.", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
        AutoCompleteTextView medium = add.findViewById(R.id.medianame);
        medium.setText("Morning"); // the media list outlives the reply
        // Typing "Morning" should filter the adapter down to the single "Morning Ledger" entry.
        waitFor("the match", () -> medium.getAdapter().getCount() == 1);
        pick(medium, "Morning Ledger");
        // Picking from the drop-down stores that medium's id in the public addmediaid field.
        assertEquals(server.mediumNamed("Morning Ledger").media_id, add.addmediaid);
        MainActivity again = openMain();
        ViewPager top = again.findViewById(R.id.pager);
        // instantiateItem builds page 0 of the pager's adapter in a throwaway FrameLayout, so its
        // titlenews view can be read directly.
        View first = (View) top.getAdapter().instantiateItem(new FrameLayout(again), 0);
        assertEquals("Town club lifts the cup", text(first.findViewById(R.id.titlenews)));
    }

    /**
     * Walks the validation order on the add button: category first, then link present, link
     * well-formed, title, description and medium. Each failure shows its toast and adds no row,
     * and submitting a single telling shows the minimum-two dialog without creating a story.
     */
    @Test
    public void addNewsChecksEachFieldAndSendsNothing() {
        AddNews add = openAddNews(signIn(openMain()));
        // Captured before any click so the final check proves nothing reached the server.
        int stories = server.stories.size();
        add.findViewById(R.id.addtolist).performClick();
        assertEquals("Please Select News Category", ShadowToast.getTextOfLatestToast());
        pick(add.findViewById(R.id.category), "Science");
        // Columns: link, title, description, medium, expected toast. Each row breaks exactly one
        // field, e.g. the second row's "not a link" passes the empty check but fails the format
        // check.
        String[][] cases = {
                {"", "Title", "Text", "Daily", "Please Insert News Link"},
                {"not a link", "Title", "Text", "Daily", "Please Insert Proper Link"},
                {"https://daily.example/a", "", "Text", "Daily", "Please Insert News Titel"},
                {"https://daily.example/a", "Title", "", "Daily", "Please Insert News Description"},
                {"https://daily.example/a", "Title", "Text", "", "Please Insert Media Name"}};
        for (String[] c : cases) {
            // type takes the medium first, so the table's fourth column is passed ahead of the
            // other three; "" clears the medium while null would keep it.
            type(add, c[3], c[0], c[1], c[2]);
            add.findViewById(R.id.addtolist).performClick();
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, itemCount(add, R.id.newslistdata));
        type(add, "Daily", "https://daily.example/a", "Title", "Text");
        add.findViewById(R.id.addtolist).performClick();
        add.findViewById(R.id.submit).performClick();
        // One valid row is in the list, so submit stops at the dialog whose message starts with
        // "Please insert minimum two news".
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).startsWith("Please insert minimum two news"));
        assertEquals(stories, server.stories.size());
    }

    /**
     * The first MainActivity start sends one subscription and toasts; a second start sends none.
     */
    @Test
    public void notificationIdsAreSentOncePerRegistration() throws Exception {
        openMain();
        waitFor("the subscription", () -> ShadowToast.showedToast("Notification Subscribe"));
        assertEquals(1, server.subscriptions.size());
        assertEquals("1", server.subscriptions.get(0).app_id);
        server.subscriptions.clear();
        openMain();
        Thread.sleep(500); // time for a request it should not send
        assertEquals(0, server.subscriptions.size());
    }

    @Test
    public void messageShowsTheNotificationAndBackOpensTheApp() {
        // Clears StepperActivity.isopen so the first Message runs with that flag unset.
        StepperActivity.isopen = null;
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), Message.class)
                .putExtra("title1", "Exam dates out").putExtra("message1", "See the board's list.");
        Message message = Robolectric.buildActivity(Message.class, opened).setup().get();
        assertEquals("Exam dates out", text(message.findViewById(R.id.tvtitle)));
        assertEquals("See the board's list.", text(message.findViewById(R.id.tvmsg)));
        message.onBackPressed();
        // With the flag unset, back launches StepperActivity and finishes the message screen.
        assertEquals(StepperActivity.class.getName(), shadowOf(message).getNextStartedActivity().getComponent().getClassName());
        assertTrue(message.isFinishing());

        // After startApp, back on a second Message with the same extras starts no activity.
        startApp();
        Message second = Robolectric.buildActivity(Message.class, opened).setup().get();
        second.onBackPressed();
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    /**
     * Visits the declaration dialog and its mail button, then share, more apps, rate and the
     * back-press exit prompt, checking each intent's action and target.
     */
    @Test
    public void drawerDeclarationShareMoreRateAndExit() {
        MainActivity main = openMain();
        drawer(main, R.id.Declaration);
        Dialog declaration = ShadowDialog.getLatestDialog();
        assertEquals(server.settings.declaration, text(declaration.findViewById(R.id.dic)));
        declaration.findViewById(R.id.mail).performClick();
        Intent mail = chosen(main);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(server.settings.email, mail.getData().getSchemeSpecificPart());
        drawer(main, R.id.nav_share);
        Intent share = chosen(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text must carry the app's own package id in a details?id= link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=news.compare.review.bengali_news_live"));
        drawer(main, R.id.nav_more);
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The developer page id comes from the server's settings field more2.
        assertEquals("https://play.google.com/store/apps/developer?id=" + server.settings.more2, more.getData().toString());
        drawer(main, R.id.nav_rate);
        assertEquals("market://details?id=news.compare.review.bengali_news_live", shadowOf(main).getNextStartedActivity().getData().toString());
        main.onBackPressed();
        assertEquals("Are you sure you want to Exit?", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
    }

    /**
     * Casts to TextView, so passing any other view type throws ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * A 4x4 ARGB bitmap compressed as JPEG at quality 90 yields a small but valid image for
     * uploads and gallery results.
     */
    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Consumes the next started intent, asserts it is a chooser and returns the intent wrapped in
     * EXTRA_INTENT.
     */
    private static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Runs the drawer menu item's action directly, as a tap would, with flags 0.
     */
    private static void drawer(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    private static LoginActivity openLogin(MainActivity main) {
        drawer(main, R.id.login_user);
        return next(main, LoginActivity.class);
    }

    /**
     * Returns only after the medium field's adapter has entries, because the media list arrives
     * from the server after the screen opens.
     */
    private static AddNews openAddNews(MainActivity main) {
        drawer(main, R.id.add_news);
        AddNews add = next(main, AddNews.class);
        waitFor("the media list", () -> ((AutoCompleteTextView) add.findViewById(R.id.medianame)).getAdapter().getCount() > 0);
        return add;
    }

    /** Opens the field's drop-down and taps the entry with this text. */
    private static void pick(AutoCompleteTextView field, String text) {
        field.showDropDown();
        // The loop has no upper bound, so the text must be in the adapter or the scan runs past
        // its end.
        int i = 0;
        while (!text.equals(field.getAdapter().getItem(i))) i++;
        assertTrue(field.isPopupShowing());
        // Reads AutoCompleteTextView's private mPopup field by reflection to reach the drop-down's
        // ListView.
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(field, "mPopup")).getListView();
        // Clicks row i with the view built by the adapter for that position, so the field's
        // item-click handling runs as for a real tap; the assertion then checks that the field
        // shows the picked text.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        assertEquals(text, field.getText().toString());
    }

    /** Types a telling; a null medium keeps the one picked. */
    private static void type(Activity a, String medium, String link, String title, String description) {
        // A null medium leaves the field untouched, while an empty string clears it; the other
        // three fields are always overwritten.
        if (medium != null) ((TextView) a.findViewById(R.id.medianame)).setText(medium);
        ((TextView) a.findViewById(R.id.newslink)).setText(link);
        ((TextView) a.findViewById(R.id.newstitel)).setText(title);
        ((TextView) a.findViewById(R.id.newsdisc)).setText(description);
    }
}
