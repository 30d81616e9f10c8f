package news.compare.review.bengali_news_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import java.util.function.BooleanSupplier;

import newsapi.NewsApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Runs the app as a user does: the API replacement on 127.0.0.1, the app started from its launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected NewsApiServer server;

    @Before
    public void startServer() throws Exception {
        server = NewsApiServer.start(0, null);
        System.setProperty("restapi.url", server.baseUrl());
        System.setProperty("demoapi.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds; answers come from another thread. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The launcher screen, after its start data came in. */
    protected StepperActivity startApp() {
        StepperActivity stepper = Robolectric.buildActivity(StepperActivity.class).setup().get();
        Button next = stepper.findViewById(R.id.next);
        waitFor("the start button", () -> next.isEnabled());
        return stepper;
    }

    /** Starts the activity that the given one asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks "Click To Start..." and waits for the first tab's stories. */
    protected MainActivity openMain() {
        StepperActivity stepper = startApp();
        stepper.findViewById(R.id.next).performClick();
        MainActivity main = next(stepper, MainActivity.class);
        waitFor("the news list", () -> itemCount(main, R.id.newslist) > 0);
        return main;
    }

    /** The answer the screen shows in an alert dialog, after its progress dialog. */
    protected static AlertDialog answer() {
        waitFor("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static int itemCount(Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Binds row i of a list through the app's own adapter and returns its view. */
    @SuppressWarnings("unchecked")
    protected static View row(Activity activity, int recyclerId, int i) {
        RecyclerView list = activity.findViewById(recyclerId);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    // Sign-in, for the screens reached only when signed in.
    protected static final String TEST_SIGNUP = "test-google-0002";

    /** Signs in from the drawer: LoginActivity, the account picker's answer, then the new main screen. */
    protected MainActivity signIn(MainActivity main) {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.login_user, 0);
        return signIn(next(main, LoginActivity.class));
    }

    /** Signs in on this login screen as a user does: its sign-in button, then the account picker answers with an
     *  account (the sign-in stand-in's extras); returns the main screen it opens, with its stories in. */
    protected static MainActivity signIn(LoginActivity login) {
        return signIn(login, new Intent().putExtra(GoogleSignInApi.EXTRA_DISPLAY_NAME, "Rina Sen")
                .putExtra(GoogleSignInApi.EXTRA_EMAIL, "rina.sen@example.com").putExtra(GoogleSignInApi.EXTRA_ID, TEST_SIGNUP));
    }

    /** The same with the account that the picker answers with. */
    protected static MainActivity signIn(LoginActivity login, Intent account) {
        login.findViewById(R.id.sign_in_button).performClick();
        Intent ask = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, ask.getAction());
        shadowOf(login).receiveResult(ask, Activity.RESULT_OK, account);
        waitFor("the sign-in", login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        waitFor("the news list", () -> itemCount(main, R.id.newslist) > 0);
        return main;
    }
}
