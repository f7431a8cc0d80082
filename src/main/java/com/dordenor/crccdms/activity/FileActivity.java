/*
 * Shows the single document held in the shared Constants.dqNormFileBean inside an embedded web
 * view. A bottom menu offers sharing to WeChat, toggling favourite, downloading and reporting an
 * error; a full-screen left popup lists the document's catalog, and a find bar searches the page
 * text. initView binds views and builds both popups, initData configures and loads the page,
 * records a view and fetches the catalog, and initListener wires all clicks and callbacks. Each
 * successful server call changes a counter or flag on the shared bean, then updateStatus refreshes
 * whichever list screen opened this one, chosen by the "type" extra.
 */
package com.dordenor.crccdms.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordenor.crccdms.MyApplication;
import com.dordenor.crccdms.R;
import com.dordenor.crccdms.adapter.FileCatalogListAdapter;
import com.dordenor.crccdms.base.BaseActivity;
import com.dordenor.crccdms.base.BaseModel;
import com.dordenor.crccdms.model.FileCatalogBean;
import com.dordenor.crccdms.model.FileDownBean;
import com.dordenor.crccdms.utils.Constants;
import com.dordenor.crccdms.view.CustomeToast;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Callback;
import retrofit2.Response;

public class FileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initView to the running activity; this class uses it as the Context in the catalog
     * layout manager and in the favourite callback's colour lookups.
     */
    public static FileActivity instance;
    ImageView iv_back, iv_more, iv_search, iv_up, iv_down, iv_close, iv_fav,iv_calalog;
    WebView webView;
    Button btn_cancel;
    Button btn_catalog, btn_search;
    LinearLayout ll_down, ll_fav, ll_weixin, ll_error, ll_web_find, linearLayout;
    PopupWindow mPopupWindow;
    PopupWindow catalogPWindow;
    TextView tv_find_info, tv_title, tv_fav;
    EditText et_find;
    RecyclerView rv_catalog;
    FileCatalogListAdapter fileCatalogListAdapter;

    /**
     * The adapter keeps this same list object, so getFileCatalogList refills it in place rather
     * than replacing it. While it is empty, both catalog buttons show a toast instead of opening
     * the popup.
     */
    public List<FileCatalogBean> fileCatalogBeanList = new ArrayList<>();

    /**
     * Binds the views and builds the two popup windows. The layout manager and the popups need no
     * data, so this only needs to run before initData touches them.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_file);
        // A translucent pixel format for the activity window, which the web view renders into.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        instance = this;
        iv_back = findViewById(R.id.file_iv_back);
        iv_more = findViewById(R.id.file_iv_more);
        iv_search = findViewById(R.id.file_iv_search);
        iv_up = findViewById(R.id.iv_web_find_up);
        iv_down = findViewById(R.id.iv_web_find_down);
        iv_close = findViewById(R.id.iv_web_find_close);
        iv_calalog=findViewById(R.id.file_iv_calalog);
        webView = findViewById(R.id.file_webview);
        ll_web_find = findViewById(R.id.ll_web_find);
        tv_find_info = findViewById(R.id.web_search_info);
        et_find = findViewById(R.id.web_search_et);
        btn_catalog = findViewById(R.id.file_btn_catalog);
        btn_search = findViewById(R.id.file_btn_search);
        linearLayout = findViewById(R.id.linearLayout);

        // The menu and catalog layouts are inflated without a parent because each becomes the
        // content of a PopupWindow, not a child of the activity layout.
        View popupLayout = getLayoutInflater().inflate(R.layout.popupwindow_web, null, false);

        View catalogView = getLayoutInflater().inflate(R.layout.popupwindow_catalog, null, false);
        // The catalog popup is MATCH_PARENT in both directions and covers the screen, so a tap on
        // its own root, outside the list, closes it.
        catalogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                catalogPWindow.dismiss();
            }
        });

        // The last argument makes the popup focusable, so it takes touches and key events while
        // shown.
        mPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT, true);
        catalogPWindow = new PopupWindow(catalogView, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT, true);

        ll_weixin = popupLayout.findViewById(R.id.pw_ll_weixin);
        ll_fav = popupLayout.findViewById(R.id.pw_ll_fav);
        ll_down = popupLayout.findViewById(R.id.pw_ll_down);
        ll_error = popupLayout.findViewById(R.id.pw_ll_error);
        btn_cancel = popupLayout.findViewById(R.id.pw_btn_cancel);
        tv_title = findViewById(R.id.file_tv_title);
        iv_fav = popupLayout.findViewById(R.id.more_iv_fav);
        tv_fav = popupLayout.findViewById(R.id.more_tv_fav);

        rv_catalog=catalogView.findViewById(R.id.rv_catalog_list);
        // The catalog list scrolls vertically, one row per entry from fileCatalogBeanList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(instance);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_catalog.setLayoutManager(layoutManager);
    }

    /**
     * Which screen opened this one, read from the "type" extra; updateStatus handles 0, 1 and 2
     * and does nothing for any other value.
     */
    int dqType = 0;

    /**
     * Reads the caller's type, sets up the web view and popups, shows the favourite state, logs a
     * page view and starts the catalog request. fileCatalogListAdapter is created here, so
     * initListener, which registers a listener on it, must run after this method.
     */
    @Override
    public void initData() {
        intent = getIntent();
        dqType = intent.getIntExtra("type", 0);

        // The title and every URL and counter below come from the shared static bean, which must
        // be set before this activity starts.
        tv_title.setText(Constants.dqNormFileBean.getShow_as());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 适应内容大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        // 多窗口
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        //开启 DOM storage 功能
        webSettings.setDomStorageEnabled(true);
        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        //最大缓存
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 插件
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_DEFAULT uses cached content when it is valid and goes to the network otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadWithOverviewMode(true);

        // 默认字体大小
        webSettings.setTextZoom(150);

        // The page starts loading here; the WebViewClient and find listener are attached later, in
        // initListener.
        webView.loadUrl(Constants.dqNormFileBean.getWeb_url());
        mPopupWindow.setFocusable(true);
        // The popups get a background drawable alongside setFocusable(true), so a tap outside or
        // the back key can dismiss them.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);

        catalogPWindow.setFocusable(true);
        catalogPWindow.setBackgroundDrawable(new BitmapDrawable());
        catalogPWindow.setAnimationStyle(R.style.AnimLeft);


        // Only a value of exactly 1 counts as favourited; any other value shows the
        // add-to-favourites state in the menu.
        if (Constants.dqNormFileBean.getIsFavorite() == 1) {
            tv_fav.setTextColor(ContextCompat.getColor(this, R.color.gold));
            tv_fav.setText(R.string.tv_cancel_fav);
            iv_fav.setImageResource(R.drawable.ic_v_fav_y);
        } else {
            tv_fav.setTextColor(ContextCompat.getColor(this, R.color.deepGray));
            tv_fav.setText(R.string.tv_add_fav);
            iv_fav.setImageResource(R.drawable.ic_v_fav_g);
        }

        Map<String, String> map = new HashMap<>();
        map.put("doc_id", Constants.dqNormFileBean.getDoc_id());
        // Records one page view on the server. Only a non-null body with code 0 raises the local
        // doc_pv by one and refreshes the calling list; any other reply or a failure changes
        // nothing and shows no message.
        robortService.setStatsPv(map).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                if (response.body() != null && response.body().code == 0) {
                    Constants.dqNormFileBean.setDoc_pv(Constants.dqNormFileBean.getDoc_pv() + 1);
                    updateStatus();
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {

            }
        });

        // The adapter holds a reference to fileCatalogBeanList, which is empty until the catalog
        // reply arrives.
        fileCatalogListAdapter = new FileCatalogListAdapter(this,fileCatalogBeanList);
        rv_catalog.setAdapter(fileCatalogListAdapter);

        //获取目录
        getFileCatalogList();
    }

    /**
     * Wires every click to onClick and attaches the dismiss, find, page and text listeners. It
     * must run after initData, because it registers on fileCatalogListAdapter.
     */
    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        ll_down.setOnClickListener(this);
        ll_error.setOnClickListener(this);
        ll_fav.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        iv_down.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_up.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_calalog.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        btn_catalog.setOnClickListener(this);

        // Both popups dim the window to 0.5 when shown, so each dismiss listener restores full
        // opacity however the popup closes: button, outside tap, back key or catalog pick.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        catalogPWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        webView.setFindListener(new IX5WebViewBase.FindListener() {

            @Override
            public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
                // Find results may arrive in several rounds; only the final count is shown.
                // activeMatchOrdinal starts at 0, so the first of 3 matches reads "1/3".
                if (isDoneCounting) {
                    if (numberOfMatches != 0) {
                        tv_find_info.setText(String.format("%d/%d", activeMatchOrdinal + 1, numberOfMatches));
                        // Arrows work only while at least one match exists.
                        setFindUpDown(true);
                    } else {
                        // 当返回 0 说明关键字在页面中没有找到
                        tv_find_info.setText("0/0");
                        setFindUpDown(false);
                    }
                }
            }
        });

        // Apart from onPageFinished, every override below only calls super, so URL loading,
        // errors, SSL and key handling keep the default behaviour.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 注入 viewport meta，允许用户缩放页面
                view.loadUrl("javascript:var meta = document.createElement('meta');"
                        + "meta.content='user-scalable=yes';"
                        + "meta.name='viewport';"
                        + "document.getElementsByTagName('head')[0].appendChild(meta)");
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            /**
             * 重定义url处理
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            /**
             * 加载页面开始
             */
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                return super.shouldInterceptRequest(webView, s);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {
                return super.shouldInterceptRequest(webView, webResourceRequest, bundle);
            }

            @Override
            public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
                super.doUpdateVisitedHistory(webView, s, b);
            }

            @Override
            public void onFormResubmission(WebView webView, Message message, Message message1) {
                super.onFormResubmission(webView, message, message1);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
                super.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s1);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
                super.onReceivedClientCertRequest(webView, clientCertRequest);
            }

            @Override
            public void onScaleChanged(WebView webView, float v, float v1) {
                super.onScaleChanged(webView, v, v1);
            }

            @Override
            public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
                super.onUnhandledKeyEvent(webView, keyEvent);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
                return super.shouldOverrideKeyEvent(webView, keyEvent);
            }

            @Override
            public void onTooManyRedirects(WebView webView, Message message, Message message1) {
                super.onTooManyRedirects(webView, message, message1);
            }

            @Override
            public void onReceivedLoginRequest(WebView webView, String s, String s1, String s2) {
                super.onReceivedLoginRequest(webView, s, s1, s2);
            }

            @Override
            public void onDetectedBlankScreen(String s, int i) {
                super.onDetectedBlankScreen(s, i);
            }

            @Override
            public void onPageCommitVisible(WebView webView, String s) {
                super.onPageCommitVisible(webView, s);
            }

            @Override
            public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
                return super.onRenderProcessGone(webView, renderProcessGoneDetail);
            }
        });

        // Each edit of the find box restarts the search with the full text, so matches follow
        // typing.
        et_find.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text that is empty or only whitespace clears the highlights and count and greys
                // the arrows rather than searching for spaces.
                if (et_find.getText() == null || et_find.getText().toString().trim().length() < 1) {
                    tv_find_info.setText("");
                    webView.clearMatches();
                    setFindUpDown(false);
                } else {
                    // The search uses the raw text, untrimmed, so leading or trailing spaces stay
                    // part of the search term.
                    webView.findAllAsync(editable.toString());
                }
            }
        });

        // Selecting a catalog row loads a new page in the same web view and closes the catalog
        // popup, which restores the background alpha.
        fileCatalogListAdapter.setGetListener(new FileCatalogListAdapter.GetListener() {
            @Override
            public void onClick(int position) {
                // catalog_url is appended directly after web_url with no separator added, so it
                // must carry any separator it needs. position indexes fileCatalogBeanList, the
                // list the adapter shows.
                webView.loadUrl(Constants.dqNormFileBean.getWeb_url()+fileCatalogBeanList.get(position).getCatalog_url());
                catalogPWindow.dismiss();
            }
        });
    }

    /**
     * Left empty so that no status-bar styling is applied to this screen.
     */
    @Override
    protected void setStatusBar() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The web view is resumed along with the activity so its page can carry on after the
        // activity returns to the foreground.
        webView.onResume();
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 while a popup is shown, 1 after it closes.
     * FLAG_DIM_BEHIND is added on every call, including the restore.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

    }

    /**
     * One handler for all clicks, told apart by view id. Popup actions close the menu; the find
     * arrows also drop focus from the search box.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pw_btn_cancel:
                mPopupWindow.dismiss();
                break;

            // Shares the document's web page, not its download file, to a WeChat chat, with the
            // title used as both title and description.
            case R.id.pw_ll_weixin:
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = Constants.dqNormFileBean.getWeb_url();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = Constants.dqNormFileBean.getShow_as();
                msg.description = Constants.dqNormFileBean.getShow_as();
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds gives each share request a transaction string
                // that differs from earlier ones.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                MyApplication.instance.api.sendReq(req);
                mPopupWindow.dismiss();
                break;

            // Asks the server to set the opposite of the current favourite state: a favourited
            // document (1) sends "0", anything else sends "1".
            case R.id.pw_ll_fav:
                Map<String, String> map = new HashMap<>();
                map.put("doc_id", Constants.dqNormFileBean.getDoc_id());
                map.put("person_id", String.valueOf(preferenceManager.getUserId()));
                if (Constants.dqNormFileBean.getIsFavorite() == 1) {
                    map.put("is_favorite", "0");
                } else {
                    map.put("is_favorite", "1");
                }
                robortService.setFavorite(map).enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        // The flag is read again when the reply arrives and flipped along with
                        // doc_fav, so the menu text, icon, count and flag stay in step. Example:
                        // flag 1 and doc_fav 5 become flag 0 and doc_fav 4.
                        if (response.body() != null && response.body().code == 0) {
                            if (Constants.dqNormFileBean.getIsFavorite() == 1) {
                                tv_fav.setTextColor(ContextCompat.getColor(instance, R.color.deepGray));
                                tv_fav.setText(R.string.tv_add_fav);
                                iv_fav.setImageResource(R.drawable.ic_v_fav_g);
                                Constants.dqNormFileBean.setIsFavorite(0);
                                Constants.dqNormFileBean.setDoc_fav(Constants.dqNormFileBean.getDoc_fav() - 1);
                                CustomeToast.showToast("已取消收藏");
                            } else {
                                tv_fav.setTextColor(ContextCompat.getColor(instance, R.color.gold));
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
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        // Only a transport failure shows this toast; a reply with a non-zero code
                        // or no body changes nothing and shows nothing.
                        CustomeToast.showToast("收藏操作失败！" + t.getMessage());
                    }
                });
                break;

            // Registers a download on the server under the user and a file name built from the
            // title plus the download URL's extension, then starts the file download if it is not
            // already on disk.
            case R.id.pw_ll_down:
                Map<String, String> dmap = new HashMap<>();
                dmap.put("doc_id", Constants.dqNormFileBean.getDoc_id());
                dmap.put("person_id", String.valueOf(preferenceManager.getUserId()));
                String downUrl = Constants.dqNormFileBean.getDown_url();
                // The extension is taken from the last dot to the end, dot included, so
                // "files/report.pdf" gives ".pdf"; a down_url without a dot gives none.
                String subString = downUrl == null || downUrl.lastIndexOf(".") < 0 ? "" : downUrl.substring(downUrl.lastIndexOf("."));
                dmap.put("down_name", Constants.dqNormFileBean.getShow_as() + subString);
                // The menu is dismissed straight after this request is queued, without waiting for
                // the reply.
                robortService.addFileDown(dmap)
                        .enqueue(new Callback<FileDownBean>() {
                            @Override
                            public void onResponse(Call<FileDownBean> call, Response<FileDownBean> response) {
                                FileDownBean downBaseModel = response.body();
                                // A reply with no body is passed to onFailure as an HttpException
                                // built from the response, so its message appears in the same
                                // toast as a network failure.
                                if (downBaseModel == null) {
                                    onFailure(call, new HttpException(response));
                                } else if (downBaseModel.code == 0) {
                                    // The local path is DOWN_PATH, then the user id, then title
                                    // plus extension, the same name sent as down_name. Example:
                                    // title "Guide" with down_url ending ".pdf" gives
                                    // DOWN_PATH/<user id>/Guide.pdf.
                                    String downPath = Constants.DOWN_PATH + File.separator + String.valueOf(MainActivity.instance.preferenceManager.getUserId());
                                    String s = Constants.dqNormFileBean.getDown_url();
                                    String houzui = s == null || s.lastIndexOf(".") < 0 ? "" : s.substring(s.lastIndexOf("."));
                                    String filePath = downPath + File.separator + Constants.dqNormFileBean.getShow_as() + houzui;
                                    File file = new File(filePath);
                                    // Whether the file already exists or a new download starts,
                                    // updateFileStatus is called and the server download count
                                    // goes up by one.
                                    if (file.exists()) {
                                        CustomeToast.showToast("已下载完成，请在个人中心--我的下载 查看结果！");
                                        updateFileStatus();
                                    } else {
                                        // The download itself is run by
                                        // MainActivity.instance.startDown, which receives the
                                        // shared bean; this activity only shows a toast.
                                        MainActivity.instance.startDown(Constants.dqNormFileBean, 0);
                                        CustomeToast.showToast("已进入后台下载，请在个人中心--我的下载 查看结果！");
                                        updateFileStatus();
                                    }
                                } else {
                                    // A reply with a non-zero code shows the server's message
                                    // after the failure text.
                                    CustomeToast.showToast("下载失败！" + downBaseModel.message);
                                }
                            }

                            @Override
                            public void onFailure(Call<FileDownBean> call, Throwable t) {
                                CustomeToast.showToast("下载失败！" + t.getMessage());
                            }
                        });
                mPopupWindow.dismiss();
                break;

            case R.id.pw_ll_error:
                mPopupWindow.dismiss();
                intent = new Intent(this, BugActivity.class);
                startActivity(intent);
                break;

            case R.id.file_iv_back:
                finish();
                break;

            case R.id.file_iv_more:
                // The menu is anchored to the bottom of the window; webView only supplies the
                // window token.
                mPopupWindow.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
                break;

            case R.id.file_iv_calalog:
                // The null or empty check runs before the popup is shown, so a document without a
                // catalog gets only a toast and no dimming.
                if (fileCatalogBeanList==null || fileCatalogBeanList.size()<1){
                    CustomeToast.showToast("当前文章暂未开放目录！");
                    return;
                }
                catalogPWindow.showAtLocation(linearLayout, Gravity.LEFT, 0, 0);
                backgroundAlpha(0.5f);
                break;

            // Behaves the same as file_iv_calalog: toast when the catalog is empty, otherwise the
            // left popup with dimming.
            case R.id.file_btn_catalog:
                if (fileCatalogBeanList==null || fileCatalogBeanList.size()<1){
                    CustomeToast.showToast("当前文章暂未开放目录！");
                    return;
                }
                catalogPWindow.showAtLocation(linearLayout, Gravity.LEFT, 0, 0);
                backgroundAlpha(0.5f);
                break;

            // Only shows the find bar; searching starts once text is typed into et_find.
            case R.id.file_iv_search:
                ll_web_find.setVisibility(View.VISIBLE);
                break;

            case R.id.file_btn_search:
                ll_web_find.setVisibility(View.VISIBLE);
                break;

            case R.id.iv_web_find_up:
                // false steps to the previous match, true to the next. These listeners are removed
                // while no matches exist.
                webView.findNext(false);
                et_find.clearFocus();
                break;

            case R.id.iv_web_find_down:
                webView.findNext(true);
                et_find.clearFocus();
                break;

            case R.id.iv_web_find_close:
                // Clearing the text also fires afterTextChanged, which resets the count and greys
                // the arrows before the bar is hidden.
                et_find.setText("");
                webView.clearMatches();
                et_find.clearFocus();
                ll_web_find.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Refreshes the screen that opened this one, using dqType. 0 refreshes TotalActivity's file
     * list; 1 refreshes FavActivity and 2 ScreenActivity, each then reloading TotalActivity when
     * that exists. Any screen that is not alive (null instance) is skipped.
     */
    public void updateStatus() {
        if (dqType == 0) {
            if (TotalActivity.instance != null) {
                TotalActivity.instance.refreshFileList();
            }
        } else if (dqType == 1) {
            if (FavActivity.instance != null) {
                FavActivity.instance.refreshPosition();
                if (TotalActivity.instance != null) {
                    TotalActivity.instance.reloadData();
                }
            }
        } else if (dqType == 2) {
            if (ScreenActivity.instance != null) {
                ScreenActivity.instance.refreshPosition();
                if (TotalActivity.instance != null) {
                    TotalActivity.instance.reloadData();
                }
            }
        }
    }

    /**
     * Records a completed or started download on the server. Only a non-null body with code 0
     * raises doc_down by one and refreshes the caller; a failure is silent.
     */
    public void updateFileStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("doc_id", Constants.dqNormFileBean.getDoc_id());
        robortService.setDownload(map).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                if (response.body() != null && response.body().code == 0) {
                    Constants.dqNormFileBean.setDoc_down(Constants.dqNormFileBean.getDoc_down() + 1);
                    updateStatus();
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {

            }
        });
    }

    /**
     * Enables or disables both find arrows together. Removing their click listeners, not just
     * swapping icons, is what stops findNext from being called when there are no matches.
     */
    private void setFindUpDown(boolean isTrue) {
        if (isTrue) {
            iv_up.setOnClickListener(this);
            iv_up.setImageResource(R.drawable.ic_v_up);
            iv_down.setOnClickListener(this);
            iv_down.setImageResource(R.drawable.ic_v_down);
        } else {
            iv_up.setOnClickListener(null);
            iv_up.setImageResource(R.drawable.ic_v_up_g);
            iv_down.setOnClickListener(null);
            iv_down.setImageResource(R.drawable.ic_v_down_g);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取目录
     */
    private void getFileCatalogList() {
        Map<String, String> map = new HashMap<>();
        map.put("doc_id", Constants.dqNormFileBean.getDoc_id());
        robortService.getFileCatalogList(map).enqueue(new Callback<FileCatalogBean>() {
            @Override
            public void onResponse(Call<FileCatalogBean> call, Response<FileCatalogBean> response) {
                FileCatalogBean fileCatalogBean = response.body();
                if (fileCatalogBean != null && fileCatalogBean.code == 0) {
                    fileCatalogBeanList.clear();
                    // addAll reads the list from the reply; the items go into the same list object
                    // the adapter shows, so the new rows appear after notifyDataSetChanged.
                    fileCatalogBeanList.addAll(fileCatalogBean.getList());
                    fileCatalogListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<FileCatalogBean> call, Throwable t) {

            }
        });
    }
}
