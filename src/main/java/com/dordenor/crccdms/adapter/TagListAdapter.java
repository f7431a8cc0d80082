/*
 * Shows FileTagBean tag names as tabs where row 0 is an exclusive choice and the other rows can be
 * switched on and off together, each row's state kept in its bean's select flag. A tap sets
 * clicked, hands the position to GetListener and rebinds all visible rows. Each bind then clears
 * flags according to mPosition, toggles the row at mPosition once, and colours every row from its
 * flag. The toggle works only if mPosition holds the tapped index by the time of the rebind, which
 * depends on whoever calls setmPosition.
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
import com.dordenor.crccdms.model.FileTagBean;

import java.util.ArrayList;
import java.util.List;

public class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.ViewHolder> {
    private Context context;
    private List<FileTagBean> fileTagBeanList=new ArrayList<>();
    private GetListener getListener;
    private int mPosition;
    // set by a tap, so that only the bind that follows it toggles the tapped tag
    private boolean clicked;
    public TagListAdapter(Context context, List<FileTagBean> fileTagBeanList){
        this.context=context;
        this.fileTagBeanList=fileTagBeanList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cat,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.cat_name.setText(fileTagBeanList.get(position).getTag_name());
        holder.cat_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicked = true;
                getListener.onClick(position);
                notifyDataSetChanged();
            }
        });
        // With mPosition 0, each row that gets bound has its flag cleared, so choosing row 0
        // deselects other tags as they are bound; with any other mPosition only row 0 is cleared.
        // Example: mPosition starts at 0, so row 0 is blue and the others grey; if mPosition
        // becomes 2 after a tap on row 2, row 0 turns grey and row 2 blue, and a second tap on row
        // 2 turns it grey again.
        if(getmPosition()==0){
            fileTagBeanList.get(position).setSelect(false);
        }else{
            fileTagBeanList.get(0).setSelect(false);
        }

        // The bind of the row at mPosition that follows a tap flips its flag and colours it to
        // match the new state; row 0, cleared above, is set again on every bind.
        if(position==getmPosition() && (position==0 || clicked)){
            // Resetting clicked here stops later binds of this row, such as scrolling it back into
            // view, from toggling it again before the next tap.
            clicked = false;
           if(fileTagBeanList.get(position).isSelect()){
                // Row 0 never reaches this point with its flag set, because its flag is cleared
                // above whenever mPosition is 0, so this guard only switches off rows 1 and up.
                if(position!=0){
                    fileTagBeanList.get(position).setSelect(false);
                    holder.cat_name.setTextColor(ContextCompat.getColor(context,R.color.deepGray));
                    holder.cat_line.setBackgroundColor(ContextCompat.getColor(context,R.color.lightGray));
                }
           }else{
               fileTagBeanList.get(position).setSelect(true);
               holder.cat_name.setTextColor(ContextCompat.getColor(context,R.color.colorBlue));
               holder.cat_line.setBackgroundColor(ContextCompat.getColor(context,R.color.colorBlue));

           }
        }else{
            // Other rows, and mPosition on a later bind, keep their stored flag and are coloured from it. Both
            // colours are set because holders are recycled.
            if(fileTagBeanList.get(position).isSelect()){
                holder.cat_name.setTextColor(ContextCompat.getColor(context,R.color.colorBlue));
                holder.cat_line.setBackgroundColor(ContextCompat.getColor(context,R.color.colorBlue));
            }else{
                holder.cat_name.setTextColor(ContextCompat.getColor(context,R.color.deepGray));
                holder.cat_line.setBackgroundColor(ContextCompat.getColor(context,R.color.lightGray));
            }
        }

    }

    @Override
    public int getItemCount() {
        return fileTagBeanList.size();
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
