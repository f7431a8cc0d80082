/*
 * Plays the video described by Constants.dqVideoBean, which must be set before this screen starts.
 * initData sets the title, loads the HTML introduction into an X5 WebView, sets up the JzvdStd
 * player with the JZMediaAliyun engine and the cover image, and starts playback at once. Back
 * presses go to Jzvd first. onPause releases every player, so returning to the screen does not
 * resume playback.
 */
package com.dordenor.crccdms.activity;

import android.content.pm.ActivityInfo;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.dordenor.crccdms.CustomMedia.JZMediaAliyun;
import com.dordenor.crccdms.R;
import com.dordenor.crccdms.base.BaseActivity;
import com.dordenor.crccdms.utils.Constants;
import com.dordenor.crccdms.utils.StatusBarUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class VideoActivity extends BaseActivity {

    private static final String TAG = "VideoActivity";
    public static VideoActivity instance;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucent(this, 112);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black), 255);
    }

    ImageView iv_back;
    JzvdStd jzvdStd;
    TextView tv_title;
    WebView web_introduce;

    @Override
    public void initView() {
        setContentView(R.layout.activity_video);
        instance = this;
        jzvdStd = findViewById(R.id.video_player);
        iv_back = findViewById(R.id.video_back);
        tv_title = findViewById(R.id.video_title);
        web_introduce = findViewById(R.id.video_introduce);
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when it handled the press itself, such as leaving full
        // screen; only otherwise does the activity close.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void initData() {
        WebSettings webSettings = web_introduce.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        tv_title.setText(Constants.dqVideoBean.getVideo_name());
        if (Constants.dqVideoBean.getContent() != null && !Constants.dqVideoBean.getContent().trim().isEmpty()) {
            // Html.fromHtml decodes entities, so escaped markup like the placeholder below becomes
            // real tags before the WebView loads it as HTML.
            web_introduce.loadDataWithBaseURL(null, Html.fromHtml(Constants.dqVideoBean.getContent()).toString(), "text/html", "UTF-8", null);
        } else {
            web_introduce.loadDataWithBaseURL(null, Html.fromHtml("&lt;p&gt;&lt;span style=&quot;font-size: 36px; font-family: 宋体, SimSun;&quot;&gt;&amp;nbsp;暂无&lt;/span&gt;&lt;/p&gt;").toString(), "text/html", "UTF-8", null);
        }
        jzvdStd.setUp(Constants.dqVideoBean.getVideo_url(), Constants.dqVideoBean.getVideo_name(), JzvdStd.SCREEN_NORMAL, JZMediaAliyun.class);
        Glide.with(instance).load(Constants.dqVideoBean.getVideo_cover()).into(jzvdStd.posterImageView);
        // These orientation settings are static on Jzvd and affect every player in the app. They
        // are set before startVideo, so full screen opens in landscape.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        jzvdStd.startVideo();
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
    protected void onPause() {
        super.onPause();
        // Releases all players, not only this one; onResume does not restart playback.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
