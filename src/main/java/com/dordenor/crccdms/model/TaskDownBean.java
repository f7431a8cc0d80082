/*
 * Links an Aria task id to the file it downloads, by doc_id and url, together with a status and a
 * type flag. Only task_status has a setter; every other field is fixed at construction.
 */
package com.dordenor.crccdms.model;

/**
 * Aria 下载任务与文件的对应
 */
public class TaskDownBean {
    private long task_id;
    private String doc_id;
    private String down_url;
    //0 下载中 1 完成
    private int task_status;
    //1 下载后打开文件
    private int task_type;

    /**
     * task_status and task_type take the values listed in the field comments; the constructor
     * stores them without checking.
     */
    public TaskDownBean(long task_id, String doc_id, String down_url, int task_status, int task_type) {
        this.task_id = task_id;
        this.doc_id = doc_id;
        this.down_url = down_url;
        this.task_status = task_status;
        this.task_type = task_type;
    }

    public long getTask_id() {
        return task_id;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public int getTask_type() {
        return task_type;
    }
}
