/*
 * Holds two strings, zh_CN and en; getZh_cn and setZh_cn read and write the zh_CN field.
 */
package com.syvitia.im.core.module.model;

public class ContentConfigInfo {
    public String zh_CN;
    public String en;

    public String getZh_cn() {
        return zh_CN;
    }

    public void setZh_cn(String zh_cn) {
        this.zh_CN = zh_cn;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }
}
