/*
 * An immutable pair of category name and tag name. QuestionManager builds it from a redirect
 * answer and turns a missing name into an empty string.
 */
package com.dordenor.crccdms.model;

/**
 * 语音问答机器人给出的跳转：类别与标签
 */
public class RedirectBean {
    private String cat_name;
    private String tag_name;

    public RedirectBean(String cat_name, String tag_name) {
        this.cat_name = cat_name;
        this.tag_name = tag_name;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getTag_name() {
        return tag_name;
    }
}
