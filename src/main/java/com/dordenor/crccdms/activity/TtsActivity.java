/*
 * Records speech through IATUtils, shows its volume as a waveform, sends the recognised text to a
 * remote query service, and routes the outcome into TotalActivity's document list. Recording
 * starts as soon as the listeners are attached; tapping the waveform stops it, and tapping the
 * record icon starts it again. startSearch posts the query on a worker thread, then sends message
 * 101 to ttsHandler when Constants.redirectBean is null (plain text search) or 102 otherwise
 * (category and tag search). The handler either starts TotalActivity with extras or calls into its
 * live instance, and then finishes this screen.
 */
package com.dordenor.crccdms.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.dordenor.crccdms.R;
import com.dordenor.crccdms.base.BaseActivity;
import com.dordenor.crccdms.utils.Constants;
import com.dordenor.crccdms.utils.IATUtils;
import com.dordenor.crccdms.utils.QuestionManager;
import com.dordenor.crccdms.utils.StatusBarUtil;
import com.dordenor.crccdms.utils.StringColorUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 语音转文字
 */
public class TtsActivity extends BaseActivity {

    ImageView imageView, iv_record;
    RelativeLayout rl_start_wav;
    public VoiceLineView voiceLineView;
    public TextView tv_question;
    public static String TAG = "TtsActivity";
    public static TtsActivity instance;


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucent(this, 112);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_tts);
        instance = this;
        //语音输入
        imageView = findViewById(R.id.iv_bg);
        rl_start_wav = findViewById(R.id.rl_start_wav);
        iv_record = findViewById(R.id.iv_record);
        voiceLineView = findViewById(R.id.voice_line);
        tv_question = findViewById(R.id.tv_question);
    }

    @Override
    public void initData() {
        Glide.with(this).asBitmap().load(Constants.BG_URL).
                transition(BitmapTransitionOptions.withCrossFade(2000)).
                placeholder(R.color.colorBlue).error(R.color.colorBlue).into(imageView);
        IATUtils.getInstance().init(this);
    }

    @Override
    public void initListener() {
        rl_start_wav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops recognition and shows the idle state, the same views hideWav sets.
                IATUtils.getInstance().stop();
                iv_record.setVisibility(View.VISIBLE);
                rl_start_wav.setVisibility(View.GONE);
                tv_question.setText(R.string.tv_search);
            }
        });
        iv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRecord();
            }
        });
        // Recording begins without a tap once the listeners are in place.
        startRecord();
    }

    private void startRecord() {
        iv_record.setVisibility(View.GONE);
        rl_start_wav.setVisibility(View.VISIBLE);
        IATUtils.getInstance().beginRecord();
    }

    /**
     * The volume is multiplied by 5 before drawing; for example 6 becomes 30.
     */
    public void setWav(int volume) {
        voiceLineView.setVolume(volume * 5);
    }

    /**
     * The post runs off the main thread, and the result returns through ttsHandler so that the
     * views are only touched on the main thread.
     */
    public void startSearch(final String question) {
        new Thread() {
            public void run() {
                // escape so the recognised text cannot break out of the quoted query value
                String safeQuestion = question.replace("\\", "\\\\").replace("'", "\\'");
                // The broker address can be overridden through the crccdms.broker system property.
                // The body is single-quoted JSON-like text carrying the user id and the send time
                // in milliseconds.
                QuestionManager.executeHttpPost(System.getProperty("crccdms.broker", "http://203.0.113.10:8080/CSRBroker/queryAction"),
                        "{" +
                                "'protocolId':'5'," +
                                "'robotHashCode':'xinghuozhanjiqiren'," +
                                "'platformConnType':1," +
                                "'userId':'" + preferenceManager.getUserId() + "'," +
                                "'talkerId':'0'," +
                                "'receiverId':'fileApp'," +
                                "'appKey':'YOUR_APP_KEY'," +
                                "'sendTime':" + System.currentTimeMillis() + "," +
                                "'type':'text'," +
                                "'query':'" + safeQuestion + "'" +
                                "}");
                // What happens next depends on Constants.redirectBean as it stands after the post
                // returns; the post's return value is not used.
                if (Constants.redirectBean == null) {
                    // The question is passed on unescaped, since it is used for display and as the
                    // search text.
                    sendMsg(ttsHandler, 101, question);
                } else {
                    sendMsg(ttsHandler, 102, null);
                }
            }
        }.start();
    }

    public void hideWav() {
        iv_record.setVisibility(View.VISIBLE);
        rl_start_wav.setVisibility(View.GONE);
        tv_question.setText(R.string.tv_search);
    }
    /**
     * Created without a Looper argument, so it handles messages on the thread that built the
     * activity, which is where the views may be changed.
     */
    public final Handler ttsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    String question = (String) msg.obj;
                    iv_record.setVisibility(View.VISIBLE);
                    rl_start_wav.setVisibility(View.GONE);
                    // The question is drawn in red inside the result sentence.
                    tv_question.setText(StringColorUtils.findSearch(Color.RED,
                            "跳转到为您找到的相关\"" + question + "\"的结果", question));
                    // With no open TotalActivity, the text goes in the content extra, which
                    // initData sends as "s"; otherwise it is sent as "s" directly, and "全部"
                    // selects index 0.
                    if (TotalActivity.instance == null) {
                        Intent intent = new Intent(TtsActivity.this, TotalActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("content", question);
                        startActivity(intent);
                    } else {
                        Map<String, String> map = new HashMap<>();
                        TotalActivity.instance.dq_content = question;
                        map.put("s", question);
                        TotalActivity.instance.showTypeAndFile(map, "全部");
                    }
                    // The voice screen closes in both branches once the search has been handed
                    // over.
                    finish();
                    break;
                case 102:
                    if (TotalActivity.instance == null) {
                        // Uses the inherited intent field, unlike branch 101, which declares a
                        // local one.
                        intent = new Intent(TtsActivity.this, TotalActivity.class);
                        if (Constants.redirectBean != null) {
                            // Sent as cat_name and tag_name extras, which TotalActivity's initData
                            // turns into cat_name and label_name filters.
                            intent.putExtra("cat_name", Constants.redirectBean.getCat_name());
                            intent.putExtra("tag_name", Constants.redirectBean.getTag_name());
                        }
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    } else {
                        Map<String, String> map = new HashMap<>();
                        if (Constants.redirectBean != null) {
                            map.put("cat_name", Constants.redirectBean.getCat_name());
                            map.put("label_name", Constants.redirectBean.getTag_name());
                        }
                        // The redirect's category name picks the selected category in the open
                        // screen.
                        TotalActivity.instance.showTypeAndFile(map, Constants.redirectBean.getCat_name());
                    }
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recognition is stopped before it is released, and the static instance is cleared
        // afterwards.
        IATUtils.getInstance().stop();
        IATUtils.getInstance().release();
        instance = null;
    }
}
