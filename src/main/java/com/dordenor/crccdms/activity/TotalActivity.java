/*
 * Shows either a document list or a video list in one frame, chosen at start by the "type" extra
 * and switched later by the two bottom tabs. dqType records which list is current, and the tab
 * handlers, reloadData and every network callback read it, so an answer for a list that is no
 * longer shown is dropped. For documents, getNormTypeList loads the categories first, tells
 * FileFragment which one to select, and only then calls getFileList with the caller's filter map.
 * For videos, getVideoList runs directly. Results go into the public lists before the matching
 * fragment is asked to refresh, and the static instance lets TtsActivity send a search into this
 * screen while it is open.
 */
package com.dordenor.crccdms.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.base.BaseActivity;
import com.dordenor.crccdms.fragment.FileFragment;
import com.dordenor.crccdms.fragment.VideoFragment;
import com.dordenor.crccdms.model.NormFileBean;
import com.dordenor.crccdms.model.NormTypeBean;
import com.dordenor.crccdms.model.VideoBean;
import com.dordenor.crccdms.utils.Constants;
import com.dordenor.crccdms.utils.PermissionUtils;
import com.dordenor.crccdms.view.CustomeToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TotalActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in initView and cleared in onDestroy; other screens test it for null to choose between
     * starting this activity and calling into the live one.
     */
    public static TotalActivity instance;
    FrameLayout frameLayout;
    LinearLayout ll_file, ll_video;
    ImageView iv_file, iv_video, iv_mac;
    TextView tv_file, tv_video;
    RelativeLayout rl_search, rl_user;
    TextView tv_user;
    ImageView iv_screen;
    /**
     * Filled only in the network callbacks below, then the fragment is told to refresh.
     */
    public List<NormFileBean> mNormFileBeanList = new ArrayList<>();
    public List<VideoBean> mVideoBeanList = new ArrayList<>();
    /**
     * Every category returned by the server, including child categories.
     */
    public List<NormTypeBean> allNormTypeList = new ArrayList<>();
    /**
     * The "全部" entry at index 0, followed by only the categories whose parent_id is "0"; an index
     * in this list is what refreshType receives.
     */
    public List<NormTypeBean> pNormTypeList = new ArrayList<>();
    /**
     * Set before any request is sent, because the callbacks compare against it when the answer
     * arrives.
     */
    int dqType = 0;//0.文档 1.视频
    /**
     * dq_content keeps the last search text; cat_name is the category to select once the types
     * arrive, and when it is null the selection stays at index 0.
     */
    public String dq_content = "", tag_name = "", cat_name;
    private FragmentManager fragmentManager;
    private Fragment fragment = null;

    @Override
    protected void setStatusBar() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_total);
        instance = this;
        ll_file = findViewById(R.id.tt_ll_file);
        ll_video = findViewById(R.id.tt_ll_video);
        iv_mac = findViewById(R.id.tt_iv_mac);
        iv_file = findViewById(R.id.tt_iv_ic_file);
        iv_video = findViewById(R.id.tt_iv_ic_video);
        tv_file = findViewById(R.id.tt_tv_ic_file);
        tv_video = findViewById(R.id.tt_tv_ic_video);
        frameLayout = findViewById(R.id.tt_frame);
        rl_search = findViewById(R.id.tt_rl_search);
        rl_user = findViewById(R.id.rl_user);
        tv_user = findViewById(R.id.tv_user_icon);
        iv_screen = findViewById(R.id.tt_iv_screen);

    }

    @Override
    public void initData() {
        // The first character of the user name is used as the avatar text.
        tv_user.setText(preferenceManager.getUserName().substring(0, 1));
        intent = getIntent();
        // A missing extra defaults to 0, so the document view is opened.
        dqType = intent.getIntExtra("type", 0);
        Map<String, String> map = new HashMap<>();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each extra is added to the filter only when present, and some keys are renamed for the
        // server: tag_id becomes label_id, tag_name becomes label_name, content becomes s.
        if (dqType == 0) {
            transaction.add(R.id.tt_frame, FileFragment.newInstance(), "tag_file");
            String cat_id = intent.getStringExtra("cat_id");
            if (cat_id != null) {
                map.put("cat_id", cat_id);
            }
            cat_name = intent.getStringExtra("cat_name");
            if (cat_name != null) {
                map.put("cat_name", cat_name);
            }
            String tag_id = intent.getStringExtra("tag_id");
            if (tag_id != null) {
                map.put("label_id", tag_id);
            }
            tag_name = intent.getStringExtra("tag_name");
            if (tag_name != null) {
                map.put("label_name", tag_name);
            }
            String content = intent.getStringExtra("content");
            if (content != null) {
                dq_content = content;
                map.put("s", content);
            }
            getNormTypeList(map);
        } else {
            // The video tab is highlighted here by hand; showVideo applies the same four states
            // when the user switches tabs later.
            iv_file.setImageResource(R.drawable.ic_v_file_n);
            tv_file.setTextColor(ContextCompat.getColor(this, R.color.deepGray));
            iv_video.setImageResource(R.drawable.ic_v_video_tt_p);
            tv_video.setTextColor(ContextCompat.getColor(this, R.color.colorBlue));
            transaction.add(R.id.tt_frame, VideoFragment.newInstance(), "tag_video");
            getVideoList();
        }
        // One transaction adds the first fragment; later switches go through openFragment, which
        // uses replace instead.
        transaction.commit();
    }

    @Override
    public void initListener() {
        ll_file.setOnClickListener(this);
        ll_video.setOnClickListener(this);
        iv_mac.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        rl_user.setOnClickListener(this);
        iv_screen.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user:
                intent = new Intent(this, UserActivity.class);
                startActivity(intent);
                break;
            case R.id.tt_iv_mac:
                // With recording already granted, the voice screen opens at once; otherwise the
                // dialog explains the request and asks on confirm. Because both permissionsResult
                // callbacks are empty, the user must tap again after granting.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED) {
                    intent=new Intent(this,TtsActivity.class);
                    startActivity(intent);
                } else {
                    showDialog("本操作将申请语音录音权限，用于语音识别功能", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            PermissionUtils.getInstance().chekPermissions(TotalActivity.this,
                                    Constants.NEEDED_PERMISSIONS_2, permissionsResult);

                        }
                    });
                }
                break;
            case R.id.tt_iv_screen:
                intent = new Intent(this, ScreenActivity.class);
                startActivity(intent);
                break;
            // Acts only when switching away from videos; cat_name is reset to "全部" so index 0 is
            // selected, and the file request carries no filter.
            case R.id.tt_ll_file:
                if (dqType == 1) {
                    cat_name = "全部";
                    showFile(new HashMap<>());
                }
                break;
            case R.id.tt_ll_video:
                if (dqType == 0) {
                    showVideo();
                }
                break;
            case R.id.tt_rl_search:
                intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Replaces the frame's content only when no fragment with this tag is found, so tapping an
     * already shown tab does not recreate it. Any exception from the lookup or the transaction is
     * swallowed.
     */
    public void openFragment(Fragment fragment, String tag) {
        try {
            this.fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (this.fragment == null) {
                fragmentManager.beginTransaction().replace(R.id.tt_frame,
                        fragment, tag).commit();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    private void showFile(Map<String, String> map) {
        // Set before the requests so their callbacks accept the answers.
        dqType = 0;
        iv_file.setImageResource(R.drawable.ic_v_file_p);
        tv_file.setTextColor(ContextCompat.getColor(this, R.color.colorBlue));
        iv_video.setImageResource(R.drawable.ic_v_video_tt_n);
        tv_video.setTextColor(ContextCompat.getColor(this, R.color.deepGray));
        openFragment(FileFragment.newInstance(), "tag_file");
        getNormTypeList(map);
    }

    private void showVideo() {
        dqType = 1;
        iv_file.setImageResource(R.drawable.ic_v_file_n);
        tv_file.setTextColor(ContextCompat.getColor(this, R.color.deepGray));
        iv_video.setImageResource(R.drawable.ic_v_video_tt_p);
        tv_video.setTextColor(ContextCompat.getColor(this, R.color.colorBlue));
        openFragment(VideoFragment.newInstance(), "tag_video");
        getVideoList();
    }


    /**
     * Applies a search from outside, such as the voice screen. With pNormTypeList [全部, A, B] and
     * cat_name "B", the loop stops at i = 2 and takes B's id; with no match, index 0 and an empty
     * id are sent. A null cat_name skips refreshType entirely.
     */
    public void showTypeAndFile(Map<String, String> map, String cat_name) {
        this.cat_name = cat_name;
        String cat_id = "";
        int dq = 0;
        if (cat_name != null) {
            for (int i = 0; i < pNormTypeList.size(); i++) {
                if (pNormTypeList.get(i).getCat_name().equals(cat_name)) {
                    dq = i;
                    cat_id = pNormTypeList.get(i).getCat_id();
                    break;
                }
            }
            FileFragment.newInstance().refreshType(dq, cat_id);
        }
        showFileList(map);
    }


    /**
     * While documents are shown, the files are fetched directly with this map; otherwise showFile
     * switches the tab and reloads the categories, which then fetch the files with the same map.
     */
    public void showFileList(Map<String, String> map) {
        if (dqType == 0) {
            getFileList(map);
        } else {
            showFile(map);
        }
    }

    private void getNormTypeList(Map<String, String> data_params) {
        loadingManager.show("正在获取类别...");
        // The category request is sent with no parameters; data_params is held by the callback for
        // the file request that follows.
        Map<String, String> params = new HashMap<>();
        robortService.getNormTypeList(params).enqueue(new Callback<NormTypeBean>() {
            @Override
            public void onResponse(Call<NormTypeBean> call, Response<NormTypeBean> response) {
                loadingManager.hide(null);
                NormTypeBean bean = response.body();
                // This endpoint reports success as status 100, while the file and video endpoints
                // use code 0. Like the lists below, the answer is used only while its view is
                // still shown: a view switched away from is gone, and reloads when shown again.
                if (bean != null && bean.getStatus() == 100 && dqType == 0) {
                    List<NormTypeBean> list = bean.getList();
                    pNormTypeList.clear();
                    // The "0" entry is put in front so the "全部" choice sits at index 0 and the
                    // top-level categories start at index 1.
                    pNormTypeList.add(new NormTypeBean("0", "全部"));
                    allNormTypeList.clear();
                    allNormTypeList.addAll(list);
                    String cat_id = "";
                    int dq = 0;
                    for (int i = 0; i < allNormTypeList.size(); i++) {
                        if (allNormTypeList.get(i).getParent_id().equals("0")) {
                            pNormTypeList.add(allNormTypeList.get(i));
                        }
                    }
                    if (cat_name != null) {
                        for (int i = 0; i < pNormTypeList.size(); i++) {
                            if (pNormTypeList.get(i).getCat_name().equals(cat_name)) {
                                dq = i;
                                cat_id = pNormTypeList.get(i).getCat_id();
                                break;
                            }
                        }
                    }
                    // The selection is pushed before the files are requested, so the highlighted
                    // category matches the list that arrives.
                    FileFragment.newInstance().refreshType(dq, cat_id);
                    getFileList(data_params);
                }
            }

            @Override
            public void onFailure(Call<NormTypeBean> call, Throwable t) {
                loadingManager.hide(null);
                CustomeToast.showToast("获取类别异常！");
                // When the categories fail, the file list is not requested at all.
                Log.e("myoutput", t.getMessage() + call.request().toString());
            }
        });
    }

    private void getFileList(Map<String, String> map) {
        loadingManager.show("正在获取文档...");
       // Writes into the caller's map, adding the user id and always asking for the first page.
       map.put("person_id",String.valueOf(preferenceManager.getUserId()));
        map.put("page", "0");
        robortService.getNormFileList(map).enqueue(new Callback<NormFileBean>() {
            @Override
            public void onResponse(Call<NormFileBean> call, Response<NormFileBean> response) {
                loadingManager.hide(null);
                NormFileBean bean = response.body();
                if (bean != null && bean.code == 0 && dqType == 0) {
                    mNormFileBeanList.clear();
                    mNormFileBeanList.addAll(bean.getList());
                    // The page counter is reset to match the page "0" just requested.
                    FileFragment.newInstance().dqPage = 0;
                    FileFragment.newInstance().refreshData();
                }
            }

            @Override
            public void onFailure(Call<NormFileBean> call, Throwable t) {
                loadingManager.hide(null);
                CustomeToast.showToast("获取文档列表异常！");
            }
        });
    }

    /**
     * Only delegates to FileFragment.
     */
    public void refreshFileList() {
        FileFragment.newInstance().refreshPosition();
    }

    /**
     * Refetches the files with no filter; it does nothing while videos are shown.
     */
    public void reloadData() {//刷新数据
        if (dqType == 0) {
            getFileList(new HashMap<>());
        }
    }

    /**
     * Always asks for page 0, with no filter and no user id.
     */
    public void getVideoList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "0");
        loadingManager.show("正在获取视频...");
        robortService.getVideoList(map).enqueue(new Callback<VideoBean>() {
            @Override
            public void onResponse(Call<VideoBean> call, Response<VideoBean> response) {
                loadingManager.hide(null);
                VideoBean bean = response.body();
                if (bean != null && bean.code == 0 && dqType == 1) {
                    List<VideoBean> list = bean.getList();
                    mVideoBeanList.clear();
                    mVideoBeanList.addAll(list);
                    VideoFragment.newInstance().refreshData();
                }
            }

            @Override
            public void onFailure(Call<VideoBean> call, Throwable t) {
                loadingManager.hide(null);
                CustomeToast.showToast("获取视频列表异常！");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so TtsActivity starts a new screen instead of calling into this destroyed one.
        instance = null;
    }

    /**
     * The negative button has no listener, so it only closes the dialog.
     */
    private void showDialog(String string, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(string);
        builder.setPositiveButton("确定", listener);
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Both callbacks are empty, so nothing follows the permission answer automatically.
     */
    PermissionUtils.IPermissionsResult permissionsResult = new PermissionUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {

        }

        @Override
        public void forbitPermissons() {

        }
    };
}
