/*
 * Binds a list of ReviewItem objects into RecyclerView rows inflated from reviewlist_sub, one row
 * per list entry. The adapter keeps the caller's list rather than a copy, so getItemCount and
 * onBindViewHolder always read its current contents. Each bind fills the reviewer name, review
 * time, a Glide-loaded avatar, a two-line collapsible review text and a star rating parsed from
 * the item's rating string.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import news.compare.review.bengali_news_live.R;
import news.compare.review.bengali_news_live.model.reviewlist.ReviewItem;

public class reviewadapter extends RecyclerView.Adapter<reviewadapter.MyViewHolder> {

    private Context mContext;
    private List<ReviewItem> catList;

    /**
     * Looks up the row's views once per inflated layout, so later binds reuse them without
     * searching the view tree; Readmore is the expand/collapse label under the review text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name,review,reviewat,totelreview,Readmore;
        ImageView image;
        RatingBar ratbar;
        public MyViewHolder(View view) {
            super(view);
            name=view.findViewById(R.id.username);
            reviewat=view.findViewById(R.id.reviewtime);
            review=view.findViewById(R.id.review);
            totelreview=view.findViewById(R.id.rat);
            image=view.findViewById(R.id.userimage);
            ratbar=view.findViewById(R.id.ratbar);
            Readmore=view.findViewById(R.id.Readmore);

        }
    }


    public reviewadapter(Context mContext, List<ReviewItem> catList) {
        this.mContext = mContext;
        this.catList = catList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                . inflate(R.layout.reviewlist_sub, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ReviewItem cat =catList.get(position);
        final Typeface font = Typeface.createFromAsset(mContext.getApplicationContext().getAssets(), "fonts/arial.ttf");
        holder.review.setTypeface(font, Typeface.BOLD);
        holder.review.setText(cat.getReview());
        // Every bind resets the review to two lines and the label to "Read More", because a
        // recycled holder may still be expanded from an earlier row.
        holder.review.setMaxLines(2);
        holder.Readmore.setText("Read More");
        holder.Readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded state lives only in the label text. "Read Less" means the text is
                // expanded, so a click collapses it back to two lines. Any other label expands it
                // to Integer.MAX_VALUE lines, which means no limit.
                if (holder.Readmore.getText().toString().equals("Read Less")){
                    holder.review.setMaxLines(2);
                    holder.Readmore.setText("Read More");
                }else {
                    holder.review.setMaxLines(Integer.MAX_VALUE);
                    holder.Readmore.setText("Read Less");
                }
            }
        });
        holder.name.setText(cat.getName());
        holder.reviewat.setText(cat.getCreatedAt());
        // The useroption drawable shows while the avatar loads and also replaces it if loading
        // fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.useroption)
                .error(R.drawable.useroption);
        Glide.with(mContext)
                .load(cat.getUserProfile())
                .apply(options)
                .into(holder.image);
        // A null or non-numeric rating leaves total at 0, which gives an empty bar. For example,
        // "4.5" fills four and a half stars and sets the label to "4.5 Star", while "abc" leaves
        // the bar empty and the label blank.
        float total = 0;
        try {
            total=Float.parseFloat(cat.getRating());
        }catch (Exception e){

        }
        holder.ratbar.setRating(total);
        if (total>0){
            holder.totelreview.setText((cat.getRating())+" Star");
        }else {
            holder.totelreview.setText("");
        }


    }

    @Override
    public int getItemCount() {
        return catList.size();
    }
}
