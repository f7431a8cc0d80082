/*
 * Holds one catalog entry's name and url. The same type is reused for the response's list field,
 * so a parsed response is a FileCatalogBean whose list holds FileCatalogBean entries.
 */
package com.dordenor.crccdms.model;

import com.dordenor.crccdms.base.BaseModel;

import java.util.List;

/**
 * 文件目录（api/getFileCatalogList）
 */
public class FileCatalogBean extends BaseModel {
    private List<FileCatalogBean> list;
    private String catalog_name;
    private String catalog_url;

    public List<FileCatalogBean> getList() {
        return list;
    }

    public String getCatalog_name() {
        return catalog_name;
    }

    public String getCatalog_url() {
        return catalog_url;
    }
}
