/*
 * Hosts the smart Q&A chat page in a WebView and adds native features around it: chat history,
 * voice input and a complaint form. The page calls saveChatWord through the "NativePhone" bridge,
 * and the words pile up in one shared-preference string joined by SPLIT_KEY. The history popup
 * splits that string back into a de-duplicated list, and tapping an entry replays it through
 * launchChat, which is also where recognised voice text ends up. The WebViewClient remembers
 * browser headers from ordinary requests and reuses them when it fetches .mp4 files itself,
 * returning the whole video as a buffered response.
 */
package com.dordenor.crccdms.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.adapter.ChatHistoryAdapter;
import com.dordenor.crccdms.base.BaseActivity;
import com.dordenor.crccdms.base.BaseModel;
import com.dordenor.crccdms.utils.Constants;
import com.dordenor.crccdms.utils.DmsSharedPreference;
import com.dordenor.crccdms.utils.PermissionUtils;
import com.dordenor.crccdms.view.CustomeToast;
import com.dordenor.crccdms.voiceService.CRCCVoiceBaidu;
import com.dordenor.crccdms.voiceService.CRCCVoiceBaiduCallBackInterface;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 智能问答
 */
public class AnswerActivity extends BaseActivity implements View.OnClickListener {

    ImageView iv_back;
    WebView webView;
    public static AnswerActivity instance;

    private RelativeLayout relativeLayout;
    PopupWindow chatHistoryPWindow;
    RecyclerView rv_chatHistory;
    private ChatHistoryAdapter chatWordItemAdapter;
    private View chatLogBtn, feedBackBtn, voiceBtn;
    //浏览器请求头
    private String userAgent = null;
    /**
     * These header values start as null and are filled from the first non-.mp4 request that
     * carries each header; they are later copied onto the video fetch.
     */
    private String secChUa = null;
    private String secChUaMobile = null;
    private String accept = null;
    private String upgradeInsecureRequests = null;
    private String secChUaPlatform = null;
    //存储智能问答聊天记录
    private final String CHATWORDS_KEY = "CHATKEYS";
    //保存智能问答聊天记录的分隔符
    private final String SPLIT_KEY = "---";

