/*
 * Account screen that shows the signed-in user's initial, name and app version, and sends taps on
 * its rows to other screens, to cache clearing, to logout or to a QR scan. A scan comes back
 * through onActivityResult, which passes the text to mHandler. Text that Common.judge accepts
 * opens in a browser chooser, while a 46-character code is checked with robortService.checkToken.
 * When the server accepts the code, the scanned string is kept in dqToken and the rl_pc panel
 * appears. The panel's login button sends dqToken with sendToken, and its cancel button discards
 * it.
 */
package com.dordenor.crccdms.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dordenor.crccdms.MyApplication;
import com.dordenor.crccdms.R;
import com.dordenor.crccdms.base.BaseActivity;
import com.dordenor.crccdms.base.BaseModel;
import com.dordenor.crccdms.utils.Common;
import com.dordenor.crccdms.utils.Constants;
import com.dordenor.crccdms.utils.PermissionUtils;
import com.dordenor.crccdms.view.CustomeToast;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Callback;
import retrofit2.Response;

public class UserActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in initView and not reset in onDestroy; the USER_TO_WEB branch of mHandler resolves and
     * starts the browser chooser through it.
     */
    public static UserActivity instance;

    ImageView iv_back;
    RelativeLayout rl_fav;
    RelativeLayout rl_version;
    RelativeLayout rl_clear;
    RelativeLayout rl_about;
    RelativeLayout rl_logout;
    RelativeLayout rl_unregister;
    RelativeLayout rl_scan;
    /**
     * Panel for authorizing a computer sign-in: shown only after checkToken answers code 0, and
     * hidden again by either of its two buttons.
     */
    RelativeLayout rl_pc;
    Button btn_login;
    Button btn_cancel;
    TextView tv_icon;
    TextView tv_name;
    TextView tv_version;
    RelativeLayout rl_agm;
    RelativeLayout rl_down;
    RelativeLayout rl_about_we;
    RelativeLayout rl_office;

    Handler delayHandler = new Handler();
    /**
     * Holds the whole scanned 46-character string while rl_pc is shown. It is reset to empty on
     * cancel, after sendToken is queued, and whenever checkToken rejects or fails.
     */
    private String dqToken = "";

    @Override
    protected void setStatusBar() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_user);
        instance = this;
        iv_back = findViewById(R.id.user_back);
        rl_fav = findViewById(R.id.user_rl_fav);
        rl_version = findViewById(R.id.user_rl_version);
        rl_clear = findViewById(R.id.user_rl_clear);
        rl_about = findViewById(R.id.user_rl_about);
        rl_logout = findViewById(R.id.user_rl_logout);
        rl_unregister = findViewById(R.id.user_rl_unresister);
        rl_scan = findViewById(R.id.user_rl_scan);
        rl_pc = findViewById(R.id.rl_pc);
        btn_login = findViewById(R.id.user_btn_pc_login);
        btn_cancel = findViewById(R.id.user_btn_pc_cancel);
        tv_version = findViewById(R.id.user_tv_version);
        tv_icon = findViewById(R.id.user_tv_icon);
        tv_name = findViewById(R.id.user_tv_name);
        rl_agm = findViewById(R.id.user_rl_agm);
        rl_down = findViewById(R.id.user_rl_down);
        rl_about_we = findViewById(R.id.user_rl_about_we);
        rl_office = findViewById(R.id.user_rl_office);
    }

    @Override
    public void initData() {
        // Uses the first character as the avatar text, so the stored user name must be non-empty
        // or substring throws.
        tv_icon.setText(preferenceManager.getUserName().substring(0, 1));
        tv_name.setText(preferenceManager.getUserName());
        tv_version.setText(Constants.dqVersionName);
        // The label changes only when a fetched version record exists and its number is higher
        // than the installed code. For example, remote 12 against local 11 shows the new-version
        // notice, while an equal or lower number keeps dqVersionName.
        if (null != Constants.dqVersionBean2 && Constants.dqVersionBean2.getData().getVersionNumber() > Constants.dqVersionCode) {
            tv_version.setText("发现新版本 " + Constants.dqVersionBean2.getData().getVersion());
        }
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_clear.setOnClickListener(this);
        rl_version.setOnClickListener(this);
        rl_fav.setOnClickListener(this);
        rl_logout.setOnClickListener(this);
        rl_unregister.setOnClickListener(this);
        rl_scan.setOnClickListener(this);
        rl_agm.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        rl_down.setOnClickListener(this);
        rl_office.setOnClickListener(this);
        rl_about_we.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_back:
                finish();
                break;
            case R.id.user_rl_about:
                intent = new Intent(this, PrivacyActivity.class);
                this.startActivity(intent);
                break;
            case R.id.user_rl_about_we:
                intent = new Intent(this, AboutActivity.class);
                this.startActivity(intent);
                break;
            case R.id.user_rl_fav:
                intent = new Intent(this, FavActivity.class);
                this.startActivity(intent);
                break;
            case R.id.user_rl_version:
                checkVersion(1);
                break;
            case R.id.user_rl_scan:
                // The permission request is issued on every tap, before the check below. The
                // permissionsResult callbacks are empty, so a grant does not open the scanner by
                // itself. CaptureActivity starts only from the granted branch, with request code
                // 11002, which onActivityResult matches.
                PermissionUtils.getInstance().chekPermissions(this, Constants.NEEDED_PERMISSIONS_3, permissionsResult);
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    intent = new Intent(this, CaptureActivity.class);
                    this.startActivityForResult(intent, 11002);
                } else {
                    // Without camera permission, the dialog explains why it is needed and its
                    // confirm button requests the permission again; cancel only closes the dialog.
                    showDialog("本操作将申请照相机权限，用于扫码功能", (dialog, which) -> {
                        PermissionUtils.getInstance().chekPermissions(UserActivity.this, Constants.NEEDED_PERMISSIONS_3, permissionsResult);
                    });
                }
                break;
            // Both rows end the session the same way: they clear the login flag, close the
            // TotalActivity screen if one is alive, then close this screen.
            case R.id.user_rl_unresister:
            case R.id.user_rl_logout:
                preferenceManager.setIsLogin(false);
                if (null != TotalActivity.instance) TotalActivity.instance.finish();
                finish();
                break;
            case R.id.user_rl_clear:
                loadingManager.show("正在清理...");
                MyApplication.instance.clearX5Cache();
                // The overlay is hidden after a fixed two seconds, not when clearX5Cache finishes,
                // and the success toast follows in every case.
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingManager.hide(null);
                        CustomeToast.showToast("清理完成！");
                    }
                }, 2 * 1000);
                break;
            case R.id.user_rl_agm:
                intent = new Intent(this,AgreementActivity.class);
                this.startActivity(intent);
                break;
            case R.id.user_btn_pc_login:
                //授权电脑端登录
                Map<String, String> params = new HashMap<>();
                // token_id here is the current user's id, while token carries the scanned string
                // saved in dqToken.
                params.put("token_id", String.valueOf(preferenceManager.getUserId()));
                params.put("token", dqToken);
                robortService.sendToken(params).enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        BaseModel bm = response.body();
                        // A missing body, as Retrofit gives for an error status, goes to onFailure
                        // so it shows the same failure toast. Code 0 means granted, and any other
                        // code shows the server's message.
                        if (bm == null) {
                            onFailure(call, new HttpException(response));
                        } else if (bm.code == 0) {
                            CustomeToast.showToast("授权成功！");
                        } else {
                            CustomeToast.showToast("授权失败:" + bm.message);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        CustomeToast.showToast("授权失败！");
                    }
                });
                // Clearing dqToken right after enqueue is fine because params already holds the
                // value. The panel closes before the server answers.
                dqToken = "";
                rl_pc.setVisibility(View.GONE);
                break;
            case R.id.user_btn_pc_cancel:
                dqToken = "";
                rl_pc.setVisibility(View.GONE);
                break;
            case R.id.user_rl_down:
                intent = new Intent(this,DownActivity.class);
                this.startActivity(intent);
                break;
            case R.id.user_rl_office:
                intent = new Intent(this,OfficeActivity.class);
                this.startActivity(intent);
                break;
            default:
                break;
        }
    }

    PermissionUtils.IPermissionsResult permissionsResult = new PermissionUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
        }

        @Override
        public void forbitPermissons() {
        }
    };

    public static final int USER_TO_LOGIN = 2000;
    public static final int USER_TO_WEB = 2002;
    /**
     * Created during field initialization on the main thread, so handleMessage runs there and can
     * update views directly.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case USER_TO_LOGIN:
                    final String loginCmd = msg.obj.toString();
                    //从扫码内容中截取 token_id 与 token
                    String token_id = loginCmd.substring(4, 24) + loginCmd.substring(30, 42);
                    String token = loginCmd.substring(24, 30);
                    Map<String, String> params = new HashMap<>();
                    params.put("token_id", token_id);
                    params.put("token", token);
                    robortService.checkToken(params).enqueue(new retrofit2.Callback<BaseModel>() {
                        @Override
                        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                            // A null body counts as a failure. Code 0 stores the whole scanned
                            // string in dqToken, not the 6-character token, and shows rl_pc. Code
                            // 101 reports an expired code. Any other code, or a failure, clears
                            // dqToken and shows the raw scan text.
                            BaseModel bm = response.body();
                            if (bm == null) {
                                onFailure(call, new HttpException(response));
                            } else if (bm.code == 0) {
                                //进入授权页面
                                dqToken = loginCmd;
                                rl_pc.setVisibility(View.VISIBLE);
                            } else if (bm.code == 101) {
                                dqToken = "";
                                CustomeToast.showToast("二维码已失效！");
                            } else {
                                dqToken = "";
                                CustomeToast.showToast("识别结果：" + loginCmd);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseModel> call, Throwable t) {
                            dqToken = "";
                            CustomeToast.showToast("识别结果：" + loginCmd);
                        }
                    });
                    break;
                case USER_TO_WEB:
                    // The address comes from Common.makeUrl applied to the scanned text. The view
                    // intent is wrapped in a chooser so the user picks the browser.
                    String scanUrl = Common.makeUrl(msg.obj.toString());
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(scanUrl);
                    intent.setData(uri);
                    //有可用浏览器时弹出选择，否则提示下载浏览器
                    if (intent.resolveActivity(instance.getPackageManager()) != null) {
                        instance.startActivity(Intent.createChooser(intent, "请选择浏览器预览！"));
                    } else {
                        CustomeToast.showToast("请下载浏览器");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan is ignored.
        if (requestCode == 11002 && resultCode == RESULT_OK) {
            // The scanner returns its text in the qr_scan_result extra. The order of checks
            // matters: text Common.judge accepts opens as a web address even if it has 46
            // characters. Otherwise exactly 46 characters counts as a computer-login code, and
            // anything else only appears in a toast.
            final String str = data.getExtras().getString("qr_scan_result");
            if (Common.judge(str)) {
                sendMsg(mHandler, USER_TO_WEB, str);
            } else if (str.length() == 46) {
                sendMsg(mHandler, USER_TO_LOGIN, str);
            } else {
                CustomeToast.showToast("识别结果：" + str);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows a two-button dialog with the given message; the positive button runs listener and the
     * negative button only dismisses the dialog.
     */
    private void showDialog(String mes, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(mes);
        builder.setPositiveButton("确定", listener);
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }
}
