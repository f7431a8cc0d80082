/*
 * Abstract base for screens that prepares shared helpers before any subclass code runs. It tints
 * the status bar, creates the Retrofit proxy and the RobortService that wraps it, initializes
 * PreferenceManager and creates a LoadingManager. Only after that does it call initView, initData
 * and initListener in that order, so all three hooks can use these fields. It also offers a
 * Handler message helper and a version check that asks the server about this package and shows an
 * update prompt when a newer version exists.
 */
package com.dordenor.crccdms.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.inter.HttpService;
import com.dordenor.crccdms.inter.RobortService;
import com.dordenor.crccdms.inter.RobortServiceImpl;
import com.dordenor.crccdms.model.VersionBean2;
import com.dordenor.crccdms.utils.Common;
import com.dordenor.crccdms.utils.Constants;
import com.dordenor.crccdms.utils.PreferenceManager;
import com.dordenor.crccdms.utils.StatusBarUtil;
import com.dordenor.crccdms.view.CustomeToast;
import com.mt.mtloadingmanager.LoadingManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public abstract class BaseActivity extends AppCompatActivity {


    /**
     * The shared Retrofit instance from HttpService, read at field initialization, before onCreate
     * runs.
     */
    public Retrofit retrofit = HttpService.getInstance().getRetrofit();
    public RobortService robortService;
    public RobortServiceImpl robortServiceImpl;
    public PreferenceManager preferenceManager;
    public LoadingManager loadingManager;
    public static int STATUSBAR_HEIGHT = 40;
    public Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        robortServiceImpl = retrofit.create(RobortServiceImpl.class);
        // RobortService wraps the proxy, so the proxy has to be created first.
        robortService = new RobortService(robortServiceImpl);
        // init has to run before getInstance, which returns the shared instance it sets up.
        PreferenceManager.init(this);
        preferenceManager = PreferenceManager.getInstance();
        loadingManager = new LoadingManager(this);
        initView();
        initData();
        initListener();
    }


    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorBlue), 255);
    }

    public void sendMsg(Handler handler, int what, Object obj) {
        // obtainMessage takes a pooled Message that already targets this handler.
        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * Type 1：手动检测更新  0：自动检测更新
     */
    public void checkVersion(final int type) {
        // The installed version code and name are stored in Constants before the request, and the
        // code is compared against the server's answer.
        Constants.dqVersionCode = Common.getVersionCode(getApplicationContext());
        Constants.dqVersionName = Common.getVerName(getApplicationContext());
        // Type 1 is a manual check and shows a loading dialog and result toasts; any other type
        // runs silently except for the update prompt.
        if (type == 1) {
            loadingManager.show("开始检测...");
        }
        Map<String, String> map = new HashMap<>();
        map.put("packageName", getPackageName());
        robortService.checkVersion2(map).enqueue(new Callback<VersionBean2>() {
            @Override
            public void onResponse(Call<VersionBean2> call, Response<VersionBean2> response) {
                try {
                    if (type == 1) {
                        loadingManager.hide(null);
                    }
                    // The whole response body is kept in Constants for use elsewhere.
                    Constants.dqVersionBean2 = response.body();
                    VersionBean2.DataBean resultBean = Constants.dqVersionBean2.getData();

                    // Dots are stripped and the rest is parsed. For example, "1.0.5" becomes 105;
                    // with an installed version code of 104, 105 > 104, so the update prompt
                    // opens. A null body or a non-numeric version throws here and is handled by
                    // the catch below.
                    int version = Integer.valueOf(resultBean.getVersion().replace(".", ""));
                    resultBean.setVersionNumber(version);
                    if (resultBean.getVersionNumber() > Constants.dqVersionCode) {
                        // The download address takes the server's version string as it is, and the
                        // description is turned into a string, so a null description still passes
                        // text.
                        Common.showUpdate("https://update.example:10263/get/updatePackage/download?packageName=com.dordenor.crccdms&version=" + resultBean.getVersion(), resultBean.getVersion(), resultBean.getDescribe() + "");
                    } else {
                        if (type == 1) {
                            CustomeToast.showToast("已是最新版本！");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (type == 1) {
                        CustomeToast.showToast("检测更新异常！");
                    }
                }
            }

            @Override
            public void onFailure(Call<VersionBean2> call, Throwable t) {
                // On a network failure, a manual check hides the loading dialog and reports an
                // error; an automatic check stays silent.
                if (type == 1) {
                    loadingManager.hide(null);
                    CustomeToast.showToast("检测更新异常！");
                }
            }
        });
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

}
