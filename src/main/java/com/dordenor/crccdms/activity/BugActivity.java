/*
 * Collects a text report about the current norm document held in Constants.dqNormFileBean and
 * posts it with the user id. initData reads that shared bean's title and initListener wires the
 * buttons; submit sends person_id, doc_id and content and closes the screen only when the server
 * replies with code 0. The static instance points at the live activity and is cleared in
 * onDestroy.
 */
package com.dordenor.crccdms.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.base.BaseActivity;
import com.dordenor.crccdms.base.BaseModel;
import com.dordenor.crccdms.utils.Constants;
import com.dordenor.crccdms.view.CustomeToast;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BugActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_title;
    EditText et_content;
    Button btn_submit;
    Button btn_cancel;
    ImageView iv_back;

    public static BugActivity instance;

    @Override
    public void initView() {
        setContentView(R.layout.activity_bug);
        instance = this;
        iv_back = findViewById(R.id.bug_iv_back);
        tv_title = findViewById(R.id.bug_tv_file_title);
        et_content = findViewById(R.id.bug_et_content);
        btn_submit = findViewById(R.id.bug_btn_submit);
        btn_cancel = findViewById(R.id.bug_btn_cancel);
    }

    @Override
    public void initData() {
        // Assumes Constants.dqNormFileBean was set before this screen opened; its display name
        // becomes the title.
        tv_title.setText(Constants.dqNormFileBean.getShow_as());
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    protected void setStatusBar() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference keeps it from pointing at a destroyed activity.
        instance = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bug_iv_back:
                finish();
                break;
            case R.id.bug_btn_cancel:
                finish();
                break;
            case R.id.bug_btn_submit:
                String content = et_content.getText().toString();
                // TextUtils.isEmpty rejects only empty text; whitespace-only content is still
                // sent.
                if (TextUtils.isEmpty(content)) {
                    CustomeToast.showToast("尚未输入反馈的内容！");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // Appending "" turns the user id into a string for the form map.
                map.put("person_id", preferenceManager.getUserId() + "");
                map.put("doc_id", Constants.dqNormFileBean.getDoc_id());
                map.put("content", content);
                loadingManager.show("正在提交...");
                robortService.submitBug(map).enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        loadingManager.hide(null);
                        // On success the screen finishes; on failure it stays open with the text
                        // intact so the user can try again.
                        if (response.body() != null && response.body().code == 0) {
                            CustomeToast.showToast("提交成功");
                            finish();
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
                break;
        }
    }
}
