/*
 * Video entry with a name, a playable url, a cover image url and content text; a parsed response
 * keeps its entries in list, each another VideoBean. All fields are read-only here.
 */
package com.dordenor.crccdms.model;

import com.dordenor.crccdms.base.BaseModel;

import java.util.List;

/**
 * 视频列表（api/getVideoList）
 */
public class VideoBean extends BaseModel {
    private List<VideoBean> list;
    private String video_name;
    private String video_url;
    private String video_cover;
    private String content;

    public List<VideoBean> getList() {
        return list;
    }

    public String getVideo_name() {
        return video_name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public String getContent() {
        return content;
    }
}
