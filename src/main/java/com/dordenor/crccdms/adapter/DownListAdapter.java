/*
 * Shows download tasks, each row switching between a running layout (name, speed, progress bar)
 * and a completed layout (name only) according to the bean's isDowning flag. The adapter itself is
 * the click listener for the four buttons of every row: each holder wires them once when created,
 * each bind writes the row's position into the buttons' tags, and onClick reads that tag and
 * passes the tapped view and the position to GetListener. The caller tells the buttons apart by
 * the view it receives.
 */
package com.dordenor.crccdms.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.dordenor.crccdms.R;
import com.dordenor.crccdms.model.FileDownBean;

import java.util.ArrayList;
import java.util.List;

public class DownListAdapter extends RecyclerView.Adapter<DownListAdapter.ViewHolder> implements View.OnClickListener{
    List<FileDownBean> fileDownBeanList=new ArrayList<>();
    private GetListener getListener;
    public DownListAdapter(List<FileDownBean> fileDownBeanList){
        this.fileDownBeanList =fileDownBeanList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_down,parent,false);
        ViewHolder holder=new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        FileDownBean fileDownBean=fileDownBeanList.get(position);
        // Only one of the two layouts is visible at a time; views inside the hidden one keep what
        // an earlier bind left in them. The size view is shared by both states, so it is set in
        // each branch.
        if(fileDownBean.isDowning()) {
            holder.ll_compl.setVisibility(View.GONE);
            holder.ll_run.setVisibility(View.VISIBLE);

            holder.tv_down_size.setText(fileDownBean.getFile_size());
            holder.tv_r_name.setText(fileDownBean.getDown_name());
            holder.tv_down_speed.setText(fileDownBean.getTask_speed());
            holder.down_npb.setProgress(fileDownBean.getTask_percent());
        }else{
            holder.ll_compl.setVisibility(View.VISIBLE);
            holder.ll_run.setVisibility(View.GONE);

            holder.tv_down_size.setText(fileDownBean.getFile_size());
            holder.tv_c_name.setText(fileDownBean.getDown_name());
        }
        // Tags are rewritten on every bind because holders are recycled; without this a reused row
        // would report the position of the row it showed before. The int is autoboxed to an
        // Integer, which onClick unboxes.
        holder.btn_pause.setTag(position);
        holder.btn_open.setTag(position);
        holder.btn_del.setTag(position);
        holder.btn_resume.setTag(position);

    }


    @Override
    public int getItemCount() {
        return fileDownBeanList.size();
    }

    public void setGetListener(GetListener getListener) {
        this.getListener=getListener;
    }
    public interface GetListener {
        public void onClick(View v, int position);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored. The cast relies on the Integer tag written in
        // onBindViewHolder, which a button receives before it is shown and can be tapped.
        if(getListener!=null){
            int position= (int)v.getTag();
            getListener.onClick(v, position);
        }
    }

    /**
     * Not static, so the constructor can register the enclosing adapter as the buttons' listener
     * through DownListAdapter.this.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_run;
        LinearLayout ll_compl;
        TextView tv_r_name,tv_c_name;
        Button btn_resume,btn_pause,btn_del,btn_open;
        TextView tv_down_size;
        TextView tv_down_speed;
        NumberProgressBar down_npb;

        public ViewHolder(View view){
            super(view);
            ll_run =view.findViewById(R.id.ll_down_runnig);
            ll_compl=view.findViewById(R.id.ll_down_compl);
            tv_r_name=view.findViewById(R.id.down_tv_r_name);
            tv_c_name=view.findViewById(R.id.down_tv_c_name);
            tv_down_size=view.findViewById(R.id.down_size);
            tv_down_speed=view.findViewById(R.id.down_speed);
            btn_resume=view.findViewById(R.id.down_btn_resume);
            btn_pause=view.findViewById(R.id.down_btn_pause);
            btn_open=view.findViewById(R.id.down_btn_open);
            btn_del=view.findViewById(R.id.down_btn_del);
            down_npb=view.findViewById(R.id.down_progressBar);

            // Listeners are attached once per holder rather than per bind; the tag, not the
            // listener, carries which row was tapped.
            btn_resume.setOnClickListener(DownListAdapter.this);
            btn_del.setOnClickListener(DownListAdapter.this);
            btn_open.setOnClickListener(DownListAdapter.this);
            btn_pause.setOnClickListener(DownListAdapter.this);



        }

    }
}
