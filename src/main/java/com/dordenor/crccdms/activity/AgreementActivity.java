/*
 * Shows a bundled HTML page in a WebView. initView binds the layout's back button and WebView,
 * initData loads the asset file into the view, and initListener makes the back button finish the
 * activity.
 */
package com.dordenor.crccdms.activity;

import android.view.View;
import android.widget.ImageView;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.base.BaseActivity;
import com.tencent.smtt.sdk.WebView;

/**
 * 显示用户协议页面，返回键关闭
 */
public class AgreementActivity extends BaseActivity {

    ImageView iv_back;
    WebView webView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_agreement);
        iv_back = findViewById(R.id.agm_iv_back);
        webView = findViewById(R.id.agm_webview);
    }

    /**
     * Uses the webView found in initView, so initView has to run first or this call throws on
     * null.
     */
    @Override
    public void initData() {
        webView.loadUrl("file:///android_asset/agreement.html");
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
