/*
 * Supplies ViewPager pages, one per DataItem in the list, each built from the slide layout with
 * the headline, review count, upload time, average-rating bar and a Glide-loaded image.
 * instantiateItem returns the inflated page view itself as the page key. That is why
 * isViewFromObject compares the view with the key, and why destroyItem removes that same object
 * from the container. Taps on the page go to NewsClick.Clicknews, taps on the review list area go
 * to NewsClick.ClickReview, and taps on the share area go to Andyutil.shareapp.
 */
package news.compare.review.bengali_news_live.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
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

import java.util.ArrayList;

import news.compare.review.bengali_news_live.R;
import news.compare.review.bengali_news_live.extra.Andyutil;
import news.compare.review.bengali_news_live.interfacenow.NewsClick;
import news.compare.review.bengali_news_live.model.newslistmodel.DataItem;

public class toppager extends PagerAdapter {
    private Context context;
    private ArrayList<DataItem> Newstop;
    private LayoutInflater inflater;
    NewsClick listener;
    /**
     * The inflater is taken once from the given context and reused for every page.
     */
    public toppager(Context context,ArrayList<DataItem> Newstop, NewsClick listener){
        this.context = context;
        this.Newstop = Newstop;
        this.listener=listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned, so removing it detaches
        // exactly that page.
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        // The count reads the list live, so a change to the list must be followed by
        // notifyDataSetChanged on the pager adapter.
        return Newstop.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Passing false keeps the page detached during inflation; it is added to the container
        // explicitly just before being returned.
        View myImageLayout = inflater.inflate(R.layout.slide, container, false);
        final DataItem item = Newstop.get(position);
        final ImageView myImage = myImageLayout
                .findViewById(R.id.image);
        TextView titlenews = myImageLayout
                .findViewById(R.id.titlenews);
        TextView medianame = myImageLayout
                .findViewById(R.id.medianame);
        TextView newstime = myImageLayout
                .findViewById(R.id.newstime);
        TextView totalreview = myImageLayout
                .findViewById(R.id.totalreview);

        RatingBar retbar = myImageLayout
                .findViewById(R.id.retbar);
        LinearLayout sharenow = myImageLayout
                .findViewById(R.id.sharenow);
        LinearLayout reviewlist = myImageLayout
                .findViewById(R.id.reviwlist);

        final Typeface font = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/arial.ttf");
        titlenews.setTypeface(font, Typeface.BOLD);
        titlenews.setText(Html.fromHtml(item.getHeadline()));
        totalreview.setText((item.getTotalReview())+" Review");
        newstime.setText(item.getUplodedAt());
        // A null or non-numeric average rating is ignored and leaves the bar empty.
        float total = 0;
        try {
            total=Float.parseFloat(item.getAvgRating());
        }catch (Exception e){

        }
        retbar.setRating(total);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.renamenews)
                .error(R.drawable.renamenews);
        Glide.with(context)
                .load(item.getImage().trim())
                .apply(options)
                .into(myImage);

        myImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.Clicknews(item.getNewsId());
            }
        });

        reviewlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ClickReview(item.getNewsDetailId(),false,"");
            }
        });

        sharenow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converting the HTML headline to a String strips its markup, so plain text is
                // shared together with the article URL.
                Andyutil.shareapp(context,Html.fromHtml(item.getHeadline()).toString(),item.getUrl());
            }
        });


        // The page is added at child index 0, and the returned view doubles as the key that
        // isViewFromObject checks.
        container.addView(myImageLayout, 0);
        return myImageLayout;
    }



}
