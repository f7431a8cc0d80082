/*
 * A static holder shared across screens. It has fixed storage paths and permission groups, plus
 * mutable dq* fields for the current file, search text, video and version info, and the voice
 * answer redirect. These fields are plain statics, so the last writer wins. Their values last only
 * as long as the process and start null or 0.
 */
package com.dordenor.crccdms.utils;

import android.Manifest;
import android.os.Environment;

import com.dordenor.crccdms.model.NormFileBean;
import com.dordenor.crccdms.model.RedirectBean;
import com.dordenor.crccdms.model.VersionBean2;
import com.dordenor.crccdms.model.VideoBean;

/**
 * 全局常量与当前状态
 */
public class Constants {
    //本地根目录
    public static String BASEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.ztjs.crccdms";
    //文件下载目录，其下按用户id分目录
    public static String DOWN_PATH = BASEPATH + "/down";
    //首页背景图
    public static String BG_URL = "https://dev-server.example:8002/upload/app_bg.png";

    //文件读写权限
    public static String[] NEEDED_PERMISSIONS_1 = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    //录音权限
    public static String[] NEEDED_PERMISSIONS_2 = {Manifest.permission.RECORD_AUDIO};
    //相机权限
    public static String[] NEEDED_PERMISSIONS_3 = {Manifest.permission.CAMERA};

    //当前打开的文件
    public static NormFileBean dqNormFileBean;
    /**
     * Index that goes with dqNormFileBean; its meaning is set by the code that writes it.
     */
    public static int dqFileIndex;
    //当前搜索内容
    public static String dqSearchText;
    //当前播放的视频
    public static VideoBean dqVideoBean;
    //版本信息
    public static VersionBean2 dqVersionBean2;
    public static int dqVersionCode;
    public static String dqVersionName;
    //语音问答的跳转结果
    public static RedirectBean redirectBean;
}
