/*
 * Shows a local document with the Tencent TBS file reader inside mFrameLayout. initData reads the
 * FilePath and FileTitle extras, sets the title, then calls showFile. showFile makes sure the
 * TbsReaderTemp folder under Constants.BASEPATH exists and takes the file extension from the path.
 * It opens the reader only if TBS reports that extension as supported, and onDestroy closes the
 * reader.
 */
package com.dordenor.crccdms.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordenor.crccdms.R;
import com.dordenor.crccdms.base.BaseActivity;
import com.dordenor.crccdms.utils.Constants;
import com.tencent.tbs.reader.ITbsReaderCallback;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;
import com.tencent.tbs.reader.TbsReaderView;

import java.io.File;

public class X5FilePageActivity extends BaseActivity implements TbsReaderView.ReaderCallback{

    ImageView iv_back;
    TextView tv_title;
    FrameLayout mFrameLayout;
    RelativeLayout mRelativeLayout;

    private String tbsReaderTemp = Constants.BASEPATH + "/TbsReaderTemp";
    String filePath = "";
    String fileTitle = "";

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {

    }

    @Override
    protected void setStatusBar() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_x5_file_page);
        mRelativeLayout = findViewById(R.id.X5TbsView);
        iv_back = findViewById(R.id.x5_iv_back);
        tv_title = findViewById(R.id.x5_tv_title);
        mFrameLayout = findViewById(R.id.tb_frameLayout);
    }

    @Override
    public void initData() {
        intent = this.getIntent();
        filePath = intent.getStringExtra("FilePath");
        fileTitle = intent.getStringExtra("FileTitle");
        tv_title.setText(fileTitle);
        showFile();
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

    private void showFile() {
            File tempDir = new File(tbsReaderTemp);

            // A failure to create the temp folder is only logged, and the reader is still opened
            // with that tempPath.
            if (!tempDir.exists()) {
                Log.d("print", "文件不存在准备创建/TbsReaderTemp！！");
                boolean mkdir = tempDir.mkdirs();
                if (!mkdir) {
                    Log.d("print", "创建/TbsReaderTemp失败！！！！！");
                }
            }

            Bundle bundle = new Bundle();
            bundle.putString("filePath", filePath);
            bundle.putString("tempPath", tbsReaderTemp);

            bundle.putString("fileExt", parseFileType(filePath));

            // For an unsupported extension nothing is opened, and the frame stays empty with no
            // message to the user.
            if (TbsFileInterfaceImpl.canOpenFileExt(parseFileType(filePath))) {
                TbsFileInterfaceImpl.getInstance().openFileReader(this, bundle, new ITbsReaderCallback() {
                    @Override
                    public void onCallBackAction(Integer integer, Object o, Object o1) {
                        Log.d("TbsFileInterfaceImpl2",integer+" "+o+o1);
                    }
                },mFrameLayout);
            }


    }

    /**
     * Returns the text after the last dot, e.g. "/docs/plan.docx" gives "docx", with case kept as
     * written. With no dot, lastIndexOf yields -1, so the whole path is returned. A null or empty
     * name gives an empty string.
     */
    private String parseFileType(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int dotIndex = fileName.lastIndexOf(".");
        return fileName.substring(dotIndex + 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFrameLayout != null) {
            mFrameLayout.destroyDrawingCache();
        }
        // Runs even when no file was opened, such as for an unsupported extension.
        TbsFileInterfaceImpl.getInstance().closeFileReader();
    }

}
