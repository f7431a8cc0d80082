/*
 * Logged-in user as parsed from the login response: the list field holds the user entries, each
 * with an int id and a display name.
 */
package com.dordenor.crccdms.model;

import com.dordenor.crccdms.base.BaseModel;

import java.util.List;

/**
 * 登录用户（api/login）
 */
public class UserBean extends BaseModel {
    private List<UserBean> list;
    private int id;
    private String person_name;

    public List<UserBean> getList() {
        return list;
    }

    public int getId() {
        return id;
    }

    public String getPerson_name() {
        return person_name;
    }
}
