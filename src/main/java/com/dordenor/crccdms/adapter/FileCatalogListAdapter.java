/*
 * Shows FileCatalogBean catalogue names, one per row, and forwards a tap anywhere on the row's
 * container layout to GetListener with that row's position. Unlike the tab-style adapters it
 * recolours nothing and does not call notifyDataSetChanged on a tap, and binding does not read
 * mPosition, which is only stored and returned through its setter and getter.
 */
package com.dordenor.crccdms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.model.FileCatalogBean;

import java.util.ArrayList;
import java.util.List;

public class FileCatalogListAdapter extends RecyclerView.Adapter<FileCatalogListAdapter.ViewHolder> {
    private Context context;
    private List<FileCatalogBean> fileCatalogBeanList=new ArrayList<>();
    private GetListener getListener;
    private int mPosition;
    /**
     * Holds the caller's own list object, so changes made to it appear after a notify call on this
     * adapter.
     */
    public FileCatalogListAdapter(Context context, List<FileCatalogBean> fileCatalogBeanList){
        this.context=context;
        this.fileCatalogBeanList=fileCatalogBeanList;
    }

    @Override
    public int getItemCount() {
        return fileCatalogBeanList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalog,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.cat_name.setText(fileCatalogBeanList.get(position).getCatalog_name());

        // The listener sits on the whole row layout rather than the name text, so a tap anywhere
        // in the row counts; the position it reports is the one captured at this bind.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getListener.onClick(position);
            }
        });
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
        LinearLayout ll_item;
        TextView cat_name;

        public ViewHolder(View view){
            super(view);
            ll_item=view.findViewById(R.id.ll_catalog_item);
            cat_name=view.findViewById(R.id.catalog_tv_name);


        }

    }
}
