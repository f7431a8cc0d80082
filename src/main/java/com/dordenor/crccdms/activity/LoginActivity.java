/*
 * Logs the user in through a web page. initData configures the TBS WebView and loads the login
 * page with MainActivity's dqUser_id as user_id. The custom client inspects each URL the page
 * navigates to: one host is rewritten to another and reloaded. A URL carrying the openid ext1 id
 * and fullname is parsed, and if its user_id matches dqUser_id, the id, name and login flag are
 * saved. onDestroy tears down the WebView and tells MainActivity the login flow has ended, so
 * MainActivity.instance must exist for the whole lifetime of this screen.
 */
package com.dordenor.crccdms.activity;

import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.base.BaseActivity;
import com.dordenor.crccdms.view.CustomeToast;
import com.tencent.mm.opensdk.utils.Log;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class LoginActivity extends BaseActivity {

    public static LoginActivity instance = null;

    ImageView iv_back;

    WebView webView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        instance = this;

        iv_back = findViewById(R.id.login_iv_back);

        webView = findViewById(R.id.login_webview);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        WebSettings webSettings = webView.getSettings();

        // 开启JavaScript支持（如果你的网页需要JavaScript支持）
        webSettings.setJavaScriptEnabled(true);
        // 当页面中有JS打开新页面时，设置该属性为true
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);

        // 设置是否允许访问文件（根据需要进行设置）
        webSettings.setAllowFileAccess(true);
        // 设置布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置缩放支持
        webSettings.setSupportZoom(true);
        // 设置缩放控制按钮
        webSettings.setBuiltInZoomControls(true);
        // 支持屏幕尺寸
        webSettings.setUseWideViewPort(true);
        // 设置是否允许 WebView 使用多窗口
        webSettings.setSupportMultipleWindows(true);
        // 打开app缓存功能
        webSettings.setAppCacheEnabled(true);

        webSettings.setDatabaseEnabled(true);

        // Enable geolocation for WebView.
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Enable the HTML plugin.
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // Every visit fetches the page from the network, even though DOM storage, database and app
        // cache are enabled above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new CustomWebViewClient());

        // The user id comes from MainActivity's dqUser_id and is appended as it stands.
        String loginUrl = "https://portal.example:7083/crcclogin/openid/login?user_id=" + MainActivity.instance.dqUser_id;

        Log.e("initData", "initData:" + loginUrl);
        webView.loadUrl(loginUrl);
    }

    @Override
    protected void setStatusBar() {

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loads a blank page, clears the cache and destroys the view, then nulls the field
            // before super.onDestroy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        // Runs on every exit, whether or not login succeeded, so MainActivity always resets
        // isLoginStart and hides its login UI.
        MainActivity.instance.isLoginStart = false;
        MainActivity.instance.hideLogin();
    }

    private class CustomWebViewClient extends WebViewClient {

        /**
         * Bound to the main looper; the rewritten URL is posted here rather than loaded inside the
         * callback.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("shouldOverrideUrlLoading", "shouldOverrideUrlLoading:" + url);
            // 在这里修改URL或进行其他操作
            String originalDomain = "doc.example";
            String newDomain = "portal.example";

            // Matches the host text anywhere in the URL, and replace swaps every occurrence.
            // Returning true stops the WebView from loading the original URL.
            if (url.contains(originalDomain)) {
                // 将原始域名替换为新域名
                String modifiedUrl = url.replace(originalDomain, newDomain);
                Log.e("shouldOverrideUrlLoading ", "originalUrl:" + url);
                Log.e("shouldOverrideUrlLoading ", "modifiedUrl:" + modifiedUrl);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 在这里执行WebView的方法
                        view.loadUrl(modifiedUrl);
                    }
                });
                return true; // 如果已经修改了URL，表示已处理完成
            }

            // Any exception from parseUrl, such as a non-numeric id, is swallowed, leaving result
            // false so the default loading applies.
            boolean result = false;
            try {
                result = parseUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result) {
                return result; // 如果已经进行了跳转，表示已处理完成
            } else {
                // 执行默认的URL加载行为
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
        /**
         * Every certificate error cancels the load; there is no path that proceeds.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时取消加载
            handler.cancel();
        }

    }

    /**
     * Both openid markers must be present, and splitting on "?" must give exactly two pieces.
     * Parameters are split on "&", matched by key prefix, and take the piece after the first "=":
     * "?user_id=Ab&openid.ext1.value.id=42&openid.ext1.value.fullname=A%20B" gives "Ab", "42" and
     * "A B". A user_id or id parameter with no "=" throws out to the caller.
     */
    private boolean parseUrl(String url) throws UnsupportedEncodingException {
        String domainUserId = "", openId = "", fullname = "";

        if (null != url && url.contains("openid.ext1.value.id") && url.contains("openid.ext1.value.fullname")) {
            String[] strings = url.split("\\?");

            if (strings.length == 2) {
                String[] links = strings[1].split("&");

                for (String link : links) {
                    if (link.startsWith("user_id")) {
                        domainUserId = link.split("=")[1].trim();
                    } else if (link.startsWith("openid.ext1.value.id")) {
                        openId = link.split("=")[1].trim();
                    } else if (link.startsWith("openid.ext1.value.fullname")) {
                        String[] parts = link.split("=");
                        try {
                            fullname = URLDecoder.decode(parts[1].trim(), "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // Returns true whenever all three values are found, even if the ids do not match, so such
        // a URL is never loaded.
        if (null != openId && !openId.equals("") && null != fullname && !fullname.equals("") && null != domainUserId && !domainUserId.equals("")) {
            //1. 验证 domainUserId 和 dqUser_id 是否相同
            if (MainActivity.instance.dqUser_id.equalsIgnoreCase(domainUserId)){
                //验证相同，然后登录成功 保存登录信息
                preferenceManager.setUserId(Integer.valueOf(openId));
                preferenceManager.setUserName(fullname);
                preferenceManager.setIsLogin(true);
                CustomeToast.showToast("登录成功！");
                // Finishes through the static handle, which triggers the onDestroy cleanup and
                // MainActivity's hideLogin.
                if(LoginActivity.instance != null){
                    LoginActivity.instance.finish();
                }
            } else {
                CustomeToast.showToast("登录失败！");
            }

            return true;
        } else {
            return false;
        }
    }
}
