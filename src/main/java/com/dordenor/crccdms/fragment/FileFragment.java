/*
 * Shows a horizontal category strip above a paged, pull-to-refresh document list, and both strips
 * read and write lists held on TotalActivity.instance. A category is chosen by a tap or by a
 * horizontal swipe on the document list. That choice builds a cat_id from the category's children
 * and hands the query to TotalActivity.showFileList. Pull-to-refresh and load-more call
 * getFileList, which requests offsets in steps of 10 and replaces or appends results. Tapping a
 * file stores it in Constants, then opens FileActivity, opens a downloaded copy in FileX5Activity,
 * or starts a download through MainActivity.
 */
package com.dordenor.crccdms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.activity.FileActivity;
import com.dordenor.crccdms.activity.FileX5Activity;
import com.dordenor.crccdms.activity.MainActivity;
import com.dordenor.crccdms.activity.TotalActivity;
import com.dordenor.crccdms.adapter.CatListAdapter;
import com.dordenor.crccdms.adapter.FileListAdapter;
import com.dordenor.crccdms.model.NormFileBean;
import com.dordenor.crccdms.model.NormTypeBean;
import com.dordenor.crccdms.utils.Constants;
import com.dordenor.crccdms.view.CenterLayoutManager;
import com.dordenor.crccdms.view.CustomeToast;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileFragment extends Fragment {

    private static final String TAG = "FileFragment";
    /**
     * Shared instance handed out by newInstance and cleared in onDestroy, so a fresh fragment is
     * created after the old one is destroyed.
     */
    public static FileFragment instance;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_file;
    private FileListAdapter fileListAdapter;
    private RecyclerView recyclerView;
    private CatListAdapter catListAdapter;
    private RefreshLayout dqRefreshLayout;
    /**
     * Gesture coordinates: mPosX/mPosY are set at ACTION_DOWN and mCurPosX/mCurPosY follow
     * ACTION_MOVE; ACTION_UP compares the two pairs to detect a swipe.
     */
    private float mPosX = 0, mPosY = 0, mCurPosX = 0, mCurPosY = 0;
    /**
     * Category filter sent by getFileList; empty means no filter, otherwise one id or several ids
     * joined by commas.
     */
    public String cat_id = "";
    /**
     * Selected index in the category strip; swipe handling keeps it within 0 to itemCount-1.
     */
    private int dqCatPosition = 0;
    /**
     * Offset of the page being requested, in steps of 10 (0, 10, 20 and so on); 0 marks a first
     * page, which replaces the list and finishes the refresh indicator rather than load-more.
     */
    public int dqPage = 0;
    /**
     * Set once a page returns fewer than 10 items; load-more then only stops its indicator and
     * makes no request.
     */
    private boolean isLast = false;
    public static FileFragment newInstance() {
        if (instance == null) {
            instance = new FileFragment();
        }
        return instance;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file, container, false);
        refreshLayout = view.findViewById(R.id.file_refresh);
        recyclerView = view.findViewById(R.id.rv_cat);
        rv_file = view.findViewById(R.id.rv_file_list);

        // Both layout managers and adapters take TotalActivity.instance as context, so that
        // activity must exist before this view is built.
        CenterLayoutManager layoutManager = new CenterLayoutManager(TotalActivity.instance);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares pNormTypeList, so positions passed to showCatList index the same
        // list.
        catListAdapter = new CatListAdapter(TotalActivity.instance, TotalActivity.instance.pNormTypeList);
        recyclerView.setAdapter(catListAdapter);

        catListAdapter.setGetListener(position -> {
            showCatList(position);
        });

        LinearLayoutManager fileLayoutManager = new LinearLayoutManager(TotalActivity.instance);
        fileLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_file.setLayoutManager(fileLayoutManager);
        // The same list getFileList clears and fills, so refreshData's notifyDataSetChanged shows
        // new pages.
        fileListAdapter = new FileListAdapter(TotalActivity.instance.mNormFileBeanList);
        rv_file.setAdapter(fileListAdapter);

        fileListAdapter.setGetListener(position -> {
            // Index and bean go into Constants so refreshPosition and openOfficeFile can find them
            // later; dq_type 0 is what openOfficeFile passes on as "type".
            Constants.dqFileIndex = position;
            Constants.dqNormFileBean = TotalActivity.instance.mNormFileBeanList.get(position);
            Constants.dqNormFileBean.setDq_type(0);
            // src_type 0 opens in FileActivity; any other value is looked up as a local file under
            // DOWN_PATH, the user id and file_url.
            if (Constants.dqNormFileBean.getSrc_type() == 0) {
                Intent intent = new Intent(TotalActivity.instance, FileActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else {
                // For example DOWN_PATH "/d", user id 5 and file_url "a.docx" give "/d/5/a.docx".
                String file_name = Constants.DOWN_PATH + File.separator + String.valueOf(MainActivity.instance.preferenceManager.getUserId()) + File.separator + Constants.dqNormFileBean.getFile_url();
                File file = new File(file_name);
                if (file.exists()) {
                    openOfficeFile(file_name);
                } else {
                    // No local copy yet, so a loader is shown and a download starts in mode 1;
                    // openOfficeFile hides the loader again.
                    TotalActivity.instance.loadingManager.show("正在加载，请稍候...");
                    MainActivity.instance.startDown(Constants.dqNormFileBean, 1);
                }
            }

        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(TotalActivity.instance));//设置下拉刷新头部组件
        refreshLayout.setRefreshFooter(new ClassicsFooter(TotalActivity.instance));
//刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Kept so the asynchronous callback in getFileList can finish the indicator of
                // this same layout.
                dqRefreshLayout = refreshLayout;
                // A refresh restarts at offset 0 and clears isLast so load-more works again.
                dqPage = 0;
                isLast = false;
                getFileList();
            }
        });
//加载更多的监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                dqRefreshLayout = refreshLayout;
                if (isLast) {
                    dqRefreshLayout.finishLoadMore();
                } else {
                    // Moves on by one page of 10; getFileList rolls this back if the request
                    // fails.
                    dqPage += 10;
                    getFileList();
                }

            }
        });
        rv_file.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The listener only observes the gesture and returns false, so the list still
                // scrolls and its items still receive clicks.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        mCurPosX = mPosX;
                        mCurPosY = mPosY;
                        break;
                    case MotionEvent.ACTION_MOVE:
