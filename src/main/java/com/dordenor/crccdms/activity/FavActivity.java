/*
 * Shows the user's favourite documents with pull-to-refresh and load-more, and opens the document
 * that is tapped. The first load and refreshPosition use getFileList, which replaces the whole
 * list behind a loading dialog. Pull and load-more use getFavList, which pages with dqPage as a
 * start offset stepping by 10 and stops at isLast. Tapping a row stores it in Constants with
 * dq_type 1. It then opens FileActivity, opens the downloaded copy, or asks
 * MainActivity.instance.startDown for the file. The public openOfficeFile opens a downloaded path
 * using the stored bean.
 */
package com.dordenor.crccdms.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.adapter.FileListAdapter;
import com.dordenor.crccdms.base.BaseActivity;
import com.dordenor.crccdms.model.NormFileBean;
import com.dordenor.crccdms.utils.Constants;
import com.dordenor.crccdms.view.CustomeToast;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavActivity extends BaseActivity {

    public static FavActivity instance;

    /**
     * Wraps the same list object that both loaders mutate in place.
     */
    FileListAdapter fileListAdapter;
    //文件列表
    public List<NormFileBean> mNormFileBeanList = new ArrayList<>();
    //文件列表控件
    RecyclerView rv_file;
    ImageView iv_back;

    //当前刷新页面
    RefreshLayout dqRefreshLayout;
    //当前起始条数，每页10条
    int dqPage = 0;
    //是否最后一页数据
    boolean isLast = false;
    //刷新管理控件
    SmartRefreshLayout refreshLayout;

    @Override
    public void initView() {
        setContentView(R.layout.activity_fav);
        instance = this;

        iv_back = findViewById(R.id.fav_iv_back);
        rv_file = findViewById(R.id.rv_fav_list);
        refreshLayout = findViewById(R.id.fav_file_refresh);

    }

    @Override
    public void initData() {
        LinearLayoutManager linearLayout_manager = new LinearLayoutManager(instance);
        linearLayout_manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_file.setLayoutManager(linearLayout_manager);
        fileListAdapter = new FileListAdapter(mNormFileBeanList);
        rv_file.setAdapter(fileListAdapter);

        //获取收藏文件列表
        getFileList();

    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //列表监听器
        fileListAdapter.setGetListener(new FileListAdapter.GetListener() {
            @Override
            public void onClick(int index) {
                // The tapped index and bean are kept in static Constants fields, so later screens
                // and openOfficeFile read them there. dq_type 1 is later passed to the viewer as
                // its type extra.
                Constants.dqFileIndex = index;
                Constants.dqNormFileBean = mNormFileBeanList.get(index);
                Constants.dqNormFileBean.setDq_type(1);

                // A src_type of 0 goes to FileActivity with type 1. Any other value is opened from
                // local storage, and is downloaded first if absent.
                if (Constants.dqNormFileBean.getSrc_type() == 0) {
                    //跳转到FileActivity
                    Intent activity_intent = new Intent(instance, FileActivity.class);
                    activity_intent.putExtra("type",1);
                    startActivity(activity_intent);
                } else {

                    //先判断DOWN_PATH下当前用户文件夹是否存在此文件
                    String filePath = Constants.DOWN_PATH + File.separator + MainActivity.instance.preferenceManager.getUserId() + File.separator + Constants.dqNormFileBean.getFile_url();
                    // The path is DOWN_PATH/<user id>/<file_url>, with the user id read through
                    // MainActivity.instance's preferenceManager.
                    if (new File(filePath).exists()) {
                        openOfficeFile(filePath);
                    } else {
                        // Nothing here hides this dialog after startDown; openOfficeFile hides it
                        // when it runs.
                        loadingManager.show("正在加载，请稍候...");
                        MainActivity.instance.startDown(Constants.dqNormFileBean, 1);
                    }
                }
            }
        });

        //初始化刷新加载组件
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The layout passed in is kept so that the asynchronous callback in getFavList can
                // finish the matching animation.
                dqRefreshLayout = refreshlayout;
                //页数重置为初始页且非最后一页
                dqPage = 0;
                isLast = false;
                //重新获取列表
                getFavList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                dqRefreshLayout = refreshlayout;
                // Once the last page has arrived, load-more only stops its spinner and sends no
                // request.
                if (isLast) {
                    //最后一页就不予加载
                    dqRefreshLayout.finishLoadMore();
                } else {
                    // The offset advances before the request, e.g. from 0 to 10 for the second
                    // page; a failed request steps it back.
                    dqPage = dqPage + 10;
                    getFavList();
                }
            }
        });

    }

    /**
     * 获取收藏文件列表
     */
    private void getFileList() {
        loadingManager.show("正在获取文档...");
        Map<String, String> params = new HashMap<>();
        params.put("person_id", String.valueOf(preferenceManager.getUserId()));
        // From initData and refreshPosition this is 0, so the first ten entries are asked for.
        params.put("page", String.valueOf(dqPage));
        robortService.getFavFileList(params).enqueue(new Callback<NormFileBean>() {
            @Override
            public void onResponse(Call<NormFileBean> call, Response<NormFileBean> response) {

                loadingManager.hide(null);

                NormFileBean fileBeanList = response.body();
                if (fileBeanList != null && fileBeanList.code == 0) {
                    // The whole list is always replaced, unlike in getFavList. isLast is not set
                    // here, so load-more stays enabled even after a short first page.
                    mNormFileBeanList.clear();
                    mNormFileBeanList.addAll(fileBeanList.getList());
                    fileListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<NormFileBean> call, Throwable throwable) {

                // The dialog is hidden on failure too, so it never stays over the list.
                loadingManager.hide(null);

                CustomeToast.showToast("获取文档列表异常！");
            }
        });
    }

    /**
     * 获取我的收藏列表
     */
    private void getFavList() {
        Map<String, String> params = new HashMap<>();
        params.put("person_id", String.valueOf(preferenceManager.getUserId()));
        params.put("page", String.valueOf(dqPage));

        robortService.getFavFileList(params).enqueue(new Callback<NormFileBean>() {
            @Override
            public void onResponse(Call<NormFileBean> call, Response<NormFileBean> response) {
                //加载完毕
                if (dqPage == 0) {
                    // dqPage tells whether this answers a refresh (0) or a load-more, so the
                    // matching animation is finished. dqRefreshLayout is set by both listeners
                    // before they call this method.
                    dqRefreshLayout.finishRefresh();
                } else {
                    dqRefreshLayout.finishLoadMore();
                }

                NormFileBean fileBeans = response.body();
                if (fileBeans != null && fileBeans.code == 0) {
                    // Only a first-page answer clears the list; later pages are appended.
                    if (dqPage == 0) {
                        mNormFileBeanList.clear();
                    }
                    mNormFileBeanList.addAll(fileBeans.getList());
                    fileListAdapter.notifyDataSetChanged();
                    //如果小于10条，则为最后一页数据
                    if (fileBeans.getList().size() < 10) {
                        // Fewer than 10 rows, e.g. 7, means no further page. A full page of
                        // exactly 10 leaves isLast false, so one more request may return empty
                        // before it is set.
                        isLast = true;
                    }
                } else if (dqPage > 0) {
                    // a page that did not come is asked for again by the next load-more
                    dqPage = dqPage - 10;
                }
            }

            @Override
            public void onFailure(Call<NormFileBean> call, Throwable throwable) {
                //加载完毕
                if (dqPage == 0) {
                    dqRefreshLayout.finishRefresh();
                } else {
                    dqRefreshLayout.finishLoadMore();
                }
                if (dqPage > 0) {
                    // Rolls the offset back, e.g. from 20 to 10, so the next load-more asks for
                    // offset 20 again.
                    dqPage = dqPage - 10;
                }

                CustomeToast.showToast("获取文档列表异常！" + throwable.getMessage());
            }
        });
    }

    public void refreshPosition() {
        // Reloads the first page and replaces the list with it; load-more then pages on from there.
        dqPage = 0;
        isLast = false;
        getFileList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    /**
     * 打开已下载的文件
     *
     * @param filePath 文件路径
     */
    public void openOfficeFile(String filePath) {
        // Hides the dialog shown before startDown, whether or not the file is found.
        loadingManager.hide(null);

        if (new File(filePath).exists()) {
            // The viewer gets the path, dq_type as its type and show_as as its title, all read
            // from the stored Constants bean; the intent's context is MainActivity.instance.
            Intent intent = new Intent(MainActivity.instance, FileX5Activity.class);
            intent.putExtra("FilePath", filePath);
            intent.putExtra("type", Constants.dqNormFileBean.getDq_type());
            intent.putExtra("FileTitle", Constants.dqNormFileBean.getShow_as());
            startActivity(intent);
        } else {
            CustomeToast.showToast("加载文件失败，请重试！");
        }
    }

    /**
     * Left empty, so this screen does nothing in this hook.
     */
    @Override
    protected void setStatusBar() {

    }
}
