/*
 * Holds two strings, zh_cn and en, with plain accessors; it picks neither one and accepts null for
 * both.
 */
package com.syvitia.im.core.module.model;

public class TitleInfo {
    public String zh_cn;
    public String en;


    public String getEn() {
        return en;
    }

    public String getZh_cn() {
        return zh_cn;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setZh_cn(String zh_cn) {
        this.zh_cn = zh_cn;
    }


}