//                        对于滑动获取实时位置，快速滑动时不好捕捉，建议使用ACTION_UP中的位置
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
//                        向右滑（快速） mCurPosX - mPosX > 0 && Math.abs(mCurPosX - mPosX) > 200
                        if (mCurPosX - mPosX > 0 && (Math.abs(mCurPosX - mPosX) > 200)) {
                            if ((Math.abs(mCurPosY - mPosY)) < 100) {
                                Log.d(TAG, "*****向右");
                                if (catListAdapter.getItemCount() > 0) {
                                    if (dqCatPosition > 0) {
                                        dqCatPosition--;
                                        showCatList(dqCatPosition);
                                    }
                                }
                            }
                        }
//                        向左滑（快速） mCurPosX - mPosX < 0 && Math.abs(mCurPosX - mPosX) > 200
                        else if (mCurPosX - mPosX < 0 && (Math.abs(mCurPosX - mPosX) > 200)) {
                            if ((Math.abs(mCurPosY - mPosY)) < 100) {
                                Log.d(TAG, "*****向左");
                                if (catListAdapter.getItemCount() > 0) {
                                    if (dqCatPosition < (catListAdapter.getItemCount() - 1)) {
                                        dqCatPosition++;
                                        showCatList(dqCatPosition);
                                    }
                                }

                            }
                        }
                        break;
                }

                return false;
