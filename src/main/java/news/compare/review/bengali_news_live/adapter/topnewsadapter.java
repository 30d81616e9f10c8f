/*
 * Shows news DataItem cards from the topnewscard layout in a RecyclerView, skipping the first
 * NewsListFragment.inpager entries of the list it is given. Each bind fills a bold HTML headline
 * with a three-line Read More toggle, the review count, the upload time, the average rating and a
 * Glide-loaded image. Taps go to the NewsClick listener: the whole card reports the news id, and
 * the review area reports the news detail id. getItemCount and onBindViewHolder both read the
 * static offset on every call, so it has to stay the same while the adapter is attached, or
 * positions and count stop matching.
 */
package news.compare.review.bengali_news_live.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import news.compare.review.bengali_news_live.R;
import news.compare.review.bengali_news_live.fragments.NewsListFragment;
import news.compare.review.bengali_news_live.interfacenow.NewsClick;
import news.compare.review.bengali_news_live.model.newslistmodel.DataItem;

public class topnewsadapter extends RecyclerView.Adapter<topnewsadapter.MyViewHolder> {

    private Context mContext;
    private List<DataItem> catList;
    NewsClick listener;

    /**
     * Holds the card's views; reviewmain is the tap target that opens the review list for this
     * card.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titlenews,medianame,newstime,totalreview,Readmore;
        ImageView newsimg;
        RatingBar retbar;
        LinearLayout sharenow;
        LinearLayout reviewmain;
        public MyViewHolder(View view) {
            super(view);
            titlenews=view.findViewById(R.id.titlenews);
            medianame=view.findViewById(R.id.medianame);
            newstime=view.findViewById(R.id.newstime);
            totalreview=view.findViewById(R.id.totalreview);
            Readmore=view.findViewById(R.id.Readmore);
            newsimg=view.findViewById(R.id.newsimg);
            retbar=view.findViewById(R.id.retbar);
            reviewmain=view.findViewById(R.id.reviewmain);

        }
    }


    public topnewsadapter(Context mContext, List<DataItem> catList,NewsClick listener) {
        this.mContext = mContext;
        this.catList = catList;
        this.listener=listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                . inflate(R.layout.topnewscard, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Shifts the adapter position by the static inpager offset. With 10 items and inpager 3,
        // getItemCount returns 7, position 0 binds list index 3 and position 6 binds index 9.
        int newpos=position+NewsListFragment.inpager;
        final DataItem cat =catList.get(newpos);
        final Typeface font = Typeface.createFromAsset(mContext.getApplicationContext().getAssets(), "fonts/arial.ttf");
        holder.titlenews.setTypeface(font, Typeface.BOLD);
        // The headline is parsed as HTML, so entities and tags in it show as formatted text
        // instead of raw markup.
        holder.titlenews.setText(Html.fromHtml(cat.getHeadline()));
        // Each bind collapses the headline back to three lines and resets the label, since a
        // recycled holder may carry another card's expanded state.
        holder.titlenews.setMaxLines(3);
        holder.Readmore.setText("Read More");
        holder.Readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the only record of the state: "Read Less" means expanded, so a
                // click collapses to three lines, and any other label expands without limit.
                if (holder.Readmore.getText().toString().equals("Read Less")){
                    holder.titlenews.setMaxLines(3);
                    holder.Readmore.setText("Read More");
                }else {
                    holder.titlenews.setMaxLines(Integer.MAX_VALUE);
                    holder.Readmore.setText("Read Less");
                }
            }
        });
        holder.totalreview.setText(cat.getTotalReview()+" Review");
        holder.newstime.setText(cat.getUplodedAt());
        // A null or unparseable average rating is swallowed and shows as zero stars.
        float total = 0;
        try {
            total=Float.parseFloat(cat.getAvgRating());
        }catch (Exception e){

        }
        holder.retbar.setRating(total);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.renamenews)
                .error(R.drawable.renamenews);
        // The image URL is trimmed of surrounding whitespace before Glide loads it; renamenews
        // shows while loading and on failure.
        Glide.with(mContext)
                .load(cat.getImage().trim())
                .apply(options)
                .into(holder.newsimg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.Clicknews(cat.getNewsId());
            }
        });
        holder.reviewmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same three arguments are sent by toppager's review tap, so both views open
                // the review list the same way.
                listener.ClickReview(cat.getNewsDetailId(),false,"");
            }
        });


    }

    @Override
    public int getItemCount() {
        // Subtracts the same offset that onBindViewHolder adds, so every counted position maps to
        // an existing list index.
        return catList.size()-NewsListFragment.inpager;
    }
}
