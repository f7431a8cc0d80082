/*
 * Launch screen that asks for privacy consent once. If the stored first-run flag is already false,
 * it goes straight to MainActivity and finishes. Otherwise the start button continues only when
 * the consent box is ticked, and it clears the flag so later launches skip this screen. The two
 * text links open the privacy and agreement pages.
 */
package com.dordenor.crccdms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.utils.PreferenceManager;
import com.dordenor.crccdms.view.CustomeToast;

public class LanuchActivity extends AppCompatActivity implements View.OnClickListener {

    Button btn_start_app;

    TextView tv_agreement;
    TextView tv_privary;
    CheckBox cb_privary;

    public static LanuchActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_lanuch);
        // Must run before the getInstance calls below and in onClick.
        PreferenceManager.init(LanuchActivity.this);

        btn_start_app = findViewById(R.id.btn_start_app);
        btn_start_app.setOnClickListener(this);

        cb_privary = findViewById(R.id.ck_privary);

        tv_privary = findViewById(R.id.tv_start_privary);
        tv_privary.setOnClickListener(this);
        tv_agreement = findViewById(R.id.tv_start_agreement);
        tv_agreement.setOnClickListener(this);

        // The listeners are already attached, but when this redirect happens the activity finishes
        // at once.
        if (!PreferenceManager.getInstance().isFirst()) {
            startActivity(new Intent(instance, MainActivity.class));
            instance.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start_app:
                if (cb_privary.isChecked()) {
                    // The flag is cleared only on consent; leaving without ticking the box keeps
                    // the prompt for the next launch.
                    PreferenceManager.getInstance().setIsFirst(false);
                    startActivity(new Intent(instance, MainActivity.class));
                    instance.finish();
                }else{
                    CustomeToast.showToast("请您先仔细阅读《隐私政策》之后，选择同意，在进入体验！");
                }
                break;
            case R.id.tv_start_privary:
                startActivity(new Intent(LanuchActivity.this, PrivacyActivity.class));
                break;
            case R.id.tv_start_agreement:
                startActivity(new Intent(LanuchActivity.this, AgreementActivity.class));
                break;
        }
    }
}
