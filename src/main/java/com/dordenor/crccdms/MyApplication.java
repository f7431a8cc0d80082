/*
 * Process-wide application object. On start it publishes itself in the static field instance,
 * registers the IWXAPI under WX_APP_ID, and initialises the Aria download library. It also tracks
 * the most recently resumed Activity through lifecycle callbacks. Other code reaches this state
 * through MyApplication.instance; for example, Common.showUpdate reads getTopActivity to find a
 * window for its dialog. The class also exposes a call that clears the QbSdk web view cache.
 */
package com.dordenor.crccdms;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.arialyy.aria.core.Aria;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;

public class MyApplication extends Application {
    //微信开放平台的 AppID
    public static final String WX_APP_ID = "wx0000000000000000";

    /**
     * Set in onCreate and null before that, so static readers must run after the Application has
     * been created.
     */
    public static MyApplication instance;
    public IWXAPI api;
    //当前显示的页面，用于弹出更新提示
    private Activity topActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The api object has to exist before registerApp can be called on it.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        // Aria must be initialised before Aria.get is used on the next line.
        Aria.init(this);
        //下载列表显示转换后的速度
        Aria.get(this).getDownloadConfig().setConvertSpeed(true);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears the field only when the destroyed activity is still the recorded one, so
                // destroying a background activity keeps the foreground reference.
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }

    /**
     * May return null, for example after the last resumed activity was destroyed and before
     * another one resumes.
     */
    public Activity getTopActivity() {
        return topActivity;
    }

    /**
     * 清理 X5 内核的网页缓存
     */
    public void clearX5Cache() {
        QbSdk.clearAllWebViewCache(this, true);
    }
}
