/*
 * Shows added news items in add_newslist_sub rows. Each row renders the title and description from
 * HTML, shows the media name and loads the image with Glide. The description is collapsible and
 * toggled by a Read More / Read Less label. A delete icon hands the position to the addnewsdlt
 * listener. The list is held by reference, so whoever changes it must notify the adapter.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import news.compare.review.bengali_news_live.R;
import news.compare.review.bengali_news_live.interfacenow.addnewsdlt;
import news.compare.review.bengali_news_live.model.addnewsmodel.AddNewsModel;

public class addnewsadapter extends RecyclerView.Adapter<addnewsadapter.MyViewHolder> {

    private Context mContext;
    addnewsdlt listener;
    private List<AddNewsModel> catList ;

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView titel,medianame,shortdisc;
        TextView Readmore;
        ImageView userimage,delete;

        public MyViewHolder(View view) {
            super(view);
            titel = view.findViewById(R.id.titel);
            medianame = view.findViewById(R.id.medianame);
            shortdisc = view.findViewById(R.id.shortdisc);
            delete = view.findViewById(R.id.delete);
            userimage = view.findViewById(R.id.userimage);
            Readmore = view.findViewById(R.id.Readmore);


        }
    }


    public addnewsadapter(Context mContext, List<AddNewsModel> api, addnewsdlt passnewsinterface) {
        this.mContext = mContext;
        this.catList = api;
        this.listener=passnewsinterface;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_newslist_sub, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final AddNewsModel news = catList.get(position);

        // The Arial font is loaded from assets on every bind. The asset must exist at
        // fonts/arial.ttf, or createFromAsset fails.
        Typeface typeface = Typeface.createFromAsset(mContext.getApplicationContext().getAssets(), "fonts/arial.ttf");
        holder.titel.setTypeface(typeface, Typeface.BOLD);
        holder.titel.setText(Html.fromHtml(news.getNewstitel()));
        holder.shortdisc.setText(Html.fromHtml(news.getNewsdisc()));
        // Collapsing and resetting the label on each bind is needed because holders are recycled.
        // Without it, a row expanded for one item would appear expanded for the next item bound
        // into it.
        holder.shortdisc.setMaxLines(2);
        holder.Readmore.setText("Read More");
        holder.Readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text doubles as the expanded state. "Read Less" means the text is
                // currently expanded, so a tap collapses it to two lines. Any other text expands
                // it.
                if(holder.Readmore.getText().toString().equals("Read Less"))
                {
                    holder.shortdisc.setMaxLines(2);
                    holder.Readmore.setText("Read More");
                }
                else
                {
                    // Integer.MAX_VALUE lifts the line limit, so the whole description is shown.
                    holder.shortdisc.setMaxLines(Integer.MAX_VALUE);
                    holder.Readmore.setText("Read Less");
                }
            }
        });

        holder.medianame.setText(news.getNewsmedianame());


        // The same drawable serves as placeholder while loading and as the image for a null or
        // failed URL.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.renamenews)
                .error(R.drawable.renamenews) ;

        Glide.with(mContext).load(news.getImgfile()).apply(requestOptions).into(holder.userimage);


        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the position captured at bind time, not an item id, so it must
                // be read against the same list the adapter holds.
                listener.Addnewsdlt(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

}
