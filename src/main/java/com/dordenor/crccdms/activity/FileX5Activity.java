/*
 * Shows one document inside a frame using the TBS file reader, with a bottom popup menu for
 * favoriting, downloading and reporting an error. Intent extras supply the file path, the title
 * and which list screen opened the viewer, while the shared Constants.dqNormFileBean holds the
 * document being viewed. The view-count, favorite and download-count server calls each adjust a
 * counter on that bean when the server answers with code 0, then call updateStatus so the opening
 * screen refreshes. The views and popup built in initView are used by initData and initListener,
 * so initView has to run first. The reader opened in showFile is closed in onDestroy.
 */
package com.dordenor.crccdms.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.base.BaseActivity;
import com.dordenor.crccdms.base.BaseModel;
import com.dordenor.crccdms.model.FileDownBean;
import com.dordenor.crccdms.utils.Common;
import com.dordenor.crccdms.utils.Constants;
import com.dordenor.crccdms.view.CustomeToast;
import com.tencent.tbs.reader.ITbsReaderCallback;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;
import com.tencent.tbs.reader.TbsReaderView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Callback;
import retrofit2.Response;

public class FileX5Activity extends BaseActivity implements TbsReaderView.ReaderCallback , View.OnClickListener {

    /**
     * Static handle set in initView; the favorite response handler uses it as the Context for
     * looking up colors.
     */
    public static FileX5Activity instance = null;
    RelativeLayout mRelativeLayout;
    /**
     * Scratch directory passed to the reader as "tempPath"; showFile creates it when it is absent.
     */
    private String tbsReaderTemp = Constants.BASEPATH + "/TbsReaderTemp";
    FrameLayout mFrameLayout;

    /**
     * Filled from the "FilePath" and "FileTitle" extras in initData; empty until then.
     */
    String filePath = "";
    String fileTitle = "";

    ImageView iv_back;
    TextView tv_title;

    ImageView iv_more;

    LinearLayout ll_weixin;
    LinearLayout ll_fav;
    LinearLayout ll_down;
    LinearLayout ll_error;
    Button btn_cancel;

    ImageView iv_fav;
    TextView tv_fav;

    /**
     * Built once in initView from popupwindow_web; it holds the menu rows wired up in initListener
     * and is shown from the more icon.
     */
    PopupWindow mPopupWindow;

    /**
     * Read from the "type" extra in initData; updateStatus chooses which screen to refresh from
     * it, and any value other than 0, 1 or 2 refreshes nothing.
     */
    int dqType = 0; //0表示Main+Total 1表示Fav 2表示Screen

    @Override
    public void initView() {
        setContentView(R.layout.activity_file_x5);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        instance = this;

        mRelativeLayout = findViewById(R.id.X5TbsView);
        mFrameLayout = findViewById(R.id.tb_frameLayout);

        iv_back = findViewById(R.id.x5_iv_back);
        tv_title = findViewById(R.id.x5_tv_title);
        iv_more = findViewById(R.id.file_iv_more);

        // Inflated with no parent because the popup owns this view; the final true makes the popup
        // focusable, so it takes touches and the back key.
        View view = getLayoutInflater().inflate(R.layout.popupwindow_web,null,false);
        mPopupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);

        ll_weixin = view.findViewById(R.id.pw_ll_weixin);
        ll_fav = view.findViewById(R.id.pw_ll_fav);
        ll_down = view.findViewById(R.id.pw_ll_down);
        ll_error = view.findViewById(R.id.pw_ll_error);
        btn_cancel = view.findViewById(R.id.pw_btn_cancel);

