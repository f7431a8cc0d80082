/*
 * Shows a fixed block of HTML-formatted text in a scrollable TextView, with a back icon that
 * closes the screen. initData and initListener use the views that initView looks up, so initView
 * must run before either of them.
 */
package com.dordenor.crccdms.activity;

import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    /**
     * Four HTML paragraphs; besides the text-indent style, each one starts with full-width spaces
     * in the text itself.
     */
    String content = "<p style='text-indent: 2em;'>　　中铁建设集团成立于1979年，前身是中国人民解放军铁道兵89134部队，是“世界500强”、“中国500强”和“全球250家最大承包商”——中国铁建股份有限公司的全资子公司。</p>" +
            "<p style=\"text-indent: 2em;\">　　集团公司是建筑工程施工总承包特级、市政公用工程施工总承包特级企业，具备建筑行业十个专业最高等级资质，注册资本金35亿元。业务涵盖工程总承包、建筑工程设计、市政施工、城市园林绿化工程、房地产开发、投融资经营、物业经营管理等，拥有国家级企业技术中心，在2020年被住建部认定为“第二批装配式建筑产业基地”。集团公司现有员工1万余人，拥有一级注册建造师1600多人，各类注册人员2500多人。集团公司年经营承揽近2000亿元，营业收入近1000亿元。在建项目600多个，遍布全国百余个城市和海外数个国家和地区。</p>" +
            "<p style=\"text-indent: 2em;\">　　“建造时代精品，创造和谐环境”是集团公司的企业使命。近年来，集团公司在超高层、深基础、大跨度、大体量、大型高铁站房等领域，先后承建了几百项国家重点和地方标志性工程。自1999年参评以来，共获51项鲁班奖、53项国优奖、11项詹天佑奖，90次荣获中国钢结构金奖、中国建筑工程装饰奖、中国建筑幕墙精品工程和中国安装工程优质奖。1600余项工程获各类优质工程，其中1000多项工程获省部级及以上优质工程奖。</p>" +
            "<p style=\"text-indent: 2em;\">　　集团公司秉持“培育具有全球竞争力的世界一流企业”的宏伟愿景，愿与各界朋友一道，精诚合作，精益求精，建造精品，共筑美好中国梦。</p>";

    ImageView iv_back;
    TextView tv_about;

    /**
     * Left empty, so this screen applies no status bar setup of its own.
     */
    @Override
    protected void setStatusBar() {

    }

    @Override
    public void initView() {
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_about);
        tv_about = findViewById(R.id.about_content);
        iv_back = findViewById(R.id.about_iv_back);
    }

    @Override
    public void initData() {
        // If initView has not run yet, tv_about is null and this throws.
        tv_about.setText(Html.fromHtml(content));
        //设置可以滚动
        tv_about.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the one beneath it in the task.
                finish();
            }
        });
    }
}
