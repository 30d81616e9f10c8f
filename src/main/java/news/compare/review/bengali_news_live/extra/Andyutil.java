/*
 * Keeps at most one progress dialog in a static field: showing a new one first dismisses and
 * forgets the old one, and removing it when none is open only clears the field. Also opens a
 * plain-text share chooser whose body is the title, a newline, then the url.
 */
package news.compare.review.bengali_news_live.extra;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

public class Andyutil {

    private static ProgressDialog progressDialog;

    public static void showCustomProgressDialog(Context context, String message, boolean cancelable) {
        removeCustomProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void removeCustomProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later show always builds a fresh
        // dialog with the new context.
        progressDialog = null;
    }

    public static void shareapp(Context context, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
