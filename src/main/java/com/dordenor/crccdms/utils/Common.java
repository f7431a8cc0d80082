/*
 * Static helpers: read this app's version code and name, show an update dialog over the current
 * top activity, copy a file, and add a scheme to a web address or check its format. showUpdate
 * depends on MyApplication having tracked a resumed activity; the other helpers are
 * self-contained.
 */
package com.dordenor.crccdms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.dordenor.crccdms.MyApplication;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

/**
 * 通用方法
 */
public class Common {

    //网址：协议可省略，域名至少两段，可带端口和路径
    private static final Pattern URL = Pattern.compile("^((https?|ftp)://)?([\\w-]+\\.)+[a-zA-Z]{2,}(:\\d+)?(/\\S*)?$", Pattern.CASE_INSENSITIVE);

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        try {
            // Falls back to 0 when the lookup of this package fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 获取版本名称
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Gives an empty string instead of null, so callers can concatenate the result
            // directly.
            return "";
        }
    }

    /**
     * 提示更新，确定后从 url 获取安装包
     */
    public static void showUpdate(final String url, String version, String describe) {
        // Needs MyApplication.instance to be set and an activity to be resumed. If there is none,
        // or it is finishing, the prompt is dropped silently and is not shown later.
        final Activity activity = MyApplication.instance.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The positive button passes url to whatever activity handles ACTION_VIEW for it; the
        // negative button only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version)
                .setMessage(describe)
                .setPositiveButton("立即更新", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                .setNegativeButton("以后再说", null)
                .show();
    }

    /**
     * 复制文件，成功返回 0
     */
    public static int CopySdcardFile(String fromFile, String toFile) {
        // try-with-resources closes both streams, and an existing toFile is overwritten. Any
        // IOException, including a missing source file, makes the method return -1.
        try (InputStream in = new FileInputStream(fromFile); OutputStream out = new FileOutputStream(toFile)) {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * 补全网址协议
     */
    public static String makeUrl(String url) {
        if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://") || url.toLowerCase().startsWith("ftp://")) {
            return url;
        }
        return "http://" + url;
    }

    /**
     * 是否为网址
     */
    public static boolean judge(String str) {
        return str != null && URL.matcher(str.trim()).matches();
    }
}
