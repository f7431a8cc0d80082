/*
 * Suggestion entry: the show_as text is read from each element of list, which holds the parsed
 * entries of the response.
 */
package com.dordenor.crccdms.model;

import com.dordenor.crccdms.base.BaseModel;

import java.util.List;

/**
 * 搜索联想（api/getFileTitle）
 */
public class FileTitleBean extends BaseModel {
    private List<FileTitleBean> list;
    private String show_as;

    public List<FileTitleBean> getList() {
        return list;
    }

    public String getShow_as() {
        return show_as;
    }
}
