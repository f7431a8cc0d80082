/*
 * File entry as parsed from the two list responses; list holds the entries, each one a
 * NormFileBean. Identifiers and urls are read-only. The view, favourite and download counts, the
 * favourite flag and dq_type have setters, so code can change them after parsing.
 */
package com.dordenor.crccdms.model;

import com.dordenor.crccdms.base.BaseModel;

import java.util.List;

/**
 * 文件列表（api/getFileListApp、api/getFavFileList）
 */
public class NormFileBean extends BaseModel {
    private List<NormFileBean> list;
    private String doc_id;
    private String file_sn;
    private String show_as;
    private String file_url;
    private String down_url;
    private String web_url;
    /**
     * src_type is kept as a raw int; its values come from the server.
     */
    private int src_type;
    private int doc_pv;
    private int doc_fav;
    private int doc_down;
    /**
     * Stored as an int flag, not a boolean; it holds whatever the server or setIsFavorite last
     * wrote.
     */
    private int isFavorite;
    //打开位置：0 首页 1 收藏 2 筛选
    private int dq_type;

    public List<NormFileBean> getList() {
        return list;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public String getFile_sn() {
        return file_sn;
    }

    public String getShow_as() {
        return show_as;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getDown_url() {
        return down_url;
    }

    public String getWeb_url() {
        return web_url;
    }

    public int getSrc_type() {
        return src_type;
    }

    public int getDoc_pv() {
        return doc_pv;
    }

    public void setDoc_pv(int doc_pv) {
        this.doc_pv = doc_pv;
    }

    public int getDoc_fav() {
        return doc_fav;
    }

    public void setDoc_fav(int doc_fav) {
        this.doc_fav = doc_fav;
    }

    public int getDoc_down() {
        return doc_down;
    }

    public void setDoc_down(int doc_down) {
        this.doc_down = doc_down;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    /**
     * Changes only this local object; the value parsed from the server is overwritten in memory.
     */
    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getDq_type() {
        return dq_type;
    }

    public void setDq_type(int dq_type) {
        this.dq_type = dq_type;
    }
}
