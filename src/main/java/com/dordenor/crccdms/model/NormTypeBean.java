/*
 * Category entry with an id, a parent id and a name, plus the response's status and its list of
 * entries, each another NormTypeBean. Because the class is Serializable, instances can be passed
 * in an Intent or a Bundle as extras.
 */
package com.dordenor.crccdms.model;

import java.io.Serializable;
import java.util.List;

/**
 * 文件类别（api/getCatList），status 为 100 时成功
 */
public class NormTypeBean implements Serializable {
    private int status;
    private List<NormTypeBean> list;
    private String cat_id;
    private String parent_id;
    private String cat_name;

    /**
     * Fills only the id and the name; parent_id stays null, list stays null and status stays 0.
     */
    public NormTypeBean(String cat_id, String cat_name) {
        this.cat_id = cat_id;
        this.cat_name = cat_name;
    }

    public int getStatus() {
        return status;
    }

    public List<NormTypeBean> getList() {
        return list;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getCat_name() {
        return cat_name;
    }
}