//返回真的时候，view不执行onClick，而是直接将这个事件拦截掉。
            }
        });

        return view;
    }

    /**
     * Marks a category as selected without loading the list; type_id "0" stands for all categories
     * and clears cat_id.
     */
    public void refreshType(int position, String type_id) {
        dqCatPosition = position;
        if (type_id.equals("0")) {
            cat_id = "";
        } else {
            cat_id = type_id;
        }
        recyclerView.smoothScrollToPosition(position);
        catListAdapter.setmPosition(position);
        catListAdapter.notifyDataSetChanged();
        rv_file.scrollToPosition(0);

    }

    /**
     * Only a first-page load jumps back to the top; appended pages keep the current scroll
     * position.
     */
    public void refreshData() {
        fileListAdapter.notifyDataSetChanged();
        if (dqPage == 0) {
            rv_file.scrollToPosition(0);
        }
    }

    /**
     * Redraws only the row at Constants.dqFileIndex, the file last tapped.
     */
    public void refreshPosition() {
        fileListAdapter.notifyItemChanged(Constants.dqFileIndex);
    }

    /**
     * Clears the activity's search text and tag, restarts paging at 0, and lets TotalActivity load
     * the list with the options built here.
     */
    private void showCatList(int position) {
        recyclerView.smoothScrollToPosition(position);
        catListAdapter.setmPosition(position);
        catListAdapter.notifyDataSetChanged();
        NormTypeBean normTypeBean = TotalActivity.instance.pNormTypeList.get(position);
        Map<String, String> options = new HashMap<>();
        cat_id = "";
        TotalActivity.instance.dq_content = "";
        TotalActivity.instance.tag_name = "";
        // Category "0" adds no cat_id option, so the list is not filtered.
        if (!normTypeBean.getCat_id().equals("0")) {
            // Collects every category whose parent is the chosen one; children 12 and 15 give
            // "12,15". A category without children uses its own id.
            for (int i = 0; i < TotalActivity.instance.allNormTypeList.size(); i++) {
                NormTypeBean childType = TotalActivity.instance.allNormTypeList.get(i);
                if (childType.getParent_id().equals(normTypeBean.getCat_id())) {
                    if (cat_id == "") {
                        cat_id = childType.getCat_id();
                    } else {
                        cat_id = cat_id + "," + childType.getCat_id();
                    }
                }
            }
            if (cat_id == "") {
                cat_id = normTypeBean.getCat_id();
            }
            options.put("cat_id", cat_id);
        }
        dqPage = 0;
        isLast = false;
        Log.i(TAG, "****cat_id:" + cat_id);
        TotalActivity.instance.showFileList(options);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    private void getFileList() {
        Map<String, String> options = new HashMap<>();
        // Request holds the user id, the offset, the activity's search text, the current cat_id
        // and, when not null, the tag name.
        options.put("person_id", String.valueOf(TotalActivity.instance.preferenceManager.getUserId()));
        options.put("page", String.valueOf(dqPage));
        options.put("s",  TotalActivity.instance.dq_content);
        options.put("cat_id", cat_id);
        Log.i("***", "****cat_name:" + cat_id);
        Log.i("***", "****label_name:" + TotalActivity.instance.tag_name);
        if (TotalActivity.instance.tag_name != null)
            options.put("label_name", TotalActivity.instance.tag_name);
        Call<NormFileBean> call = TotalActivity.instance.robortService.getNormFileList(
                options);
        call.enqueue(new Callback<NormFileBean>() {
            @Override
            public void onResponse(Call<NormFileBean> call, Response<NormFileBean> response) {
                // The indicator is chosen by dqPage at response time, matching the one that
                // started this request.
                if (dqPage == 0) {
                    dqRefreshLayout.finishRefresh();
                } else {
                    dqRefreshLayout.finishLoadMore();
                }
                NormFileBean body = response.body();
                if (body != null && body.code == 0) {
                    // Offset 0 replaces the shared list, and later offsets append to it.
                    if (dqPage == 0) {
                        TotalActivity.instance.mNormFileBeanList.clear();
                    }
                    TotalActivity.instance.mNormFileBeanList.addAll(body.getList());
                    refreshData();
                    // A page of fewer than 10 items marks the end, so further load-more calls send
                    // no request.
                    if (body.getList().size() < 10) {
                        isLast = true;
                    }
                } else if (dqPage > 0) {
                    // a page that did not come is asked for again by the next load-more
                    dqPage -= 10;
                }
            }

            @Override
            public void onFailure(Call<NormFileBean> call, Throwable t) {
                if (dqPage == 0) {
                    dqRefreshLayout.finishRefresh();
                } else {
                    dqRefreshLayout.finishLoadMore();
                }
                // Rolls back the offset so the next load-more asks for the failed page again.
                if (dqPage > 0) {
                    dqPage -= 10;
                }
                CustomeToast.showToast("获取文档列表异常！" + t.getMessage());
            }

        });
    }
    /**
     * Hides the loader in every case, then opens the file in FileX5Activity with its path plus
     * dq_type and show_as from Constants.dqNormFileBean, which must be set first; a missing file
     * only shows a toast.
     */
    public void openOfficeFile(String filePath) {
        TotalActivity.instance.loadingManager.hide(null);
        File file = new File(filePath);

//         判断文件是否存在
        if (file.exists()) {
            Intent intent = new Intent(MainActivity.instance, FileX5Activity.class);
            intent.putExtra("FilePath", filePath);
            intent.putExtra("type", Constants.dqNormFileBean.getDq_type());
            intent.putExtra("FileTitle", Constants.dqNormFileBean.getShow_as());
            startActivity(intent);

        } else {
            CustomeToast.showToast("加载文件失败，请重试！");
        }
    }

}
