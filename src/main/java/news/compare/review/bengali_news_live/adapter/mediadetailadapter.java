/*
 * Shows each media detail link as a button in detailsub rows, labelled with the item's name. On
 * each tap the stored Hawk value "More3" is checked. If it matches R.string.flag the URL opens
 * through an ACTION_VIEW intent, otherwise it opens in WebActivity. The list is kept by reference
 * and there is no filter method, so the caller changes it and notifies the adapter.
 */
package news.compare.review.bengali_news_live.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import java.util.List;

import news.compare.review.bengali_news_live.R;
import news.compare.review.bengali_news_live.WebActivity;
import news.compare.review.bengali_news_live.model.detailmedia.MediaDetailItem;

public class mediadetailadapter extends RecyclerView.Adapter<mediadetailadapter.MyViewHolder> {

    private Context mContext;
    private List<MediaDetailItem> linklist ;

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView name;
        Button detailmedia;

        public MyViewHolder(View view) {
            super(view);

            detailmedia = view.findViewById(R.id.detailbutton);


        }
    }

    public mediadetailadapter(Context mContext, List<MediaDetailItem> linklist) {
        this.mContext = mContext;
        this.linklist = linklist;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.detailsub, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The item is captured as final so the click listener opens the URL of the item bound at
        // that time.
        final  MediaDetailItem link = linklist.get(position);
        holder.detailmedia.setText(link.getName());
        // The choice between external and in-app viewing is made at tap time, so changing the
        // stored value affects rows already on screen.
        holder.detailmedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // with the flag set the link opens in an external browser, otherwise in the in-app web view
                if (Hawk.get("More3").equals(mContext.getString(R.string.flag)))
                {
                    Intent intn = new Intent(Intent.ACTION_VIEW);
                    // Uri.parse does not check the text, so a malformed URL only fails when an
                    // activity tries to handle the intent.
                    intn.setData(Uri.parse(link.getUrl()));
                    mContext.startActivity(intn);
                }
                else
                {
                    Intent i = new Intent(mContext, WebActivity.class);
                    i.putExtra("link", link.getUrl());
                    // This path adds FLAG_ACTIVITY_NEW_TASK so the start also works from a
                    // non-Activity context.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return linklist.size();
    }

}
