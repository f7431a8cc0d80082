/*
 * Download record whose list field holds the parsed entries, each again a FileDownBean. Only the
 * downloading flag, size, speed and percent have setters, so those are the fields code changes
 * after parsing; doc_id and down_name are read-only here.
 */
package com.dordenor.crccdms.model;

import com.dordenor.crccdms.base.BaseModel;

import java.util.List;

/**
 * 下载记录（api/getFileDownApp），下载中的进度只在本地
 */
public class FileDownBean extends BaseModel {
    private List<FileDownBean> list;
    private String doc_id;
    private String down_name;
    private boolean isDowning;
    private String File_size;
    private String Task_speed;
    /**
     * A plain int; the setter stores any value it is given, so keeping it within 0 to 100 is up to
     * the caller.
     */
    private int Task_percent;

    public List<FileDownBean> getList() {
        return list;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public String getDown_name() {
        return down_name;
    }

    public boolean isDowning() {
        return isDowning;
    }

    public void setDowning(boolean downing) {
        isDowning = downing;
    }

    public String getFile_size() {
        return File_size;
    }

    public void setFile_size(String file_size) {
        File_size = file_size;
    }

    public String getTask_speed() {
        return Task_speed;
    }

    public void setTask_speed(String task_speed) {
        Task_speed = task_speed;
    }

    public int getTask_percent() {
        return Task_percent;
    }

    public void setTask_percent(int task_percent) {
        Task_percent = task_percent;
    }
}
