/*
 * Handles the OK button of the dialog that shows the server's reply to a media submission by
 * dismissing it and finishing the AddMedia activity.
 */
package news.compare.review.bengali_news_live;

import android.content.DialogInterface;

class AddMediaDialogListener implements DialogInterface.OnClickListener {
  final AddMedia activity;

  AddMediaDialogListener(AddMedia activity) { this.activity = activity; }

  @Override
  public void onClick(DialogInterface dialog, int which) {
      if (which == DialogInterface.BUTTON_POSITIVE){
          dialog.dismiss();
          activity.finish();
      }
  }
}
