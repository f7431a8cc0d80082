// Stand-in for the Tencent document reader (not served; a document renderer is not rebuilt): shows the file's name, and a text file's text, in the given frame.
package com.tencent.tbs.reader;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class TbsFileInterfaceImpl {
    private static final List<String> EXTS = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");
    private static TbsFileInterfaceImpl instance;
    private FrameLayout frame;

    public static TbsFileInterfaceImpl getInstance() {
        if (instance == null) {
            instance = new TbsFileInterfaceImpl();
        }
        return instance;
    }

    public static boolean canOpenFileExt(String ext) {
        return ext != null && EXTS.contains(ext.toLowerCase());
    }

    public int openFileReader(Context context, Bundle bundle, ITbsReaderCallback callback, FrameLayout frameLayout) {
        File file = new File(bundle.getString("filePath"));
        if (!file.exists()) {
            return -1;
        }
        String text = file.getName();
        if ("txt".equalsIgnoreCase(bundle.getString("fileExt"))) {
            try {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                return -1;
            }
        }
        TextView view = new TextView(context);
        view.setPadding(24, 24, 24, 24);
        view.setText(text);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(view);
        frame = frameLayout;
        frame.removeAllViews();
        frame.addView(scroll);
        return 0;
    }

    public void closeFileReader() {
        if (frame != null) {
            frame.removeAllViews();
            frame = null;
        }
    }
}
