/*
 * Shows standard files as rows with an optional serial number, a title and three counters, and
 * forwards a tap on a row to GetListener by position. The title is cut short whenever a serial
 * number is shown. After each tap notifyDataSetChanged rebinds every visible row.
 */
package com.dordenor.crccdms.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.model.NormFileBean;

import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder> {
    List<NormFileBean> normFileBeanList=new ArrayList<>();
    private GetListener getListener;
    public FileListAdapter(List<NormFileBean> normFileBeanList){
        this.normFileBeanList=normFileBeanList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file,parent,false);
        ViewHolder holder=new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String file_sn=normFileBeanList.get(position).getFile_sn();
        String show_as=normFileBeanList.get(position).getShow_as();
        // TextUtils.isEmpty treats null and "" alike; with no serial the serial view is hidden and
        // show_as is shown whole.
        if(TextUtils.isEmpty(file_sn)){
            holder.file_sn.setVisibility(View.GONE);
            holder.file_name.setText(show_as);
        }else{
            holder.file_sn.setVisibility(View.VISIBLE);
            holder.file_sn.setText(file_sn);
            // With a serial, the title is cut after the first "》": for show_as "《Rules》 part two",
            // ss[0] is "《Rules" and the row shows "《Rules》". If show_as holds no "》", ss[0] is the
            // whole string and a "》" is appended to it.
            String[] ss=show_as.split("》");
            holder.file_name.setText(ss[0]+"》");
        }
        // Each counter is shown with its own label in front; the view IDs and getters pair pav
        // with doc_pv, fav with doc_fav and dv with doc_down.
        holder.file_pav.setText("浏览数："+normFileBeanList.get(position).getDoc_pv());
        holder.file_fav.setText("收藏数："+normFileBeanList.get(position).getDoc_fav());
        holder.file_dv.setText("下载数："+normFileBeanList.get(position).getDoc_down());
        // The tap is taken on the whole row container, and the reported position is the one
        // captured at this bind.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getListener.onClick(position);
                notifyDataSetChanged();
            }
        });
    }



    @Override
    public int getItemCount() {
        return normFileBeanList.size();
    }

    public void setGetListener(GetListener getListener) {
        this.getListener=getListener;
    }
    public interface GetListener {
        public void onClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_item;
        TextView file_name,file_sn,file_pav,file_fav,file_dv;
        public ViewHolder(View view){
            super(view);
            ll_item=view.findViewById(R.id.file_item_ll);
            file_name=view.findViewById(R.id.file_tv_name);
            file_sn=view.findViewById(R.id.file_tv_sn);
            file_pav=view.findViewById(R.id.file_tv_pav);
            file_fav=view.findViewById(R.id.file_tv_fav);
            file_dv=view.findViewById(R.id.file_tv_dv);

        }

    }
}
