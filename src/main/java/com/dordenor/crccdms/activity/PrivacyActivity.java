/*
 * Shows the bundled privacy page in a WebView. initView binds the views from the layout, initData
 * loads the local asset into the WebView, and initListener wires the back button to finish the
 * activity.
 */
package com.dordenor.crccdms.activity;

import android.view.View;
import android.widget.ImageView;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.base.BaseActivity;
import com.tencent.smtt.sdk.WebView;

/**
 * 显示隐私政策页面，返回键关闭
 */
public class PrivacyActivity extends BaseActivity {

    ImageView iv_back;
    WebView webView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_privacy);
        iv_back = findViewById(R.id.pri_iv_back);
        webView = findViewById(R.id.pri_webview);
    }

    /**
     * Depends on webView being bound by initView, so initView must run first.
     */
    @Override
    public void initData() {
        webView.loadUrl("file:///android_asset/privacy.html");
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
}
