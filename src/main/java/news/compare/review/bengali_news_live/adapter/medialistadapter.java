/*
 * Binds media list entries to medialist_sub rows. Each row shows the name in Arial and the logo
 * loaded by Glide with a placeholder. It also shows the rating twice, as text and as a bar scaled
 * down by five. Tapping the card reports the item's media id, not its position, to MediaClick. The
 * constructor keeps the caller's list, and setFilter swaps in a copy of a filtered list and
 * redraws all rows.
 */
package news.compare.review.bengali_news_live.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import news.compare.review.bengali_news_live.R;
import news.compare.review.bengali_news_live.interfacenow.MediaClick;
import news.compare.review.bengali_news_live.model.medialist.DataItem;

public class medialistadapter extends RecyclerView.Adapter<medialistadapter.MyViewHolder> {

    private Context mContext;
    private List<DataItem> catList ;

    MediaClick listner;

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView name,star;
        ImageView image;
        RatingBar mediarat;
        RelativeLayout maincard;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.medianame);
            star = view.findViewById(R.id.star);
            image = view.findViewById(R.id.image);
            mediarat = view.findViewById(R.id.mediarat);
            maincard= view.findViewById(R.id.maincard);

        }
    }


    public medialistadapter(Context mContext, List<DataItem> api,MediaClick mediaClick) {
        this.mContext = mContext;
        this.catList = api;
        this.listner=mediaClick;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.medialist_sub, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final DataItem news = catList.get(position);
        // A new Typeface is read from assets on each bind, so fonts/arial.ttf must exist.
        Typeface typeface = Typeface.createFromAsset(mContext.getApplicationContext().getAssets(), "fonts/arial.ttf");
        holder.name.setTypeface(typeface);
        holder.name.setText(news.getName());

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.mediaoption)
                .error(R.drawable.mediaoption);
        // While loading, or when the logo URL is null or fails, the mediaoption drawable is shown.
        Glide.with(mContext).load(news.getLogo()).apply(requestOptions).into(holder.image);
        float val = 0;
        try
        {
            val = Float.parseFloat(news.getRating());
        }
        catch(Exception e)
        {
            // a missing or malformed rating stays 0
        }
        // The text label appears only for a positive rating. A rating of "0", a negative value or
        // unparsable text leaves it blank, while a rating like "4.2" is shown exactly as the
        // server sent it.
        if(val>0)
        {
            holder.star.setText(news.getRating());
        }
        else
        {
            holder.star.setText("");
        }

        // The parsed rating is divided by five before it reaches the bar. For example, "4.5" gives
        // 0.9 and "5" gives 1.0, and an unparsable value stays 0.
        float rating = val / 5;
        holder.mediarat.setRating(rating);

        holder.maincard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The media id goes to the listener, so the callback does not depend on the row
                // position or on filtering.
                listner.ClickMedia(news.getMediaId());



            }
        });

    }

    @Override
    public int getItemCount() {
        return catList.size();
    }


    /**
     * Because the items are copied, the filtered list the caller passes in can be reused or
     * changed without affecting what is shown. Each call rebinds every row through
     * notifyDataSetChanged.
     */
    public void setFilter(ArrayList<DataItem> data) {

        this.catList=new ArrayList<>();
        this.catList.addAll(data);
        notifyDataSetChanged();
    }
}
