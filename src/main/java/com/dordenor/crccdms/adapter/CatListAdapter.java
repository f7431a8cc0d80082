/*
 * Shows a list of NormTypeBean category names as tappable tabs, colouring the row at mPosition
 * blue and the rest grey. A tap hands the row's position to the GetListener and then calls
 * notifyDataSetChanged, so every visible row is rebound and recoloured against whatever mPosition
 * holds by then. The highlight therefore moves only if mPosition has been changed through
 * setmPosition before that rebind.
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
import com.dordenor.crccdms.model.NormTypeBean;

import java.util.ArrayList;
import java.util.List;

public class CatListAdapter extends RecyclerView.Adapter<CatListAdapter.ViewHolder> {
    private Context context;
    private List<NormTypeBean> normTypeBeanList=new ArrayList<>();
    private GetListener getListener;
    private int mPosition;
    /**
     * Keeps the caller's list object in place of the empty ArrayList the field starts with, so
     * later changes to that list appear after a notify call.
     */
    public CatListAdapter(Context context, List<NormTypeBean> normTypeBeanList){
        this.context=context;
        this.normTypeBeanList=normTypeBeanList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cat,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.cat_name.setText(normTypeBeanList.get(position).getCat_name());
        // The position used here is captured at this bind; because every tap triggers a full
        // rebind, the captured index is refreshed each time.
        holder.cat_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getListener.onClick(position);
                notifyDataSetChanged();
            }
        });
        // mPosition starts at 0, so the first row is highlighted until setmPosition is called.
        // Each branch sets both the text and the line colour because holders are reused for other
        // rows.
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
        return normTypeBeanList.size();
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
