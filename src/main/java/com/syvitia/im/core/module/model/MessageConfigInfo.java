/*
 * Holds two strings, zh_cn and en, with plain getters and setters.
 */
package com.syvitia.im.core.module.model;

/**
 * 消息配置
 */
public class MessageConfigInfo {
    /**
     * 中文
     */
    public String zh_cn;
    /**
     * 英文
     */
    public String en;

    public String getZh_cn() {
        return zh_cn;
    }

    public void setZh_cn(String zh_cn) {
        this.zh_cn = zh_cn;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }
}