    /**
     * Both callbacks are empty, so granting permission does not open the voice dialog; the next
     * tap on the voice button sees the grant and opens it.
     */
    PermissionUtils.IPermissionsResult permissionsResult = new PermissionUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
        }

        @Override
        public void forbitPermissons() {
        }
    };

    int dqType = 0;


    @Override
    public void initView() {
        setContentView(R.layout.activity_answer);
        instance = this;
        iv_back = findViewById(R.id.agm_iv_back);
        webView = findViewById(R.id.agm_webview);
        relativeLayout = findViewById(R.id.answer_relativelayout);
        chatLogBtn = findViewById(R.id.btn_log);
        feedBackBtn = findViewById(R.id.btn_feedback);
        voiceBtn = findViewById(R.id.btn_voice);

        //添加聊天记录浏览界面
        View popWindowView = getLayoutInflater().inflate(R.layout.popupwindow_chat_history, null, false);
        // Tapping anywhere on the popup's root view dismisses it, which also fires the dismiss
        // listener that restores the window alpha.
        popWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatHistoryPWindow.dismiss();
            }
        });
        // The final true makes the popup focusable, so touches and back presses go to it while it
        // is shown.
        chatHistoryPWindow = new PopupWindow(popWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        rv_chatHistory = popWindowView.findViewById(R.id.rv_chat_list);
        View clearLogbtn = popWindowView.findViewById(R.id.btn_clear_log);
        clearLogbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatHistoryPWindow.dismiss();
                // The popup is dismissed first, so the history it shows never has to reflect the
                // cleared store.
                clearWordkeys();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(instance);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_chatHistory.setLayoutManager(linearLayoutManager);

    }


    /**
     * WebView中添加WebViewClient类后，接管WebView的一系列操作，
     * shouldInterceptRequest 拦截请求，替换请求资源，添加请求头等操作；
     */
    @Override
    public void initData() {
        // Uses chatHistoryPWindow and webView, which initView must already have created.
        intent = getIntent();

        // 启用JS
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        //允许混合内容(加载网络视频)
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        //本地HTML布局，超出view宽度的元素采用正常布局，不缩小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Non-video requests only feed the header cache and then load normally; URLs ending in
        // ".mp4" are downloaded here instead.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                //request对象中包括了url、请求头、请求方法等内容

                Uri url = request.getUrl();
                if (!url.toString().endsWith(".mp4")) {
                    // Each header is filled only while still null, so the first request that has
                    // it wins. A request without "sec-ch-ua" leaves it null, and later requests
                    // can still fill it.
                    if (userAgent == null)
                        userAgent = request.getRequestHeaders().get("User-Agent");
                    if (secChUa == null)
                        secChUa = request.getRequestHeaders().get("sec-ch-ua");
                    if (secChUaMobile == null)
                        secChUaMobile = request.getRequestHeaders().get("sec-ch-ua-mobile");
                    if (accept == null)
                        accept = request.getRequestHeaders().get("Accept");
                    if (upgradeInsecureRequests == null)
                        upgradeInsecureRequests = request.getRequestHeaders().get("Upgrade-Insecure-Requests");
                    if (secChUaPlatform == null)
                        secChUaPlatform = request.getRequestHeaders().get("sec-ch-ua-platform");
                    //其他网络资源请求直接返回
                    return super.shouldInterceptRequest(view, request);
                }
                try {
                    URL videoUrl;
                    String videoUrlStr = url.toString();
                    if (videoUrlStr.startsWith("http://"))
                        videoUrl = new URL(videoUrlStr.replace("http://", "https://"));
                    else videoUrl = new URL(videoUrlStr);
                    //重新发送网络请求获取mp4文件流给到view显示
                    HttpURLConnection videoConnection = (HttpURLConnection) videoUrl.openConnection();
                    // Reuses the page's method so the fetch matches what the WebView would have
                    // sent.
                    videoConnection.setRequestMethod(request.getMethod());

                    Map<String, String> headers = new HashMap<>();
                    headers.put("User-Agent", userAgent);
                    headers.put("Accept", accept);
                    headers.put("Upgrade-Insecure-Requests", upgradeInsecureRequests);
                    headers.put("sec-ch-ua", secChUa);
                    headers.put("sec-ch-ua-mobile", secChUaMobile);
                    headers.put("sec-ch-ua-platform", secChUaPlatform);

                    // 设置请求头
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        // Headers never captured are still null here and are passed to
                        // setRequestProperty as null values.
                        videoConnection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    // Only a 200 reply is served from here; any other status, or an IOException,
                    // falls through to the WebView's default loading.
                    int statusCode = videoConnection.getResponseCode();
                    // 检查服务器响应码
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        // 获取输入流
                        InputStream inputStream = videoConnection.getInputStream();
                        // The whole video is read into memory in 10 KB chunks before anything is
                        // returned, so a large file costs its full size in heap.
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024 * 10];
                        int len;
                        while ((len = inputStream.read(buffer)) != -1) {
                            byteArrayOutputStream.write(buffer, 0, len);
                        }
                        byte[] data = byteArrayOutputStream.toByteArray();
                        inputStream.close();
                        videoConnection.disconnect();

                        // The response gets the "video/mp4" type and reads from the in-memory
                        // copy, so the connection is already closed when the view plays it.
                        return new WebResourceResponse("video/mp4", "utf-8", new ByteArrayInputStream(data));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return super.shouldInterceptRequest(view, request);
            }
        });

        //设置JavaScriptInterface与原生方法交互
        webView.addJavascriptInterface(new WebAppInterface(this), "NativePhone");

        String url = "https://chat.example:8180/#/mobileChatAI";
        webView.loadUrl(url);
        chatHistoryPWindow.setFocusable(true);
        // Setting a background drawable makes outside touches dismiss the popup.
        chatHistoryPWindow.setBackgroundDrawable(new BitmapDrawable());
        chatHistoryPWindow.setAnimationStyle(R.style.AnimLeft);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        chatLogBtn.setOnClickListener(this);
        voiceBtn.setOnClickListener(this);
        feedBackBtn.setOnClickListener(this);

        // Whatever closes the popup, the dimmed window is set back to full opacity.
        chatHistoryPWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    protected void setStatusBar() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops any recognition left running when the activity comes back to the foreground.
        stopVoice();
        webView.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recognition is initialised after the base onCreate returns and released in onDestroy.
        initVoice();
    }

    @Override
    protected void onPause() {
        stopVoice();
        super.onPause();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_feedback:
                // 点击投诉举报，弹出Dialog
                showFeedbackDialog();
                break;
            case R.id.btn_voice:
                // Without RECORD_AUDIO, a confirmation dialog asks before the permission request
                // is made; with it, recording starts at once.
                int result = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
                // 点击语音，先询问语音权限，拿到权限后，弹出等待Dialog
                if (result != PackageManager.PERMISSION_GRANTED) {
                    showDialog("本操作将申请语音录音权限，用于语音识别功能", (dialog, which) -> PermissionUtils.getInstance().chekPermissions(AnswerActivity.this, Constants.NEEDED_PERMISSIONS_2, permissionsResult));
                }
                //拿到权限后，弹出等待Dialog
                else {
                    showVoiceDialog();
                }

                break;
            case R.id.btn_log:
                // History is rebuilt from the stored string on every tap, so it shows whatever
                // saveChatWord added since the last opening.
                String wordkeyString = getChatWordkeys();
                if (wordkeyString == null || wordkeyString.isEmpty()) {
                    CustomeToast.showToast("还没有历史记录");
                    return;
                }
                //根据SPLIT_KEY分割保存的聊天关键词，倒序遍历使最新的在前，用set去重
                ArrayList<ChatHistoryAdapter.ChatHistroyItem> journalList = new ArrayList<>();
                Set<String> journalSet = new HashSet<>();
                // Example: a stored "a---b---a" splits into [a, b, a]. Walking it backwards keeps
                // "a" and then "b" and skips the second "a", so the list shows [a, b], newest
                // first.
                String[] wordkeyLists = wordkeyString.split(SPLIT_KEY);

                for (int i = wordkeyLists.length - 1; i >= 0; i--) {
                    // Empty pieces can come from a stored string that begins or ends with the
                    // separator, or has two in a row.
                    if (wordkeyLists[i] == null || wordkeyLists[i].isEmpty() || journalSet.contains(wordkeyLists[i])) {
                        continue;
                    }
                    journalSet.add(wordkeyLists[i]);
                    journalList.add(new ChatHistoryAdapter.ChatHistroyItem(wordkeyLists[i]));

                }

                // A new adapter is built for each opening. Tapping an entry re-sends that keyword
                // to the page and closes the popup.
                chatWordItemAdapter = new ChatHistoryAdapter(this, journalList, new ChatHistoryAdapter.chatHistoryListener() {
                    @Override
                    public void onHistoryClick(String keyword) {
                        launchChat(webView, keyword);
                        chatHistoryPWindow.dismiss();
                    }
                });
                rv_chatHistory.setAdapter(chatWordItemAdapter);

                chatHistoryPWindow.showAtLocation(relativeLayout, Gravity.LEFT, 0, 0);
                // The window is dimmed to half opacity while the popup is shown, and the dismiss
                // listener restores it.
                backgroundAlpha(0.5f);

                break;
            case R.id.agm_iv_back:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        destroyVoice();
        super.onDestroy();
    }

    private byte[] inputStreamToByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 100]; // 如果你接收的mp4文件很大，可以把byte[]开的大一点方便网络输入流读取
        int bytesRead;

        while ((bytesRead = input.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, bytesRead);
        }
        return byteArrayOutputStream.toByteArray();
    }


    /**
     * 此类用于定义原生与html相互调用的方法
     */
    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }


        /**
         * 保存网页传来的聊天关键词
         */
        @JavascriptInterface
        public void saveChatWord(String wordkey) {
            // Called by page JavaScript through the bridge. Null or empty words are ignored, so
            // they never add separators.
            if (wordkey == null || wordkey.isEmpty()) {
                return;
            }
            String oldwordkeyString = getChatWordkeys();
            String newWordkey = oldwordkeyString;
            if (oldwordkeyString == null || oldwordkeyString.isEmpty()) {
                newWordkey = wordkey;
            } else {
                newWordkey = oldwordkeyString + SPLIT_KEY + wordkey;
            }
            //SharedPreferences数据不能无限大，这里做个限制
            if (newWordkey.length() > 1000000) {
                // Once the joined string would pass 1,000,000 characters, the history restarts
                // with only the newest word, so older entries are dropped all at once.
                newWordkey = wordkey;
            }
            DmsSharedPreference.Companion.saveString(CHATWORDS_KEY, newWordkey);
        }
    }

    /**
     * 调用网页的androidSendMsg方法发送关键词
     *
     * @param keyword 用户输入关键词
     */
    public void launchChat(WebView webView, String keyword) {
        // The null and empty checks run on the parameter, but the script is evaluated on the
        // activity's webView field.
        if (webView == null || keyword == null || keyword.isEmpty()) {
            return;
        }
        // 关键词作为JS字符串字面量转义后传入
        String script = "javascript:androidSendMsg(" + JSONObject.quote(keyword) + ")";
        // JSONObject.quote wraps the text in quotes and escapes it. For example, He said "hi"
        // becomes "He said \"hi\"", so the keyword cannot end the string literal early.
        this.webView.evaluateJavascript(script, null);
    }

    //设置 popwindow 后台透明度
    private void backgroundAlpha(float bgAlpha) {
        // A value of 0.5 dims the whole activity window behind the popup, and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    public String getChatWordkeys() {
        // Returns the joined history string, with words separated by SPLIT_KEY; callers treat null
        // or empty as no history.
        return DmsSharedPreference.Companion.loadString(CHATWORDS_KEY);
    }

    public void clearWordkeys() {
        // clear() is called with no key, unlike the keyed load and save used for the history.
        DmsSharedPreference.Companion.clear();
    }

    //语音识别module
    private AlertDialog voiceAlertDialog;

    /**
     * The dialog is shown before recognition starts, so the recognition callbacks can dismiss it.
     */
    private void showVoiceDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.voice_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView)
                .setCancelable(true)
                .setNegativeButton("取消", (dialog, which) -> {
                    stopVoice();
                    dialog.dismiss();
                });
        voiceAlertDialog = builder.create();
        voiceAlertDialog.show();
        // A delayed task on the current thread stops recognition and closes the dialog after 10
        // seconds, even if a result already closed it.
        startVoice();

        //10秒后自动取消语音识别
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopVoice();
                voiceAlertDialog.dismiss();
            }
        }, 10 * 1000);
    }

    /**
     * 初始化百度语音识别
     */
    private void initVoice() {
        CRCCVoiceBaidu.Companion.initVoiceBaidu(this);
    }

    //启动百度语音识别
    private void startVoice() {
        CRCCVoiceBaidu.Companion.start(this, new CRCCVoiceBaiduCallBackInterface() {
            @Override
            public void onFailure(int code, int subcode, @NotNull String msg) {
                // The dialog may already be closed by the user, the 10-second timer or an earlier
                // callback, so it is dismissed only while showing.
                if (voiceAlertDialog.isShowing()) {
                    voiceAlertDialog.dismiss();
                }
                CustomeToast.showToast("语音识别错误");
            }

            @Override
            public void onSuccess(@NotNull String input) {
                if (voiceAlertDialog.isShowing()) {
                    voiceAlertDialog.dismiss();
                }
                // An empty recognition result is reported as an error instead of being sent to the
                // page as an empty message.
                if (!input.isEmpty()) {
                    launchChat(webView, input);
                } else {
                    CustomeToast.showToast("语音识别错误");
                }
            }
        });
    }

    //取消语音识别
    private void stopVoice() {
        CRCCVoiceBaidu.Companion.stop();
    }

    //销毁百度语音识别
    private void destroyVoice() {
        CRCCVoiceBaidu.Companion.destroy();
    }

    //根据输入的信息生成一个包含确定按钮和取消按钮的Dialog
    private void showDialog(String showText, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(showText);
        builder.setPositiveButton("确定", onClickListener);
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    private void showFeedbackDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_feedback, null);
        EditText feedbackEditText = dialogView.findViewById(R.id.feedback_edit_text);
        Button submitButton = dialogView.findViewById(R.id.submit_button);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView)
                .setTitle("投诉举报")
                .setCancelable(true)
                .setNegativeButton("取消", (dialog, id) -> {
                    dialog.dismiss();
                });

        AlertDialog dialog = builder.create();

        // The submit button is part of the custom layout, not a dialog button, so the dialog stays
        // open when the text is empty and only a toast appears.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String feedback = feedbackEditText.getText().toString();
                if (!feedback.isEmpty()) {
                    submitFeedback(feedback);
                    dialog.dismiss();
                } else {
                    Toast.makeText(AnswerActivity.this, "请输入您的举报内容。", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
    }

    private void submitFeedback(String feedback) {
        Map<String, String> map = new HashMap<>();
        map.put("person_id", preferenceManager.getUserId() + "");
        // The doc_id is fixed here, unlike BugActivity, which sends the current document's id.
        map.put("doc_id", "00000000");
        map.put("content", feedback);
        loadingManager.show("正在提交...");
        robortService.submitBug(map).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                loadingManager.hide(null);
                // Only a body with code 0 counts as success; a null body or any other code shows
                // the failure toast.
                if (response.body() != null && response.body().code == 0) {
                    CustomeToast.showToast("提交成功");
                } else {
                    CustomeToast.showToast("提交失败！");
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                loadingManager.hide(null);
                CustomeToast.showToast("提交异常！");
            }
        });
        System.out.println("举报内容: " + feedback);
    }

    private void getChatWord() {

    }


}
