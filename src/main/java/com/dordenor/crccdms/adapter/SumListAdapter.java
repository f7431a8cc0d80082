/*
 * Shows FileSumBean names as tabs in the same item_cat layout as the category tabs, blue for the
 * row at mPosition and grey for the others. A tap passes the row's index to GetListener and then
 * calls notifyDataSetChanged. The blue row changes only if mPosition has been updated through
 * setmPosition before the rows rebind.
 */
package com.dordenor.crccdms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.model.FileSumBean;

import java.util.ArrayList;
import java.util.List;

public class SumListAdapter extends RecyclerView.Adapter<SumListAdapter.ViewHolder> {
    private Context context;
    private List<FileSumBean> fileSumBeanList=new ArrayList<>();
    private GetListener getListener;
    private int mPosition;
    /**
     * The list passed in replaces the empty ArrayList the field starts with; it is the caller's
     * own object, not a copy.
     */
    public SumListAdapter(Context context, List<FileSumBean> fileSumBeanList){
        this.context=context;
        this.fileSumBeanList=fileSumBeanList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cat,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.cat_name.setText(fileSumBeanList.get(position).getSum_name());
        // The index handed to the listener is fixed at bind time; the full rebind after each tap
        // refreshes it for every visible row.
        holder.cat_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getListener.onClick(position);
                notifyDataSetChanged();
            }
        });
        // While mPosition is still at its default of 0, the first row is blue. Every bind sets
        // both the text and the line colour, since a recycled holder may still carry another row's
        // colours.
        if (position==getmPosition()) {
            holder.cat_name.setTextColor(ContextCompat.getColor(context,R.color.colorBlue));
            holder.cat_line.setBackgroundColor(ContextCompat.getColor(context,R.color.colorBlue));
        }else{
            holder.cat_name.setTextColor(ContextCompat.getColor(context,R.color.deepGray));
            holder.cat_line.setBackgroundColor(ContextCompat.getColor(context,R.color.lightGray));
        }
    }

    @Override
    public int getItemCount() {
        return fileSumBeanList.size();
    }

    public void setGetListener(GetListener getListener) {
        this.getListener=getListener;
    }
    public interface GetListener {
        public void onClick(int position);
    }
    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }


    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView cat_name;
        TextView cat_line;
        public ViewHolder(View view){
            super(view);
            cat_name=view.findViewById(R.id.cat_tv_name);
            cat_line=view.findViewById(R.id.cat_tv_line);

        }

    }
}