        iv_fav = view.findViewById(R.id.more_iv_fav);
        tv_fav = view.findViewById(R.id.more_tv_fav);
    }

    @Override
    public void initData() {
        intent = getIntent();
        // Defaults to 0 when the extra is absent, so refreshes go to the Main+Total case.
        dqType = intent.getIntExtra("type",0);
        filePath = intent.getStringExtra("FilePath");
        fileTitle = intent.getStringExtra("FileTitle");
        tv_title.setText(fileTitle);

        // The favorite row starts from the shared bean: 1 gives the gold "cancel" look and any
        // other value gives the gray "add" look. The favorite click handler sets these same pairs
        // after a successful toggle.
        if (Constants.dqNormFileBean.getIsFavorite() == 1){
            tv_fav.setTextColor(ContextCompat.getColor(this, R.color.gold));
            tv_fav.setText(R.string.tv_cancel_fav);
            iv_fav.setImageResource(R.drawable.ic_v_fav_y);
        }else{
            tv_fav.setTextColor(ContextCompat.getColor(this, R.color.deepGray));
            tv_fav.setText(R.string.tv_add_fav);
            iv_fav.setImageResource(R.drawable.ic_v_fav_g);
        }

        // Reports one page view; on code 0 the local doc_pv goes up by one (for example 5 becomes
        // 6) without reloading, and the list screens are refreshed. A failure is ignored.
        Map<String,String> map = new HashMap<>();
        map.put("doc_id",Constants.dqNormFileBean.getDoc_id());
        robortService.setStatsPv(map).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                BaseModel mBaseModel = response.body();
                if (mBaseModel != null && mBaseModel.code == 0){
                    Constants.dqNormFileBean.setDoc_pv(Constants.dqNormFileBean.getDoc_pv() + 1);
                    updateStatus();
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable throwable) {

            }
        });

        // Runs right after the stats call is queued, so the file opens without waiting for that
        // response.
        showFile();
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        ll_error.setOnClickListener(this);
        ll_fav.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_down.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        // Puts the window alpha back to 1 however the popup closes, undoing the 0.5 set when it
        // was shown.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    private void showFile() {
        // If mkdirs fails, the failure is only logged and the reader is still opened with this
        // path.
        File tempDir = new File(tbsReaderTemp);
        if (!tempDir.exists()) {
            Log.d("print", "文件不存在准备创建/TbsReaderTemp！！");
            boolean b = tempDir.mkdirs();
            if (!b){
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }

        Bundle bundle = new Bundle();

        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", tbsReaderTemp);
        bundle.putString("fileExt", parseFileType(filePath));
        // The reader is opened into mFrameLayout only for extensions it reports it can handle;
        // otherwise only a toast appears and the frame stays empty.
        if (TbsFileInterfaceImpl.canOpenFileExt(parseFileType(filePath))) {
            TbsFileInterfaceImpl.getInstance().openFileReader(this, bundle, new ITbsReaderCallback() {
                @Override
                public void onCallBackAction(Integer integer, Object o, Object o2) {
                    // The reader's action callbacks are only logged.
                    Log.d("TbsFileInterfaceImpl2" , integer + " " + o + o2);
                }
            }, mFrameLayout);
        } else {
            CustomeToast.showToast("暂不支持打开该类型文件！");
        }
    }

    private String parseFileType(String fileName) {
        // Null or empty input gives "". With no dot, lastIndexOf returns -1 and substring(0)
        // returns the whole name, so "readme" gives "readme", while "report.tar.gz" gives "gz".
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int dotIndex = fileName.lastIndexOf(".");
        return fileName.substring(dotIndex + 1);
    }

    /**
     * Empty, so this screen does nothing in the status bar hook and replaces whatever BaseActivity
     * does there.
     */
    @Override
    protected void setStatusBar() {
    }

    //创建 TbsReaderView 的回调
    @Override
    public void onCallBackAction(Integer arg0, Object arg1, Object arg2) {
    }

    //在 Activity 的 onDestroy() 中关闭文件阅读器
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the reader is closed whether or not showFile managed to open
        // a file.
        if(mFrameLayout != null) {
            mFrameLayout.destroyDrawingCache();
        }
        TbsFileInterfaceImpl.getInstance().closeFileReader();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float bgAlpha){
        // The alpha applies to this whole activity window. FLAG_DIM_BEHIND is added on every call,
        // including the reset to 1f.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.file_iv_more:
                // Anchored at the bottom of the root layout, then the window is dimmed to half
                // alpha until dismissal.
                mPopupWindow.showAtLocation(mRelativeLayout, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
                break;
            case R.id.x5_iv_back:
                finish();
                break;
            case R.id.pw_btn_cancel:
                mPopupWindow.dismiss();
                break;
            case R.id.pw_ll_down:
                // Registers the download with the server first, and the local copy happens only in
                // its response.
                Map<String,String> map = new HashMap<>();
                map.put("doc_id",Constants.dqNormFileBean.getDoc_id());
                map.put("person_id",String.valueOf(preferenceManager.getUserId()));

                String down_url = Constants.dqNormFileBean.getDown_url();

                // The extension keeps its dot: a down_url ending in "y.docx" with show_as "Plan"
                // gives down_name "Plan.docx". A null down_url or one with no dot adds nothing.
                String ext = down_url == null || down_url.lastIndexOf(".") < 0 ? "" : down_url.substring(down_url.lastIndexOf("."));

                map.put("down_name", Constants.dqNormFileBean.getShow_as() + ext);

                robortService.addFileDown(map).enqueue(new Callback<FileDownBean>() {
                    @Override
                    public void onResponse(Call<FileDownBean> call, Response<FileDownBean> response) {
                        FileDownBean mFileDownBean = response.body();
                        if (mFileDownBean == null){
                            // Retrofit leaves the body null for non-2xx responses, so that case
                            // goes through onFailure with an HttpException and shows its message.
                            onFailure(call, new HttpException(response));
                        }else if (mFileDownBean.code == 0){
                            //开始下载文件
                            //1. 判断是否已经下载好
                            int result = -1;//记录下载是否已完成
                            // The download is a copy inside the same per-user folder under
                            // DOWN_PATH: from file_url to show_as plus the extension. This needs
                            // MainActivity.instance to be non-null.
                            String dir = Constants.DOWN_PATH + File.separator + String.valueOf(MainActivity.instance.preferenceManager.getUserId());
                            String filepath = dir + File.separator + Constants.dqNormFileBean.getFile_url();

                            String down_url = Constants.dqNormFileBean.getDown_url();
                            String ext = down_url == null || down_url.lastIndexOf(".") < 0 ? "" : down_url.substring(down_url.lastIndexOf("."));
                            String downFilePath = dir + File.separator + Constants.dqNormFileBean.getShow_as() + ext;

                            File file = new File(downFilePath);
                            // If the target file already exists, the copy is skipped, but the
                            // download is still counted on the server.
                            if (file.exists()){
                                //文件已存在
                                CustomeToast.showToast("已下载完成，请在个人中心--我的下载 查看结果！");

                                //更新文件下载统计
                                updateFileStatus();
                            }else{
                                //文件不存在
                                loadingManager.show("正在下载，请稍候...");
                                // Runs synchronously inside the response callback. A result of 0
                                // is taken as success and any other value as failure.
                                result = Common.CopySdcardFile(filepath, downFilePath);
                                loadingManager.hide(null);

                                if (result == 0){
                                    CustomeToast.showToast("已下载完成，请在个人中心--我的下载 查看结果！");
                                    //更新文件下载统计
                                    updateFileStatus();
                                }else{
                                    CustomeToast.showToast("下载失败，请重试！");
                                }
                            }
                        }else{
                            CustomeToast.showToast("下载失败！" + mFileDownBean.message);
                        }
                    }

                    @Override
                    public void onFailure(Call<FileDownBean> call, Throwable throwable) {
                        CustomeToast.showToast("下载失败！" + throwable.getMessage());
                    }
                });
                // Dismissed as soon as the request is queued, before any response arrives.
                mPopupWindow.dismiss();
                break;
            case R.id.pw_ll_error:
                mPopupWindow.dismiss();
                // Reuses the inherited intent field to open BugActivity.
                intent = new Intent(this,BugActivity.class);
                startActivity(intent);
                break;
            case R.id.pw_ll_fav:
                Map<String,String> mapFav = new HashMap<>();
                mapFav.put("doc_id",Constants.dqNormFileBean.getDoc_id());
                mapFav.put("person_id",String.valueOf(preferenceManager.getUserId()));

                // Sends the opposite of the current state. The bean is not changed until the
                // server answers with code 0.
                if (Constants.dqNormFileBean.getIsFavorite() == 1){
                    mapFav.put("is_favorite","0"); //0: 取消,1:收藏
                }else{
                    mapFav.put("is_favorite","1");
                }

                robortService.setFavorite(mapFav).enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        BaseModel mBaseModel = response.body();
                        if (mBaseModel != null && mBaseModel.code == 0){
                            // The bean still holds the old state here, so this branch picks the
                            // direction: 1 becomes 0 and doc_fav drops by one, otherwise it
                            // becomes 1 and rises by one. The popup is not dismissed, so the row
                            // updates in place.
                            if (Constants.dqNormFileBean.getIsFavorite() == 1){
                                tv_fav.setTextColor(ContextCompat.getColor(FileX5Activity.instance, R.color.deepGray));
                                tv_fav.setText(R.string.tv_add_fav);
                                iv_fav.setImageResource(R.drawable.ic_v_fav_g);
                                Constants.dqNormFileBean.setIsFavorite(0);
                                Constants.dqNormFileBean.setDoc_fav(Constants.dqNormFileBean.getDoc_fav() - 1);
                                CustomeToast.showToast("已取消收藏");
                            }else{
                                tv_fav.setTextColor(ContextCompat.getColor(FileX5Activity.instance, R.color.gold));
                                tv_fav.setText(R.string.tv_cancel_fav);
                                iv_fav.setImageResource(R.drawable.ic_v_fav_y);
                                Constants.dqNormFileBean.setIsFavorite(1);
                                Constants.dqNormFileBean.setDoc_fav(Constants.dqNormFileBean.getDoc_fav() + 1);
                                CustomeToast.showToast("已添加到收藏");
                            }

                            updateStatus();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable throwable) {
                        CustomeToast.showToast("收藏操作失败！" + throwable.getMessage());
                    }
                });
                break;
        }
    }
    /**
     * dqType 0 refreshes TotalActivity's file list. For 1 and 2, FavActivity or ScreenActivity
     * refreshes its position, and TotalActivity reloads only if that screen's instance exists.
     * Each static instance is checked first because that screen may already be gone.
     */
    public void updateStatus(){

        switch (dqType){
            case 0:
                if (TotalActivity.instance != null){
                    TotalActivity.instance.refreshFileList();
                }
                break;
            case 1:
                if (FavActivity.instance != null){
                    FavActivity.instance.refreshPosition();
                    if (TotalActivity.instance != null){
                        TotalActivity.instance.reloadData();
                    }
                }
                break;
            case 2:
                if (ScreenActivity.instance != null){
                    ScreenActivity.instance.refreshPosition();
                    if (TotalActivity.instance != null){
                        TotalActivity.instance.reloadData();
                    }
                }
                break;
        }
    }

    /**
     * Adds one to the server's download count; on code 0 the local doc_down is raised by one and
     * screens are refreshed. Failures are ignored.
     */
    public void updateFileStatus(){
        Map<String,String> mMapDown = new HashMap<>();
        mMapDown.put("doc_id",Constants.dqNormFileBean.getDoc_id());
        robortService.setDownload(mMapDown).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                BaseModel mBaseModel = response.body();
                if (mBaseModel != null && mBaseModel.code == 0){
                    Constants.dqNormFileBean.setDoc_down(Constants.dqNormFileBean.getDoc_down() + 1);
                    updateStatus();
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable throwable) {

            }
        });
    }
}
