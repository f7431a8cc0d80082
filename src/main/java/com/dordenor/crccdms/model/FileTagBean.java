/*
 * Tag entry with an id and a name; a parsed response carries its entries in data, each one a
 * FileTagBean. isSelect is the only mutable field. It starts false and records whether the tag is
 * chosen.
 */
package com.dordenor.crccdms.model;

import com.dordenor.crccdms.base.BaseModel;

import java.util.List;

/**
 * 文件标签（api/getLabelList）
 */
public class FileTagBean extends BaseModel {
    private List<FileTagBean> data;
    private String tag_id;
    private String tag_name;
    private boolean isSelect;

    /**
     * Fills only the id and name; data stays null and isSelect stays false.
     */
    public FileTagBean(String tag_id, String tag_name) {
        this.tag_id = tag_id;
        this.tag_name = tag_name;
    }

    public List<FileTagBean> getData() {
        return data;
    }

    public String getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
