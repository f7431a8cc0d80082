/*
 * Binds a list of VideoBean items to RecyclerView rows, each showing the video name and a cover
 * bitmap loaded through Glide. The constructor's list is read on every bind and count, so the rows
 * follow that list. A tap on a row's LinearLayout passes the row's position to the GetListener and
 * then rebinds every row.
 */
package com.dordenor.crccdms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordenor.crccdms.R;
import com.dordenor.crccdms.model.VideoBean;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    private Context context;
    /**
     * The empty list here is replaced in the constructor, so rows and the item count come from the
     * caller's list.
     */
    List<VideoBean> mVideoBeanList = new ArrayList<>();

    /**
     * Set through setGetListener; it has to be set before any row is tapped, because the click
     * handler calls it directly.
     */
    private GetListener getListener;

    public VideoListAdapter(Context context, List<VideoBean> mVideoBeanList) {
        this.context = context;
        this.mVideoBeanList = mVideoBeanList;
    }


    @Override
    public VideoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoListAdapter.ViewHolder holder, final int position) {
        holder.tv_video_name.setText(mVideoBeanList.get(position).getVideo_name());
        // Glide loads the cover as a bitmap into this row's ImageView, bound to the given context.
        Glide.with(context).asBitmap().load(mVideoBeanList.get(position).getVideo_cover()).into(holder.iv_video_image);
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, then notifyDataSetChanged
                // rebinds all rows, which also refreshes those captured positions.
                getListener.onClick(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size, so an empty list shows no rows.
        return mVideoBeanList.size();
    }

    /**
     * Caches the three child views of item_video, so a bind does not look them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        ImageView iv_video_image;
        TextView tv_video_name;

        public ViewHolder(View view) {
            super(view);
            ll_item = view.findViewById(R.id.video_item_ll);
            iv_video_image = view.findViewById(R.id.video_iv_image);
            tv_video_name = view.findViewById(R.id.video_tv_name);
        }
    }

    public void setGetListener(GetListener getListener) {
        this.getListener = getListener;
    }

    /**
     * Callback for row taps; it receives the index into the adapter's list.
     */
    public interface GetListener{
        void onClick(int position);
    }

}
