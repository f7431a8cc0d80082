/*
 * An immutable pair of a sort type value and its display name, both fixed at construction.
 */
package com.dordenor.crccdms.model;

/**
 * 排序方式
 */
public class FileSumBean {
    private String sum_type;
    private String sum_name;

    public FileSumBean(String sum_type, String sum_name) {
        this.sum_type = sum_type;
        this.sum_name = sum_name;
    }

    public String getSum_type() {
        return sum_type;
    }

    public String getSum_name() {
        return sum_name;
    }
}
