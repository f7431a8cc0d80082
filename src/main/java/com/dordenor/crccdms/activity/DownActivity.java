/*
 * Shows the current user's download list from the server and lets the user open, delete, pause or
 * resume each entry. initData builds the adapter over fileDownBeanList and requests the list.
 * initListener attaches row handlers to that adapter, so initData must run before it. Code outside
 * this screen pushes progress in through the static instance, calling updateStatus and
 * taskComplete, which find a row by doc id and redraw only that row. Pause and resume are passed
 * to MainActivity.instance with the row's doc id.
 */
package com.dordenor.crccdms.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.task.DownloadTask;
import com.dordenor.crccdms.R;
import com.dordenor.crccdms.adapter.DownListAdapter;
import com.dordenor.crccdms.base.BaseActivity;
import com.dordenor.crccdms.model.FileDownBean;
import com.dordenor.crccdms.utils.Constants;
import com.dordenor.crccdms.view.CustomeToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Callback;
import retrofit2.Response;

public class DownActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initView so that code outside this screen can push progress into it; cleared in onDestroy.
     */
    public static DownActivity instance;
    RecyclerView rv_down;
    ImageView iv_back,iv_folder;

    TextView tv_folder;
    /**
     * Wraps the same list object that getDownList clears and refills in place, so a reload only
     * needs notifyDataSetChanged.
     */
    DownListAdapter downListAdapter;

    //下载列表
    public List<FileDownBean> fileDownBeanList = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_down);
        instance = this;
        iv_back = findViewById(R.id.down_iv_back);
        rv_down = findViewById(R.id.rv_down_list);
        iv_folder = findViewById(R.id.down_iv_folder);
        tv_folder = findViewById(R.id.down_tv_folder);

        // The layout manager takes TotalActivity.instance as its context, so that static must be
        // non-null when this screen is created.
        LinearLayoutManager down_manager = new LinearLayoutManager(TotalActivity.instance);
        down_manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_down.setLayoutManager(down_manager);
    }

    @Override
    public void initData() {
        downListAdapter = new DownListAdapter(fileDownBeanList);
        rv_down.setAdapter(downListAdapter);
        //获取下载列表
        getDownList();

        // This is only a label; the paths actually checked and opened below are built from
        // Constants.DOWN_PATH.
        tv_folder.setText("存储目录为：/com.ztjs.crccdms/down/" + String.valueOf(preferenceManager.getUserId()) + File.separator);

    }

    @Override
    public void initListener() {

        iv_back.setOnClickListener(this);
        iv_folder.setOnClickListener(this);

        // Row buttons report the clicked view and the adapter position, and each branch reads that
        // row's bean from fileDownBeanList by the position.
        downListAdapter.setGetListener(new DownListAdapter.GetListener() {
            @Override
            public void onClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.down_btn_open:
                        // The local copy is expected at DOWN_PATH/<user id>/<down_name>; for
                        // example, user 7 and "a.doc" give DOWN_PATH/7/a.doc. The viewer is
                        // started only if that file exists.
                        String filePath = Constants.DOWN_PATH + File.separator + preferenceManager.getUserId() + File.separator + fileDownBeanList.get(position).getDown_name();
                        if (new File(filePath).exists()) {
                            intent = new Intent(DownActivity.this, X5FilePageActivity.class);
                            intent.putExtra("FilePath", filePath);
                            intent.putExtra("FileTitle", fileDownBeanList.get(position).getDown_name());
                            startActivity(intent);
                        } else {
                            CustomeToast.showToast("文件不存在，请重新下载！");
                        }
                        break;
                    case R.id.down_btn_del:
                        // Deletion asks for confirmation first, and only the positive button sends
                        // the request to the server.
                        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                        builder.setTitle("提示");
                        builder.setMessage("确定要删除【" + fileDownBeanList.get(position).getDown_name() + "】文档吗？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //删除
                                Map<String, String> map = new HashMap<>();
                                map.put("person_id", String.valueOf(preferenceManager.getUserId()));
                                map.put("doc_id", fileDownBeanList.get(position).getDoc_id());
                                // The server deletion is keyed by person id and doc id. A code of
                                // 0 triggers a full list reload rather than removing the row
                                // locally.
                                robortService.delFileDown(map).enqueue(new Callback<FileDownBean>() {
                                    @Override
                                    public void onResponse(Call<FileDownBean> call, Response<FileDownBean> response) {
                                        // An empty body is routed into onFailure with an
                                        // HttpException built from the response, so it shows the
                                        // same failure toast. A body with a non-zero code shows
                                        // nothing.
                                        if (response.body() == null) {
                                            onFailure(call, new HttpException(response));
                                        } else if (response.body().code == 0) {
                                            CustomeToast.showToast("删除成功！");
                                            getDownList();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<FileDownBean> call, Throwable throwable) {
                                        CustomeToast.showToast("删除失败！" + throwable.getMessage());
                                    }
                                });
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                        break;
                    case R.id.down_btn_resume:
                        // Resume and pause act on the task for this row's doc id, not on its
                        // position.
                        MainActivity.instance.resumeDown(fileDownBeanList.get(position).getDoc_id());
                        break;
                    case R.id.down_btn_pause:
                        MainActivity.instance.pauseDown(fileDownBeanList.get(position).getDoc_id());
                        break;
                    case R.id.down_iv_back:
                        finish();
                        break;
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.down_iv_back:
                finish();
                break;
            case R.id.down_iv_folder:
                String file_path = Constants.DOWN_PATH + File.separator + String.valueOf(preferenceManager.getUserId());

                File folder = new File(file_path);
                // If DOWN_PATH/<user id> is missing, the user has nothing downloaded, so a toast
                // is shown instead of an intent.
                if (!folder.exists()) {
                    CustomeToast.showToast("未发现已下载的文档！");
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri contentUri = FileProvider.getUriForFile(this, "com.dordenor.crccdms", folder);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(contentUri, "application/msword");
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(folder), "application/msword");
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取下载页面列表
     */
    private void getDownList() {
        Map<String, String> map = new HashMap<>();
        map.put("person_id", String.valueOf(preferenceManager.getUserId()));
        // The list is requested by person id. Only a non-null body with code 0 replaces the rows;
        // otherwise the current rows stay.
        robortService.getFileDownList(map).enqueue(new Callback<FileDownBean>() {
            @Override
            public void onResponse(Call<FileDownBean> call, Response<FileDownBean> response) {
                FileDownBean fileDownBean = response.body();
                if (fileDownBean != null && fileDownBean.code == 0) {
                    fileDownBeanList.clear();
                    fileDownBeanList.addAll(fileDownBean.getList());

                    //重置所有下载状态
                    for (int i = 0; i < fileDownBeanList.size(); i++) {
                        // Every freshly loaded row is marked as not downloading. Only a later
                        // updateStatus for its doc id sets the flag again.
                        fileDownBeanList.get(i).setDowning(false);
                    }
                    downListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<FileDownBean> call, Throwable throwable) {
                CustomeToast.showToast("获取已下载文档列表异常！" + throwable.getMessage());
            }
        });
    }

    /**
     * 更新下载状态
     *
     * @param task  下载任务
     * @param docId 文档id
     */
    public void updateStatus(DownloadTask task, String docId) {
        // A linear search by doc id updates and redraws only the first match; an unknown doc id
        // changes nothing.
        for (int i = 0; i < fileDownBeanList.size(); i++) {
            if (fileDownBeanList.get(i).getDoc_id().equals(docId)) {
                fileDownBeanList.get(i).setDowning(true);
                // Percent, converted size and converted speed are copied from the task into the
                // bean for the adapter to draw. notifyItemChanged redraws that one row rather than
                // the whole list.
                fileDownBeanList.get(i).setTask_percent(task.getPercent());
                fileDownBeanList.get(i).setFile_size(task.getConvertFileSize());
                fileDownBeanList.get(i).setTask_speed(task.getConvertSpeed());
                downListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 下载任务完成
     *
     * @param docId 文档id
     */
    public void taskComplete(String docId) {
        // Uses the same lookup as updateStatus. Clearing the flag leaves the last percent, size
        // and speed stored in the bean.
        for (int i = 0; i < fileDownBeanList.size(); i++) {
            if (fileDownBeanList.get(i).getDoc_id().equals(docId)) {
                fileDownBeanList.get(i).setDowning(false);
                downListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Left empty, so this screen does nothing in this hook.
     */
    @Override
    protected void setStatusBar() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that outside callers reaching this screen through instance must find null
        // once it is destroyed.
        instance = null;
    }
}
