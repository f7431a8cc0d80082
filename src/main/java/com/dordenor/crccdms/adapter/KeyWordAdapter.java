/*
 * Lists search suggestions from FileTitleBean titles, passing each title, the blue colour and
 * SearchActivity.instance's dqContent to StringColorUtils.findSearch and showing the text it
 * returns. A tap goes to GetListener by position and is followed by a full rebind. reloadData
 * swaps the list contents in place and redraws.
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
import com.dordenor.crccdms.activity.SearchActivity;
import com.dordenor.crccdms.model.FileTitleBean;
import com.dordenor.crccdms.utils.StringColorUtils;

import java.util.ArrayList;
import java.util.List;

public class KeyWordAdapter extends RecyclerView.Adapter<KeyWordAdapter.ViewHolder> {
    private Context context;
    List<FileTitleBean> keyWordList=new ArrayList<>();
    private GetListener getListener;
    public KeyWordAdapter(Context context, List<FileTitleBean> keyWordList){
        this.context=context;
        this.keyWordList=keyWordList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String show_as=keyWordList.get(position).getShow_as();
        // The colour context and the query come from the static SearchActivity.instance, not from
        // the context given to the constructor, so binding needs that instance set; a change to
        // dqContent shows on rows only after they are rebound.
        holder.tv_keyword.setText(StringColorUtils.findSearch(ContextCompat.getColor(SearchActivity.instance,R.color.colorBlue),show_as,SearchActivity.instance.dqContent));
        holder.tv_keyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getListener.onClick(position);
                notifyDataSetChanged();
            }
        });

    }
    /**
     * Empties and refills the very list passed to the constructor instead of replacing the field,
     * so a caller holding that list sees the new contents too; removeAll with the list itself
     * removes every element before the new items are added.
     */
    public void reloadData(List<FileTitleBean> t){
        keyWordList.removeAll(keyWordList);
        keyWordList.addAll(t);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return keyWordList.size();
    }

    public void setGetListener(GetListener getListener) {
        this.getListener=getListener;
    }
    public interface GetListener {
        public void onClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_keyword;
        public ViewHolder(View view){
            super(view);
            tv_keyword=view.findViewById(R.id.search_keyword);
        }

    }
}
