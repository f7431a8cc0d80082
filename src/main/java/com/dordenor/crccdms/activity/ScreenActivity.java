/*
 * Shows a document list that can be narrowed by sort order, category, tags and search text, and
 * opens the document the user taps. initView wires pull-to-refresh and load-more, initData builds
 * the adapters and sends the category and tag requests, and the tag response sends the first
 * file-list request. Every filter change resets dqPage and isLast, then getFileList sends the
 * current filter fields; answers to calls that a newer request has replaced are ignored. A tapped
 * document is stored in Constants, then opened in FileActivity, opened from the download folder,
 * or handed to MainActivity to download.
 */
package com.dordenor.crccdms.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.adapter.CatListAdapter;
import com.dordenor.crccdms.adapter.FileListAdapter;
import com.dordenor.crccdms.adapter.SumListAdapter;
import com.dordenor.crccdms.adapter.TagListAdapter;
import com.dordenor.crccdms.base.BaseActivity;
import com.dordenor.crccdms.model.FileSumBean;
import com.dordenor.crccdms.model.FileTagBean;
import com.dordenor.crccdms.model.NormFileBean;
import com.dordenor.crccdms.model.NormTypeBean;
import com.dordenor.crccdms.utils.Constants;
import com.dordenor.crccdms.view.CenterLayoutManager;
import com.dordenor.crccdms.view.CustomeToast;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScreenActivity extends BaseActivity implements View.OnClickListener {
    ImageView iv_back, iv_search;
    LinearLayout ll_search;
    SearchView searchView;
    private RecyclerView rv_cat,rv_sum,rv_tag,rv_file;
    private SmartRefreshLayout  refreshLayout;
    private RefreshLayout dqRefreshLayout;
    private CatListAdapter catListAdapter;
    private SumListAdapter sumListAdapter;
    private TagListAdapter tagListAdapter;
    private FileListAdapter fileListAdapter;

    /**
     * Set in initView and cleared in onDestroy, so it is non-null only while this screen exists;
     * callers must check for null before using its public methods.
     */
    public static ScreenActivity instance = null;
    /**
     * allNormTypeList keeps every category from the server, while pNormTypeList holds the
     * synthetic "0" entry plus only the top-level categories (parent_id "0") shown in rv_cat.
     */
    public List<NormTypeBean> allNormTypeList = new ArrayList<>();
    public List<NormTypeBean> pNormTypeList = new ArrayList<>();
    public List<FileSumBean> sumBeanList = new ArrayList<>();
    public List<FileTagBean> tagBeanList = new ArrayList<>();
    public List<NormFileBean> mNormFileBeanList = new ArrayList<>();
    /**
     * Together with dqContent these are the filter values sent by getFileList; dqCatId and dqTagId
     * are comma-joined id strings, and they are empty when no specific category or tag is picked.
     */
    public String dqSumType = "all", dqCatId = "",dqTagId = "";
    private String dqContent = "";
    /**
     * An item offset, not a page number: it moves 0, 10, 20… in steps of 10, matching the page
     * size that getFileList checks.
     */
    public int dqPage = 0;
    /**
     * Becomes true when a page returns fewer than 10 items; after that, load-more only closes the
     * footer until a reset clears it.
     */
    private boolean isLast = false;
    // the newest file list request; answers to older ones are dropped
    private Call<NormFileBean> fileListCall;

    @Override
    protected void setStatusBar() {

    }

    @Override
    public void initView() {

        setContentView(R.layout.activity_screen);

        instance = this;
        iv_back = findViewById(R.id.screen_iv_back);
        iv_search = findViewById(R.id.screen_iv_search);
        searchView = findViewById(R.id.search_content);
        ll_search = findViewById(R.id.screen_ll_search);

        //设置RecyclerView展示效果
        CenterLayoutManager sumManager = new CenterLayoutManager(instance);
        sumManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_sum = findViewById(R.id.rv_sum);
        rv_sum.setLayoutManager(sumManager);//横向平移
        rv_cat = findViewById(R.id.rv_cat);
        CenterLayoutManager catManager = new CenterLayoutManager(instance);
        catManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_cat.setLayoutManager(catManager);
        rv_tag = findViewById(R.id.rv_tag);
        CenterLayoutManager tagManager = new CenterLayoutManager(instance);
        tagManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_tag.setLayoutManager(tagManager);
        rv_file = findViewById(R.id.screen_rv_file_list);
        LinearLayoutManager llmFileList = new LinearLayoutManager(TotalActivity.instance);
        llmFileList.setOrientation(LinearLayoutManager.VERTICAL);
        rv_file.setLayoutManager(llmFileList);

        refreshLayout = findViewById(R.id.screen_refresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // A pull-down starts again from offset 0; the layout is kept so the response can close its
        // header.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            dqRefreshLayout = refreshLayout;
            dqPage = 0;
            isLast = false;
            getFileList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            dqRefreshLayout = refreshLayout;
            // When no page is left, the footer is closed right away and no request is sent.
            if (isLast) {
                dqRefreshLayout.finishLoadMore();   //完成上拉加载
            } else {
                // The offset is advanced before the request; if the request fails, getFileList
                // moves it back by 10.
                dqPage += 10;
                getFileList();
            }
        });        //加载更多设置监听

    }

    @Override
    public void initData() {
        // The search box is expanded from the start, so onQueryTextChange can fire without the
        // user opening it first.
        searchView.onActionViewExpanded();  //直接展开searchview
        searchView.setIconifiedByDefault(false); //设置SearchView始终处于展开状态

        fileListAdapter = new FileListAdapter(mNormFileBeanList);
        rv_file.setAdapter(fileListAdapter);
        catListAdapter = new CatListAdapter(instance,pNormTypeList);
        rv_cat.setAdapter(catListAdapter);
        getNormTypeList();

        sumBeanList = new ArrayList<>();
        // The first string of each entry is the sum_type value sent to the server; "all" matches
        // the default of dqSumType.
        sumBeanList.add(new FileSumBean("all","综合排序"));
        sumBeanList.add(new FileSumBean("time","更新时间"));
        sumBeanList.add(new FileSumBean("pv","浏览量"));
        sumBeanList.add(new FileSumBean("down","下载量"));
        sumBeanList.add(new FileSumBean("fav","收藏量"));
        sumListAdapter = new SumListAdapter(instance,sumBeanList);
        rv_sum.setAdapter(sumListAdapter);
        tagListAdapter = new TagListAdapter(instance,tagBeanList);
        rv_tag.setAdapter(tagListAdapter);
        getFileTagList();

    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        iv_search.setOnClickListener(this);

        catListAdapter.setGetListener(new CatListAdapter.GetListener() {
            @Override
            public void onClick(int position) {
                showCatList(position);
            }
        });
        sumListAdapter.setGetListener(new SumListAdapter.GetListener() {
            @Override
            public void onClick(int position) {
                showSumList(position);
            }
        });
        tagListAdapter.setGetListener(new TagListAdapter.GetListener() {
            @Override
            public void onClick(int position) {
                showTagList(position);
            }
        });
        //3.获取列表文档点击事件
        fileListAdapter.setGetListener(new FileListAdapter.GetListener() {
            @Override
            public void onClick(int position) {
                // The index and bean are stored in Constants so that refreshPosition can redraw
                // this row later and openOfficeFile can read its dq_type and title.
                Constants.dqFileIndex = position;
                Constants.dqNormFileBean = mNormFileBeanList.get(position);
                Constants.dqNormFileBean.setDq_type(2);
                // A src_type of 0 opens FileActivity with type 2; any other value is looked up as
                // a file under DOWN_PATH/userId/file_url.
                if (Constants.dqNormFileBean.getSrc_type() == 0 ) {
                        //类型网络链接
                        Intent intent = new Intent(ScreenActivity.this,FileActivity.class);
                        intent.putExtra("type",2);
                        startActivity(intent);
                    } else {
                        //类型本地文件，服务器文件

                        String dqUserDir = Constants.DOWN_PATH + File.separator + String.valueOf(MainActivity.instance.preferenceManager.getUserId());
                        String dqFilePath = dqUserDir + File.separator + Constants.dqNormFileBean.getFile_url();
                        //判断路径里有下载好的文件
                        File file = new File(dqFilePath);
                        // A file_url such as "../other/x" resolves outside the user folder, so it
                        // is refused with a toast and nothing is opened or downloaded.
                        if (!isInsideFolder(new File(dqUserDir), file)) {
                            CustomeToast.showToast("加载文件失败，请重试！");
                            return;
                        }
                        if (file.exists()) {
                            //已下载则直接打开
                            openOfficeFile(dqFilePath);
                        } else {
                            //正式启动下载服务
                            loadingManager.show("正在加载，请稍候...");
                            // The loading dialog stays visible here; openOfficeFile is the method
                            // that hides it.
                            MainActivity.instance.startDown(Constants.dqNormFileBean,1);
                        }
                    }

            }
        });
        // 1.设置标签列表的onLayoutChange监听，根据选中的标签重新获取文档列表
        rv_tag.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // Every layout pass of rv_tag rebuilds the tag filter and refetches from offset 0, so
            // showTagList only needs to change the selection and notify. If entry 0 ("全部标签") is
            // selected, the loop stops with dqTagId empty; otherwise the selected ids are joined,
            // for example tags "3" and "7" give "3,7".
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                dqTagId = "";
                for (int position=0; position<tagBeanList.size();position++) {

                    if (position == 0){
                        if (tagBeanList.get(position).isSelect()) {
                            break;
                        }
                    }else if (tagBeanList.get(position).isSelect()) {
                        if (dqTagId == "" ) {
                            dqTagId = tagBeanList.get(position).getTag_id();
                        } else {
                            dqTagId += "," +tagBeanList.get(position).getTag_id();
                        }
                    }
                }
                Log.i("FileFragment","****label_id:"+dqTagId);
                dqPage = 0;
                isLast = false;
                getFileList();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                //在搜索框输入回车监听
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                //每次搜索框内容改变实时刷新展示
                if (!TextUtils.isEmpty(s)){
                    dqContent =s;
                }else {
                    dqContent ="";
                }
                dqPage = 0;
                isLast = false;
                getFileList();
                return false;
            }
        });

    }

    /**
     * Picking a top-level category filters by the ids of its direct children, for example "5" with
     * children "12" and "13" gives "12,13". A category with no children is sent as its own id, and
     * the "0" entry leaves dqCatId empty.
     */
    private void showCatList(int position) {
        rv_cat.smoothScrollToPosition(position);
        catListAdapter.setmPosition(position);
        catListAdapter.notifyDataSetChanged();

        NormTypeBean dqBean = pNormTypeList.get(position);
        dqCatId = "";
        if (dqBean.getCat_id().equals("0")){
            //点击“全部”按钮，则不操作
        }else {
            for (int i = 0; i< allNormTypeList.size(); i++) {
                NormTypeBean bean =allNormTypeList.get(i);
                if (bean.getParent_id().equals(dqBean.getCat_id())) {
                    if (dqCatId == ""){
                        dqCatId = bean.getCat_id();
                    } else {
                        dqCatId +="," +bean.getCat_id();
                    }
                }
            }
            if (dqCatId == "") {
                //如果dq_cat为空，则认为其没有下级分类，直接点击的id。
                dqCatId = dqBean.getCat_id();
            }

        }
        dqPage = 0;
        isLast = false;
        getFileList();
    }

    private void showSumList(int position) {
        rv_sum.smoothScrollToPosition(position);
        sumListAdapter.setmPosition(position);
        sumListAdapter.notifyDataSetChanged();
        // Sends the chosen entry's key, such as "time" or "pv", as sum_type.
        dqSumType =  sumBeanList.get(position).getSum_type();
        dqPage = 0;
        isLast = false;
        getFileList();
    }

    /**
     * The layout pass that follows the adapter's notify rebuilds dqTagId from the selected tags.
     */
    private void showTagList(int position){

        // 标签列表重新布局后由onLayoutChange重新拼接标签并获取文档
        dqTagId = "";
        rv_tag.smoothScrollToPosition(position);
        // No request is made here; the layout change that follows the notify triggers getFileList.
        tagListAdapter.setmPosition(position);
        tagListAdapter.notifyDataSetChanged();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.screen_iv_back:
                finish();
                break;
            case R.id.screen_iv_search:
                intent = new Intent(ScreenActivity.this,SearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    // 0.获取类别列表
    private void getNormTypeList() {

        // This request and the tag request run at the same time, and each hides the shared loading
        // dialog when it finishes.
        loadingManager.show("正在获取类别...");
        HashMap<String, String> cpMap = new HashMap<>();

        // 获取Call对象并使用Callback回调
        Call<NormTypeBean> call = robortService.getNormTypeList(cpMap);
        call.enqueue(new Callback<NormTypeBean>() {
                @Override
                public void onResponse(Call<NormTypeBean> call, Response<NormTypeBean> response) {
                    loadingManager.hide(null);
                    NormTypeBean pNormType = response.body();
                    // The lists are replaced only when status is 100; any other status leaves the
                    // old lists unchanged and shows no toast.
                    if(pNormType != null && pNormType.getStatus() == 100){
                        List<NormTypeBean> allType = pNormType.getList();
                        pNormTypeList.clear();
                        // The synthetic entry with cat_id "0" always sits at position 0, which
                        // showCatList treats as "no category filter".
                        NormTypeBean typeBeanAll = new NormTypeBean("0","全部类别");
                        pNormTypeList.add(typeBeanAll);
                        allNormTypeList.clear();
                        allNormTypeList.addAll(allType);
                        for (int i=0;i<allNormTypeList.size();i++){
                            if (allNormTypeList.get(i).getParent_id().equals("0")){
                                pNormTypeList.add(allNormTypeList.get(i));
                            }
                        }
                        catListAdapter.notifyDataSetChanged();
                    }

                }
                @Override
                public void onFailure(Call<NormTypeBean> call, Throwable t) {
                    loadingManager.hide(null);
                    CustomeToast.showToast("获取类别异常！");
                }
            });

    }

    //1.请求文档标签接口
    private void getFileTagList() {

        loadingManager.show("正在获取标签...");
        HashMap<String, String> cpMap = new HashMap<>();
        Call<FileTagBean> call = robortService.getFileTagList(cpMap);
        call.enqueue(new Callback<FileTagBean>() {
            @Override
            public void onResponse(Call<FileTagBean> call, Response<FileTagBean> response) {
                loadingManager.hide(null);
                FileTagBean mFileTagBean = response.body();
                // On code 0 the tag list is rebuilt with a synthetic "0" entry first and every
                // server tag deselected, then the first file-list request is sent from here.
                if(mFileTagBean != null && mFileTagBean.code == 0){
                    List<FileTagBean> pTagList = mFileTagBean.getData();
                    tagBeanList.clear();
                    FileTagBean tagBeanAll = new FileTagBean("0","全部标签");
                    tagBeanList.add(tagBeanAll);
                    for (int i=0;i<pTagList.size();i++){
                        pTagList.get(i).setSelect(false);
                    }
                    tagBeanList.addAll(pTagList);
                    tagListAdapter.notifyDataSetChanged();

                    getFileList();
                }
            }
            @Override
            public void onFailure(Call<FileTagBean> call, Throwable t) {
                loadingManager.hide(null);
                CustomeToast.showToast("获取标签异常！");
            }
        });

    }

    //2.请求文档列表接口
    private void getFileList() {

        Map<String, String> cpMap = new HashMap<>();
        // Every field is sent on each request, so each result reflects the full current filter
        // state.
        cpMap.put("person_id",String.valueOf(preferenceManager.getUserId()));
        cpMap.put("sum_type", dqSumType);
        cpMap.put("page",String.valueOf(dqPage));
        cpMap.put("cat_id", dqCatId);
        cpMap.put("label_id",dqTagId);
        cpMap.put("s",dqContent);

        Log.d("ScreenActivity",cpMap.toString());
        // 获取Call对象并使用Callback回调
        Call<NormFileBean> call = robortService.getNormFileList(cpMap);
        // Only the call stored here counts as current; when filters change quickly or the user
        // types, answers to older calls come back with a different Call and are dropped.
        fileListCall = call;
        call.enqueue(new Callback<NormFileBean>() {


            @Override
            public void onResponse(Call<NormFileBean> call, Response<NormFileBean> response) {
                if (call != fileListCall) {
                    return;
                }
                // dqRefreshLayout is null until the first pull gesture; after that, offset 0
                // closes the header and any other offset closes the footer.
                if(dqRefreshLayout != null){
                    if (dqPage == 0) {
                        dqRefreshLayout.finishRefresh();
                    } else {
                        dqRefreshLayout.finishLoadMore();
                    }
                }
                NormFileBean mFileListBean = response.body();
                if(mFileListBean != null && mFileListBean.code == 0){

                    // Offset 0 replaces the list, while a larger offset appends the new page to
                    // the items already shown.
                    if (dqPage == 0) {
                        mNormFileBeanList.clear();
                    }
                    mNormFileBeanList.addAll(mFileListBean.getList());
                    refreshData();
                    // For example, a page of 7 items marks the end, while a page of exactly 10
                    // allows one more load-more that may come back empty.
                    if (mFileListBean.getList().size() < 10) {
                        isLast = true;
                    }
                } else if (dqPage > 0) {
                    // a page that did not come is asked for again by the next pull-up
                    dqPage -= 10;
                }
            }

            @Override
            public void onFailure(Call<NormFileBean> call, Throwable t) {
                if (call != fileListCall) {
                    return;
                }
                if(dqRefreshLayout != null){
                    if (dqPage == 0) {
                        dqRefreshLayout.finishRefresh();
                    } else {
                        dqRefreshLayout.finishLoadMore();
                    }
                }
                // Moves the offset back, for example from 20 to 10, so the next pull-up asks for
                // 20 again.
                if (dqPage > 0) {
                    dqPage -= 10;
                }
                CustomeToast.showToast("获取文档列表异常！"+t.getMessage());
            }

        });

    }

    //刷新数据展示
    public void refreshData() {
        fileListAdapter.notifyDataSetChanged();
        // Only a fresh list jumps back to the top; appended pages keep the current scroll
        // position.
        if (dqPage == 0) rv_file.scrollToPosition(0);
    }

    public void refreshPosition() {
        // Redraws only the row whose index was saved when it was tapped.
        fileListAdapter.notifyItemChanged(Constants.dqFileIndex);
    }

    /**
     * Canonical paths resolve ".." and links before the comparison. The trailing separator stops
     * "/down/12" from matching "/down/123/a". Any IOException is treated as outside the folder.
     */
    private static boolean isInsideFolder(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public void openOfficeFile(String filePath) {
        loadingManager.hide(null);
        // The file is checked again here because this method is public and may be given a path
        // that is not on disk; the type and title come from Constants.dqNormFileBean, so that bean
        // must be set before this call.
        if (new File(filePath).exists()){
            Intent intent = new Intent(MainActivity.instance, FileX5Activity.class);
            intent.putExtra("FilePath", filePath);
            intent.putExtra("type",Constants.dqNormFileBean.getDq_type());
            intent.putExtra("FileTitle",Constants.dqNormFileBean.getShow_as());
            startActivity(intent);
        } else {
            CustomeToast.showToast("加载文件失败，请重试！");
        }
    }
}
