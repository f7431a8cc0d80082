/*
 * Runs the home screen and coordinates downloads for the whole app. Each feature tile first checks
 * the stored login flag, and most tiles also check a runtime permission; when either is missing,
 * the tile opens the login panel or a permission dialog instead. Login goes either through the
 * Retrofit form on login_btn or through a websocket opened from iv_login, whose replies are
 * handled in mHandler. startDown creates Aria tasks and records them in taskDownBeans. The Aria
 * callbacks find their record by URL and notify other screens through those screens' static
 * instance fields.
 */
package com.dordenor.crccdms.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.dordenor.crccdms.R;
import com.dordenor.crccdms.base.BaseActivity;
import com.dordenor.crccdms.fragment.FileFragment;
import com.dordenor.crccdms.model.NormFileBean;
import com.dordenor.crccdms.model.TaskDownBean;
import com.dordenor.crccdms.model.UserBean;
import com.dordenor.crccdms.utils.Constants;
import com.dordenor.crccdms.utils.PermissionUtils;
import com.dordenor.crccdms.utils.StatusBarUtil;
import com.dordenor.crccdms.utils.WebSocketWorker;
import com.dordenor.crccdms.view.CustomeToast;
import com.iflytek.cloud.SpeechUtility;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    ImageView iv_setting;
    ImageView iv_mac;
    RelativeLayout rl_zz;
    RelativeLayout rl_fa;
    RelativeLayout rl_jd;
    RelativeLayout rl_gf;
    RelativeLayout rl_video;
    RelativeLayout rl_answer;
    RelativeLayout rl_search;
    RelativeLayout rl_menu;
    ImageView iv_login;
    EditText et_user;
    EditText et_id;
    Button btn_login;
    Button btn_start_app;
    LinearLayout ll_first;
    RelativeLayout rl_user_login;
    CheckBox cb_privary;
    TextView tv_privary;
    TextView tv_agreement;
    //动画
    Animation animation;
    //背景层
    ImageView imageView;
    //默认用户id
    public String dqUser_id = null;


    /**
     * Assigned in initView and cleared in onDestroy, so it is null before the screen is built and
     * after it is destroyed. Other screens reach this activity through it, and onClick uses it as
     * the Intent context.
     */
    public static MainActivity instance = null;
    /**
     * Set to true only once the websocket path has a connected client. mHandler ignores all login
     * replies while this flag is false.
     */
    public boolean isLoginStart = false;
    /**
     * Created on the first iv_login tap and reused on later taps while it is non-null. onDestroy
     * closes it and sets it back to null.
     */
    public WebSocketWorker socketClient = null;

    /**
     * Holds one record per startDown call. Records are searched linearly, by doc_id for pause and
     * resume or by URL for callbacks, and the first match wins. Only taskFail removes entries.
     */
    public List<TaskDownBean> taskDownBeans = new ArrayList<>();

    /**
     * setStatusBar
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucent(this, 112);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        // Publishes this activity through the static field before any click or download callback
        // can read it.
        instance = this;
        imageView = findViewById(R.id.iv_bg);
        iv_setting = findViewById(R.id.iv_setting);
        iv_mac = findViewById(R.id.iv_mac);
        rl_zz = findViewById(R.id.rl_zz);
        rl_fa = findViewById(R.id.rl_fa);
        rl_jd = findViewById(R.id.rl_jd);
        rl_gf = findViewById(R.id.rl_gf);
        rl_video = findViewById(R.id.rl_video);
        rl_answer = findViewById(R.id.rl_answer);
        rl_menu = findViewById(R.id.rl_menu);
        iv_login = findViewById(R.id.iv_login);
        rl_search = findViewById(R.id.rl_m_search);
        rl_user_login = findViewById(R.id.rl_user_login);
        et_user = findViewById(R.id.et_login_user);
        et_id = findViewById(R.id.et_login_id);
        btn_login = findViewById(R.id.login_btn);
        ll_first = findViewById(R.id.ll_first);  // 第一次隐私声明view
        btn_start_app = findViewById(R.id.btn_start_app);  // 第一次隐私声明按钮
        cb_privary = findViewById(R.id.ck_privary);  // 第一次隐私声明checkbox

        tv_privary = findViewById(R.id.tv_start_privary);
        tv_agreement = findViewById(R.id.tv_start_agreement);

        //初始化语音
        SpeechUtility.createUtility(getApplicationContext(), "appid=" + getString(R.string.SpeechAppid));
    }

    @Override
    public void initData() {
        // Loads the remote background with a 2000 ms crossfade. The blue colour resource is shown
        // while loading and also if the load fails.
        Glide.with(this)
                .asBitmap()
                .load(Constants.BG_URL)
                .transition(BitmapTransitionOptions.withCrossFade(2000))
                .placeholder(R.color.colorBlue)
                .error(R.color.colorBlue).into(imageView);
        checkVersion(0);
        //检查是否有用户id
        dqUser_id = preferenceManager.getClientId();
        // The client id is generated only once: a random UUID with its dashes removed gives 32 hex
        // characters, which are saved and reused on later launches. The id is appended to the
        // websocket address and compared against replies in mHandler.
        if (dqUser_id == null) {
            dqUser_id = UUID.randomUUID().toString().replace("-", "");
            preferenceManager.setClientId(dqUser_id);
        }
        // The first-run privacy panel stays visible on every launch until it is accepted in
        // onClick.
        if (preferenceManager.isFirst()) {
            ll_first.setVisibility(View.VISIBLE);
        } else {
            ll_first.setVisibility(View.GONE);
        }
        // Starts with an empty list, so any records from earlier are dropped. The activity is then
        // registered with Aria so download callbacks can reach running, taskComplete and taskFail.
        taskDownBeans = new ArrayList<>();
        //注册下载服务
        Aria.download(this)
                .register();
    }

    @Override
    public void initListener() {
        iv_setting.setOnClickListener(this);
        iv_mac.setOnClickListener(this);
        rl_fa.setOnClickListener(this);
        rl_jd.setOnClickListener(this);
        rl_gf.setOnClickListener(this);
        rl_zz.setOnClickListener(this);
        rl_video.setOnClickListener(this);
        rl_answer.setOnClickListener(this);
        rl_menu.setOnClickListener(this);
        iv_login.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        rl_user_login.setOnClickListener(this);
        btn_start_app.setOnClickListener(this);
        tv_privary.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);

        // Only swaps the checkbox label; acceptance itself is read later, when btn_start_app is
        // tapped.
        cb_privary.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_privary.setText(getResources().getString(R.string.tv_privacy_check_yes));
                } else {
                    cb_privary.setText(getResources().getString(R.string.tv_privacy_check_no));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Most tiles follow one pattern: check the login flag, then the
        // permission, then open the target screen, with a fallback at each step.
        switch (v.getId()) {
            case R.id.btn_start_app:    // 点击进行隐私协议的提示
                // The panel closes only when the box is checked. Saving isFirst as false makes
                // initData hide it on later launches, and an unchecked box leaves everything
                // unchanged.
                if (cb_privary.isChecked()) {
                    ll_first.setVisibility(View.GONE);
                    preferenceManager.setIsFirst(false);
                } else {
                    CustomeToast.showToast("请您先仔细阅读《隐私政策》之后，选择同意，在进入体验！");
                }
                break;

            case R.id.iv_setting:
                // Settings needs only the login flag; when the user is logged out it slides in the
                // login panel instead.
                if (preferenceManager.isLogin()) {
                    intent = new Intent(this, UserActivity.class);
                    startActivity(intent);
                } else {
                    showLogin();
                }
                break;
            // The microphone tile needs both the login flag and RECORD_AUDIO. Without the
            // permission, an explanation dialog appears and the request starts only on confirm;
            // TtsActivity is not opened in that path, so the user has to tap the tile again.
            case R.id.iv_mac:
                //需要判断是否登录
                if (preferenceManager.isLogin()) {
                    //动态申请权限
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        intent = new Intent(this, TtsActivity.class);
                        startActivity(intent);
                    } else {
                        showDialog("本操作将申请语音录音权限，用于语音识别功能", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionUtils.getInstance().chekPermissions(MainActivity.this, Constants.NEEDED_PERMISSIONS_2, permissionsResult);
                            }
                        });
                    }
                } else {
                    showLogin();
                }
                break;
            // TotalActivity receives type 0 plus a cat_name that picks the document category.
            // rl_jd, rl_gf and rl_zz repeat this with other category names, all gated by
            // WRITE_EXTERNAL_STORAGE and requesting NEEDED_PERMISSIONS_1.
            case R.id.rl_fa:
                //需要判断是否登录
                if (preferenceManager.isLogin()) {
                    //动态申请权限
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        intent = new Intent(this, TotalActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("cat_name", "施工方案");
                        startActivity(intent);
                    } else {
                        showDialog("本操作将申请设备的图片及文件读写权限，用于建筑文件的存储与读取功能", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionUtils.getInstance().chekPermissions(MainActivity.this, Constants.NEEDED_PERMISSIONS_1, permissionsResult);

                            }
                        });

                    }
                } else {
                    showLogin();
                }
                break;
            case R.id.rl_jd:
                //需要判断是否登录
                if (preferenceManager.isLogin()) {
                    //动态申请权限
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        intent = new Intent(this, TotalActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("cat_name", "施工交底");
                        startActivity(intent);
                    } else {
                        showDialog("本操作将申请设备的图片及文件读写权限，用于建筑文件的存储与读取功能", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionUtils.getInstance().chekPermissions(MainActivity.this, Constants.NEEDED_PERMISSIONS_1, permissionsResult);
                            }
                        });

                    }
                } else {
                    showLogin();
                }
                break;
            case R.id.rl_gf:
                //需要判断是否登录
                if (preferenceManager.isLogin()) {
                    //动态申请权限
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        intent = new Intent(this, TotalActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("cat_name", "建筑规范");
                        startActivity(intent);
                    } else {
                        showDialog("本操作将申请设备的图片及文件读写权限，用于建筑文件的存储与读取功能", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionUtils.getInstance().chekPermissions(MainActivity.this, Constants.NEEDED_PERMISSIONS_1, permissionsResult);
                            }
                        });
                    }
                } else {
                    showLogin();
                }
                break;
            case R.id.rl_zz:
                //需要判断是否登录
                if (preferenceManager.isLogin()) {
                    //动态申请权限
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        intent = new Intent(this, TotalActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("cat_name", "施工组织");
                        startActivity(intent);
                    } else {
                        //申请权限
                        showDialog("本操作将申请设备的图片及文件读写权限，用于建筑文件的存储与读取功能", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionUtils.getInstance().chekPermissions(MainActivity.this, Constants.NEEDED_PERMISSIONS_1, permissionsResult);
                            }
                        });
                    }
                } else {
                    showLogin();
                }
                break;
            case R.id.rl_video:
                //需要判断是否登录
                if (preferenceManager.isLogin()) {
                    //动态申请权限
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        intent = new Intent(this, TotalActivity.class);
                        // The video tile passes type 1 and no cat_name, unlike the four document
                        // tiles.
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {
                        showDialog("本操作将申请设备的图片及文件读写权限，用于建筑文件的存储与读取功能", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionUtils.getInstance().chekPermissions(MainActivity.this, Constants.NEEDED_PERMISSIONS_1, permissionsResult);
                            }
                        });
                    }
                } else {
                    showLogin();
                }
                break;
            case R.id.rl_answer:
                //需要判断是否登录
                if (preferenceManager.isLogin()) {
                    //动态申请权限
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // The answer screen is gated by the same storage permission as the
                        // document tiles.
                        intent = new Intent(this, AnswerActivity.class);
                        startActivity(intent);
                    } else {
                        showDialog("本操作将申请设备的图片及文件读写权限，用于建筑文件的存储与读取功能", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionUtils.getInstance().chekPermissions(MainActivity.this, Constants.NEEDED_PERMISSIONS_1, permissionsResult);
                            }
                        });
                    }

                } else {
                    showLogin();
                }
                break;
            // Search checks only the login flag, with no permission check.
            case R.id.rl_m_search:
                if (preferenceManager.isLogin()) {
                    intent = new Intent(this, SearchActivity.class);
                    startActivity(intent);
                } else {
                    showLogin();
                }
                break;
            // This is the websocket login path. A client is built and connected only when none
            // exists, so later taps reuse the open connection and go straight to LoginActivity.
            case R.id.iv_login:
                //重新创建客户端
                if (socketClient == null) {
                    try {
                        Log.e("devTest", "url:wss://login.example:7080/crcclogin/websocket/" + dqUser_id);
                        // The URI is the fixed endpoint followed by the client id. A syntax error
                        // shows a toast and leaves socketClient null.
                        socketClient = new WebSocketWorker(new URI("wss://login.example:7080/crcclogin/websocket/" + dqUser_id));
                    } catch (URISyntaxException e) {
                        CustomeToast.showToast("与服务器创建连接异常:" + e.getMessage());
                        return;
                    }
                    //连接
                    try {
                        // connectBlocking waits on the calling thread. A false result sets
                        // socketClient back to null, so the next tap builds a new client instead
                        // of keeping one that failed to connect.
                        if (!socketClient.connectBlocking()) {
                            socketClient = null;
                            CustomeToast.showToast("与服务器创建连接异常！");
                            return;
                        }
                    } catch (InterruptedException e) {
                        // An interrupted connect resets both the client and the login flag before
                        // returning.
                        socketClient = null;
                        CustomeToast.showToast("与服务器通信异常:" + e.getMessage());
                        isLoginStart = false;
                        return;
                    }
                }
                // Reached with either a new or an existing connected client. Setting the flag lets
                // mHandler act on replies while LoginActivity is open.
                isLoginStart = true;
                intent = new Intent(instance, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.login_btn:
                //进行登录
                String user = et_user.getText().toString();
                // Both fields are required, and an empty value returns before any request is sent.
                String id = et_id.getText().toString();
                if (TextUtils.isEmpty(user)) {
                    CustomeToast.showToast("用户名不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(id)) {
                    CustomeToast.showToast("密码不能为空！");
                    return;
                }
                // The loading indicator is hidden in both callbacks below, so every outcome clears
                // it.
                loadingManager.show("正在授权登录...");
                Map<String, String> map = new HashMap<>();
                map.put("login_name", user);
                map.put("person_id", id);
                // Sends the user field as login_name and the second field as person_id. The call
                // is asynchronous, and its callbacks run after onClick has returned.
                robortService.login(map).enqueue(new retrofit2.Callback<UserBean>() {
                    @Override
                    public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                        loadingManager.hide(null);
                        UserBean bean = response.body();
                        // A null body, for example from an error status, is routed into onFailure
                        // wrapped in HttpException, so it shares the generic error toast.
                        if (bean == null) {
                            onFailure(call, new HttpException(response));
                        } else if (bean.code == 0) {
                            List<UserBean> list = bean.getList();

                            preferenceManager.setIsLogin(true);
                            preferenceManager.setUserName(list.get(0).getPerson_name());
                            preferenceManager.setUserId(list.get(0).getId());
                            //隐藏登录界面
                            animation = AnimationUtils.loadAnimation(instance, R.anim.slide_out_right);
                            // The animation is started before the panel is set to GONE, the same
                            // order as in hideLogin.
                            rl_menu.startAnimation(animation);
                            rl_menu.setVisibility(View.GONE);
                            CustomeToast.showToast("登录成功！");
                        } else {
                            // Any nonzero code is reported as a wrong user name or password.
                            CustomeToast.showToast("用户名或密码不正确！");
                        }
                    }

                    @Override
                    public void onFailure(Call<UserBean> call, Throwable t) {
                        loadingManager.hide(null);
                        CustomeToast.showToast("请求异常！");
                    }
                });
                break;
            // Tapping the panel area itself dismisses it.
            case R.id.rl_menu:
                hideLogin();
                break;
            case R.id.tv_start_privary:
                intent = new Intent(instance, PrivacyActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_start_agreement:   // 点击用户协议
                intent = new Intent(instance, AgreementActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The panel is made visible first so the slide-in animation plays on a shown view.
     */
    private void showLogin() {
        //显示登录界面
        rl_menu.setVisibility(View.VISIBLE);
        animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        rl_menu.startAnimation(animation);

    }

    /**
     * Public so other classes can close the login panel. The slide-out starts before visibility
     * becomes GONE.
     */
    public void hideLogin() {
        //隐藏登录界面
        animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        rl_menu.startAnimation(animation);
        rl_menu.setVisibility(View.GONE);
    }

    /**
     * Clears the static reference and closes any open websocket, so no later callback reaches this
     * destroyed screen through instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        if (socketClient != null) {
            socketClient.close();
            socketClient = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private AlertDialog alertDialog1;

    //处理服务器返回的登录结果
    public Handler mHandler = new Handler() {
        // Acts only on messages with what 1001 while isLoginStart is true and obj is non-null; all
        // other messages are dropped.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                if (isLoginStart) {
                    if (msg.obj != null) {
                        //处理返回的信息
                        JSONObject jsonObject = JSONObject.parseObject(msg.obj.toString());
                        // The message's string form is parsed as JSON, and user_id, code, id and
                        // fullname are read from it.
                        Log.e("devtest", "--" + dqUser_id + "--" + jsonObject.toString());
                        // The user_id comparison ignores case. Replies for another client id are
                        // ignored completely, which leaves LoginActivity open.
                        if (dqUser_id.equalsIgnoreCase(jsonObject.getString("user_id"))) {
                            if (jsonObject.getIntValue("code") == 0) {
                                // The id arrives as a string and is converted with
                                // Integer.valueOf, which throws NumberFormatException for a
                                // non-numeric value.
                                preferenceManager.setUserId(Integer.valueOf(jsonObject.getString("id")));
                                preferenceManager.setUserName(jsonObject.getString("fullname"));
                                preferenceManager.setIsLogin(true);
                                CustomeToast.showToast("登录成功！");
                            } else {
                                // Any nonzero code clears the stored login flag.
                                preferenceManager.setIsLogin(false);
                                CustomeToast.showToast("登录失败！");
                            }
                            // LoginActivity is closed on both success and failure, but only for a
                            // reply that matches this client.
                            if (LoginActivity.instance != null) {
                                LoginActivity.instance.finish();
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Downloads into a folder for the current user and records the task, so pause, resume and the
     * callbacks can find it later by doc_id or URL.
     */
    public void startDown(NormFileBean fileBean, int position) {
        // Per-user folder: DOWN_PATH followed by the user id, for example DOWN_PATH/5 for user 5.
        // It is created if missing.
        String path = Constants.DOWN_PATH + File.separator + String.valueOf(preferenceManager.getUserId());

        //判断文件路径是否存在，不存在则创建
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        //创建下载ID
        String download_url = fileBean.getDown_url();
        // The extension runs from the last dot to the end of the URL; for example, files/a.pdf
        // gives .pdf. A null URL or one without a dot gives an empty extension.
        String fix = download_url == null || download_url.lastIndexOf(".") < 0 ? "" : download_url.substring(download_url.lastIndexOf("."));
        // The default save name is show_as plus that extension, for example DOWN_PATH/5/Plan.pdf.
        String savePath = path + File.separator + fileBean.getShow_as() + fix;
        // For src_type 1 the web_url is downloaded instead, and the file is saved under the
        // relative file_url with no extension added.
        if (fileBean.getSrc_type() == 1) {
            download_url = fileBean.getWeb_url();
            savePath = Constants.DOWN_PATH + File.separator + String.valueOf(preferenceManager.getUserId()) + File.separator + fileBean.getFile_url();
        }
        // The containment check runs after both path choices, so either one is rejected if it
        // resolves outside the user folder. No task is created and no record is added when it
        // fails.
        if (!isInsideDir(file, savePath)) {
            CustomeToast.showToast("文件路径异常！");
            return;
        }
        // The id returned by create is what pauseDown, resumeDown and taskFail later pass back to
        // Aria.
        long task_id = Aria.download(this)
                .load(download_url)     //读取下载地址
                .setFilePath(savePath) //设置文件保存的完整路径
                .create();   //启动下载
        //获取下载ID
        TaskDownBean taskDownBean = new TaskDownBean(task_id, fileBean.getDoc_id(), download_url, 0, position);
        // A record is added on every call, even for a doc_id that is already listed. Lookups by
        // doc_id then act on the earliest record.
        taskDownBeans.add(taskDownBean);
    }

    /**
     * Compares canonical paths, so segments such as .. are resolved before the prefix test. For
     * example, base /d/5 with target /d/5/../6/x resolves to /d/6/x and returns false.
     */
    private static boolean isInsideDir(File dir, String path) {
        try {
            String base = dir.getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // A trailing separator is added before the prefix test. Base /d/5 then matches
            // /d/5/a.pdf but not /d/55/a.pdf.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            // If either path cannot be resolved the check fails, and startDown shows a toast and
            // skips the download.
            return false;
        }
    }

    /**
     * Stops the first task whose record has this doc_id. An unknown doc_id does nothing.
     */
    public void pauseDown(String doc_id) {
        for (int i = 0; i < taskDownBeans.size(); i++) {
            if (taskDownBeans.get(i).getDoc_id().equals(doc_id)) {
                Aria.download(this).load(taskDownBeans.get(i).getTask_id()).stop();
                break;
            }
        }
    }

    /**
     * Resumes the first task recorded for this doc_id. An unknown doc_id does nothing.
     */
    public void resumeDown(String doc_id) {
        for (int i = 0; i < taskDownBeans.size(); i++) {
            if (taskDownBeans.get(i).getDoc_id().equals(doc_id)) {
                Aria.download(this).load(taskDownBeans.get(i).getTask_id()).resume();
                break;
            }
        }
    }

    /**
     * Matches the Aria task key against the recorded download URL and passes the progress to
     * DownActivity only while that screen exists.
     */
    protected void running(DownloadTask task) {
        Log.d("MainActivity", "***downing:");
        for (int i = 0; i < taskDownBeans.size(); i++) {
            if (task.getKey().equals(taskDownBeans.get(i).getDown_url())) {
                if (DownActivity.instance != null)
                    DownActivity.instance.updateStatus(task, taskDownBeans.get(i).getDoc_id());
                break;
            }
        }
    }

    /**
     * Finds the record by URL and marks it status 1. It may open the file, and it then tells
     * DownActivity the download has finished.
     */
    protected void taskComplete(DownloadTask task) {
        Log.d("MainActivity", "***Completing:");
        for (int i = 0; i < taskDownBeans.size(); i++) {
            if (task.getKey().equals(taskDownBeans.get(i).getDown_url())) {
                taskDownBeans.get(i).setTask_status(1);
                // For task_type 1 the file is opened immediately. The path comes from
                // Constants.dqNormFileBean rather than from the record, and its dq_type picks the
                // screen: 0 is FileFragment, 1 is FavActivity, 2 is ScreenActivity. Any other
                // value opens nothing.
                if (taskDownBeans.get(i).getTask_type() == 1) {//在线打开文件
                    String path = Constants.DOWN_PATH + File.separator + String.valueOf(preferenceManager.getUserId());
                    path = path + File.separator + Constants.dqNormFileBean.getFile_url();
                    //打开文件
                    if (Constants.dqNormFileBean.getDq_type() == 0) {//首页打开下载记录
                        if (FileFragment.instance != null)
                            FileFragment.instance.openOfficeFile(path);
                    } else if (Constants.dqNormFileBean.getDq_type() == 1) {//收藏打开下载记录
                        if (FavActivity.instance != null)
                            FavActivity.instance.openOfficeFile(path);
                    } else if (Constants.dqNormFileBean.getDq_type() == 2) {//大屏打开下载记录
                        if (ScreenActivity.instance != null)
                            ScreenActivity.instance.openOfficeFile(path);
                    }
                }
                // DownActivity is notified whatever the task type, once per matched record.
                if (DownActivity.instance != null)
                    DownActivity.instance.taskComplete(taskDownBeans.get(i).getDoc_id());
                break;
            }
        }
    }

    /**
     * Hides the loading indicators on the three screens that may be waiting for a download, then
     * cancels and removes the failed task.
     */
    protected void taskFail(DownloadTask task) {
        if (TotalActivity.instance != null)
            TotalActivity.instance.loadingManager.hide(null);
        if (FavActivity.instance != null)
            FavActivity.instance.loadingManager.hide(null);
        if (ScreenActivity.instance != null)
            ScreenActivity.instance.loadingManager.hide(null);
        for (int i = 0; i < taskDownBeans.size(); i++) {
            if (task.getKey().equals(taskDownBeans.get(i).getDown_url())) {
                // Cancels by task id with true passed to cancel, then removes the record. The
                // break that follows means the loop never reads the index that removal shifted.
                Aria.download(this).load(taskDownBeans.get(i).getTask_id()).cancel(true);
                taskDownBeans.remove(i);
                break;
            }
        }
    }

    /**
     * Both callbacks are empty, so the permission result has no effect here; granting a permission
     * does not open the tile the user tapped.
     */
    PermissionUtils.IPermissionsResult permissionsResult = new PermissionUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
        }

        @Override
        public void forbitPermissons() {
        }
    };

    /**
     * Shows the message with a confirm button that runs ok and a cancel button that only closes
     * the dialog.
     */
    private void showDialog(String message, DialogInterface.OnClickListener ok) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(MainActivity.this);
        normalDialog.setMessage(message);
        normalDialog.setPositiveButton("确定", ok);
        normalDialog.setNegativeButton("取消", null);
        normalDialog.create().show();
    }
}
