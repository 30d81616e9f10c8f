/*
 * Shows a notification's title and text, taken from the intent extras "title1" and "message1", and
 * on back opens StepperActivity when its static isopen is null.
 */
package news.compare.review.bengali_news_live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class Message extends AppCompatActivity {
    TextView tvtitle, tvmsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        tvtitle = findViewById(R.id.tvtitle);
        tvmsg = findViewById(R.id.tvmsg);
        //get the intent with notification message and title via key-value pair
        for (String key : getIntent().getExtras().keySet())
             {

            if (key.equals("title1")) {
                tvtitle.setText(getIntent().getExtras().getString(key));
            }
            else if (key.equals("message1")) {
                tvmsg.setText(getIntent().getExtras().getString(key));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // This screen finishes in either case; StepperActivity is started first only when isopen
        // is null.
        if(StepperActivity.isopen==null){
            Intent msg = new Intent(Message.this, StepperActivity.class);
            startActivity(msg);

        }
        finish();
    }
}
