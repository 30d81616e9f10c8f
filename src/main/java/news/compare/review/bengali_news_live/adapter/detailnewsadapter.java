/*
 * Binds news comparison items to detailnewscard rows. Each row shows the headline and description
 * rendered from HTML in bold Arial, the source media, the upload time, the review count, an image
 * and a rating bar filled from the average rating. The description collapses to two lines behind
 * Read More, except that position 0 starts expanded. Tapping the card opens the item URL in
 * WebActivity unless the stored Hawk value "More3" equals R.string.flag. Both the review area and
 * the add-review label call NewsClick.ClickReview, and share goes to Andyutil.shareapp.
 */
package news.compare.review.bengali_news_live.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.orhanobut.hawk.Hawk;

import java.util.List;

import news.compare.review.bengali_news_live.R;
import news.compare.review.bengali_news_live.WebActivity;
import news.compare.review.bengali_news_live.extra.Andyutil;
import news.compare.review.bengali_news_live.interfacenow.NewsClick;
import news.compare.review.bengali_news_live.model.newscomparemodel.DataItem;

public class detailnewsadapter extends RecyclerView.Adapter<detailnewsadapter.MyViewHolder> {

    private Context mContext;
    NewsClick listener;
    private List<DataItem> catList ;

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView titlenews,discnews,medianame;
        TextView pubtime,reviewno,readin;
        RatingBar newsrat;
        ImageView imagecmpr;
        LinearLayout reviewmain,sharenow;
        TextView addreview;
        TextView Readmore;

        public MyViewHolder(View view) {
            super(view);
            titlenews = view.findViewById(R.id.titlenews);
            discnews = view.findViewById(R.id.discnews);
            medianame = view.findViewById(R.id.medianame);
            pubtime = view.findViewById(R.id.pubtime);
            reviewno = view.findViewById(R.id.reviewno);
            readin = view.findViewById(R.id.readin);
            imagecmpr = view.findViewById(R.id.newsimage);
            newsrat = view.findViewById(R.id.newsrat);
            Readmore = view.findViewById(R.id.Readmore);
            reviewmain = view.findViewById(R.id.reviewmain);
            sharenow = view.findViewById(R.id.sharenow);
            addreview = view.findViewById(R.id.addreview);

        }
    }


    public detailnewsadapter(Context mContext, List<DataItem> api, NewsClick passnewsinterface) {
        this.mContext = mContext;
        this.catList = api;
        this.listener=passnewsinterface;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.detailnewscard, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final DataItem newscompare = catList.get(position);
        // The typeface is created from assets on each bind, and the title and description are both
        // set bold.
        Typeface typeface = Typeface.createFromAsset(mContext.getApplicationContext().getAssets(), "fonts/arial.ttf");
        holder.titlenews.setTypeface(typeface, Typeface.BOLD);
        holder.discnews.setTypeface(typeface, Typeface.BOLD);
        holder.titlenews.setText(Html.fromHtml(newscompare.getHeadline()));
        holder.discnews.setText(Html.fromHtml(newscompare.getDescription()));

        // the first item starts expanded
        if(position==0)
        {
            holder.discnews.setMaxLines(Integer.MAX_VALUE);
            holder.Readmore.setText("Read Less");

        }
        else
        {
            // This explicit collapse is required for every other position. A holder recycled from
            // position 0 would otherwise keep showing the full text and "Read Less".
            holder.discnews.setMaxLines(2);
            holder.Readmore.setText("Read More");
        }
        holder.Readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the only record of state. When it reads "Read Less" the text
                // is expanded, so a tap collapses it to two lines. Otherwise the tap lifts the
                // limit.
                if(holder.Readmore.getText().toString().equals("Read Less"))
                {
                    holder.discnews.setMaxLines(2);
                    holder.Readmore.setText("Read More");
                }
                else
                {
                    holder.discnews.setMaxLines(Integer.MAX_VALUE);
                    holder.Readmore.setText("Read Less");
                }
            }
        });
        // For example, a media name of "Daily" gives the label "Read In Daily".
        holder.readin.setText("Read In "+newscompare.getMediaName());
        // The count is shown as given, so a total of "3" reads "3 Review".
        holder.reviewno.setText(newscompare.getTotalReview()+" Review");
        holder.pubtime.setText((newscompare.getUplodedAt()));

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.renamenews)
                .error(R.drawable.renamenews) ;

        Glide.with(mContext).load(newscompare.getImage()).apply(requestOptions).into(holder.imagecmpr);


        // Float.parseFloat throws on both null and non-numeric text. For example, "3.5" sets the
        // bar to 3.5.
        float val = 0;
        try
        {
            val = Float.parseFloat(newscompare.getAvgRating());
        }
        catch(Exception e)
        {
            // a missing or malformed rating stays 0
        }
        holder.newsrat.setRating(val);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value is compared on each tap. When it equals R.string.flag, tapping
                // the card does nothing.
                if (!Hawk.get("More3").equals(mContext.getString(R.string.flag)))
                {
                    Intent i = new Intent(mContext, WebActivity.class);
                    i.putExtra("link", newscompare.getUrl());
                    // FLAG_ACTIVITY_NEW_TASK lets the web view start even when mContext is not an
                    // Activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                }

            }
        });

        holder.reviewmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the review area and tapping add-review share this callback. Here it
                // passes false with an empty headline, while add-review passes true with the
                // headline, so the boolean is what tells the two apart.
                listener.ClickReview(newscompare.getNewsDetailId(), false, "");


            }
        });
        holder.sharenow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Andyutil.shareapp(mContext,newscompare.getHeadline(),newscompare.getUrl());

            }
        });
        holder.addreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The headline goes along only on this path, for use by the add-review flow.
                listener.ClickReview(newscompare.getNewsDetailId(),true,newscompare.getHeadline());


            }
        });

    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

}
