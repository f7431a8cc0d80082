/*
 * Plain screen that shows the activity_office layout with a back icon that finishes it. The status
 * bar hook and initData are left empty, so nothing is loaded and nothing happens beyond showing
 * the layout and handling back.
 */
package com.dordenor.crccdms.activity;

import android.view.View;
import android.widget.ImageView;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.base.BaseActivity;

public class OfficeActivity extends BaseActivity {

    ImageView iv_back;

    @Override
    public void initView() {
        setContentView(R.layout.activity_office);

        iv_back = findViewById(R.id.office_iv_back);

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
    protected void setStatusBar() {

    }

    @Override
    public void initData() {

    }
}
