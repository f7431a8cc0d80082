/*
 * Subclasses JZMediaSystem without overriding anything, so playback behaves exactly as
 * JZMediaSystem does.
 */
package com.dordenor.crccdms.CustomMedia;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 视频播放内核。阿里云播放器不可得，由饺子播放器自带的系统 MediaPlayer 内核播放。
 */
public class JZMediaAliyun extends JZMediaSystem {

    public JZMediaAliyun(Jzvd jzvd) {
        super(jzvd);
    }
}
