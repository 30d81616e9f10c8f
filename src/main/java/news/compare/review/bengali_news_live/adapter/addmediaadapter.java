/*
 * Lists dataforadd entries by name in rows inflated from the layout id given to the constructor.
 * Each row's delete button reports the bound position to the Deletitem callback, which owns the
 * list change. The constructor keeps the caller's list as is, while setFilter replaces it with a
 * copy and redraws every row.
 */
package news.compare.review.bengali_news_live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import news.compare.review.bengali_news_live.R;
import news.compare.review.bengali_news_live.model.dataddmedia.dataforadd;

public class addmediaadapter extends RecyclerView.Adapter<addmediaadapter.MyViewHolder >{

    private ArrayList<dataforadd> data;
    private int rowLayout;
    private Context context;
    Deletitem deletitem;


    public static class MyViewHolder extends RecyclerView.ViewHolder {


        CardView cardView;
        TextView titles;
        Button btndelte1;


        RelativeLayout itemlayout;


        public MyViewHolder(View v) {
            super(v);


            itemlayout = v.findViewById(R.id.lineear4);
            titles = v.findViewById(R.id.tvnames1);
            cardView = v.findViewById(R.id.ids4);
            btndelte1 = v.findViewById(R.id.btndelte1);

        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // rowLayout comes from the constructor, so each screen can choose its own row layout, but
        // it must contain the ids looked up in MyViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.titles.setText(data.get(position).getName());
        holder.btndelte1.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View view)
            {
                // The position is the one captured when this row was last bound. After the owner
                // removes an item it must notify the adapter, so that rows are rebound and report
                // current positions.
                deletitem.onDeleteClick(position);
            }

        });

    }

    @Override
    public int getItemCount() {
        Log.d("size5",data.size()+"");
        return data.size();

    }





    public addmediaadapter(ArrayList<dataforadd> data, int rowLayout, Context context, Deletitem mainActivity) {
        this.data = data;
        this.rowLayout = rowLayout;
        this.context = context;
        this.deletitem=mainActivity;

    }

    public void setFilter(ArrayList<dataforadd> data) {
        // Copying the given list means later edits to the caller's list are not seen until
        // setFilter is called again.
        this.data=new ArrayList<>();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public interface Deletitem{
        void onDeleteClick(int position);

    }
}
