/*
 * Wraps the latest package info in data: a version string, a description and versionNumber. Only
 * versionNumber has a setter, so code can store the digits-only form there; for example, version
 * 1.2.3 is stored as 123.
 */
package com.dordenor.crccdms.model;

import java.io.Serializable;

/**
 * 最新安装包（get/updatePackage/maxUpdateFileInfo）
 */
public class VersionBean2 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String version;
        private String describe;
        //版本号去掉"."后的数字
        private int versionNumber;

        public String getVersion() {
            return version;
        }

        public String getDescribe() {
            return describe;
        }

        public int getVersionNumber() {
            return versionNumber;
        }

        public void setVersionNumber(int versionNumber) {
            this.versionNumber = versionNumber;
        }
    }
}
