/*
 * Shows a pull-to-refresh, pull-to-load-more list of videos and opens a player screen for the
 * tapped item. A pull-down resets the offset to 0, and a load-more moves it on by 10. Both record
 * the layout that fired and call getVideoList. That method's callback stops the layout's spinner,
 * writes the results into the list held by TotalActivity.instance and notifies the adapter. The
 * list, the Retrofit service and the context all come from TotalActivity.instance, so that
 * activity must exist before this view is created.
 */
package com.dordenor.crccdms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.activity.TotalActivity;
import com.dordenor.crccdms.activity.VideoActivity;
import com.dordenor.crccdms.adapter.VideoListAdapter;
import com.dordenor.crccdms.model.VideoBean;
import com.dordenor.crccdms.utils.Constants;
import com.dordenor.crccdms.view.CustomeToast;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoFragment extends Fragment {
    /**
     * newInstance returns this same fragment on every call until onDestroy clears it.
     */
    public static VideoFragment instance;
    SmartRefreshLayout refreshLayout;
    RecyclerView rv_video;
    VideoListAdapter videoListAdapter;

    /**
     * getVideoList's callbacks finish the spinner on this layout, so it must be set before a
     * request goes out; both listeners set it first.
     */
    RefreshLayout dqRefreshLayout;

    // list offset sent as "page", advanced by 10 per load
    int dqPage=0;
    /**
     * Set when a page returns fewer than 10 items. While it is true, load-more stops its spinner
     * without sending a request, and only a refresh sets it back to false.
     */
    boolean isLast = false;

    public static VideoFragment newInstance() {
        if (instance == null)
            instance = new VideoFragment();
        return instance;

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        refreshLayout = view.findViewById(R.id.video_refresh);

        rv_video = view.findViewById(R.id.rv_video_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TotalActivity.instance);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_video.setLayoutManager(linearLayoutManager);

        videoListAdapter = new VideoListAdapter(TotalActivity.instance, TotalActivity.instance.mVideoBeanList);
        videoListAdapter.setGetListener(new VideoListAdapter.GetListener() {
            @Override
            public void onClick(int position) {

                // The tapped position indexes the activity's list, and the chosen item reaches
                // VideoActivity through the static Constants.dqVideoBean rather than through the
                // intent.
                Constants.dqVideoBean = TotalActivity.instance.mVideoBeanList.get(position);
                Intent intent = new Intent(TotalActivity.instance, VideoActivity.class);
                startActivity(intent);
            }
        });
        rv_video.setAdapter(videoListAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(TotalActivity.instance));
        refreshLayout.setRefreshFooter(new ClassicsFooter(TotalActivity.instance));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                dqRefreshLayout = refreshLayout;
                // Resetting both fields makes the next successful reply clear the list and allows
                // load-more again.
                dqPage = 0;
                isLast = false;
                getVideoList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                dqRefreshLayout = refreshLayout;
                if(isLast){
                    dqRefreshLayout.finishLoadMore();
                }else{
                    // The offset moves before the request, so the callback sees the offset that is
                    // being loaded, for example 0 → 10 → 20 on three loads.
                    dqPage += 10;
                    getVideoList();
                }


            }
        });

        return view;
    }

    public void refreshData() {
        videoListAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    /**
     * Sends the current offset as the "page" form field and handles the reply asynchronously. In
     * the callbacks, dqPage == 0 marks a refresh and any other value marks a load-more.
     */
    private void getVideoList() {
        Map<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(dqPage));

        TotalActivity.instance.robortService.getVideoList(param).enqueue(new Callback<VideoBean>() {
            @Override
            public void onResponse(Call<VideoBean> call, Response<VideoBean> response) {
                // The spinner stops before the body is checked, so it stops on every reply,
                // including error codes.
                if(dqPage==0){
                    dqRefreshLayout.finishRefresh();
                }else{
                    dqRefreshLayout.finishLoadMore();
                }
                VideoBean videoBean = response.body();
                if(videoBean != null && videoBean.code ==0){
                    List<VideoBean> list = videoBean.getList();
                    // A refresh replaces the list and a load-more appends to it. For example,
                    // offset 20 returning 7 items appends them and, since 7 < 10, marks the end.
                    if(dqPage==0){
                        TotalActivity.instance.mVideoBeanList.clear();
                    }
                    TotalActivity.instance.mVideoBeanList.addAll(list);

                    refreshData();
                    if(list.size()<10){
                        isLast = true;
                    }
                }else if(dqPage>0){
                    // a page that did not come is asked for again by the next load-more
                    dqPage -= 10;
                }
            }

            @Override
            public void onFailure(Call<VideoBean> call, Throwable t) {
                // After a failed refresh the old list stays on screen, because nothing is cleared
                // on this path.
                if(dqPage==0){
                    dqRefreshLayout.finishRefresh();
                }else{
                    dqRefreshLayout.finishLoadMore();
                }
                if(dqPage>0){
                    dqPage -= 10;
                }
                CustomeToast.showToast("获取视频列表异常！");
            }
        });

    }
}
