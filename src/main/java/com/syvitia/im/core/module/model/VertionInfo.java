/*
 * Plain holder for one version record: numeric id and version number, status and forced-update
 * codes as ints, a text string, default title and message strings, and per-language title and
 * message maps. It has no logic beyond accessors and never chooses between the default strings and
 * the map entries.
 */
package com.syvitia.im.core.module.model;

import java.util.Map;

/**
 * 版本详情
 */
public class VertionInfo {

    public long id;
    public int status;         //功能状态
    public long number;        //版本号
    /**
     * Kept as an int code rather than a boolean; the class never interprets it.
     */
    public int isForced;    //是否强制更新
    public String text;        //版本更新文案
    public String defaultTitle;                //版本标题 默认
    public String defaultMessage;              //版本更新内容 默认
    /**
     * Either map may be null or lack a given key; the getters return the stored map itself, so
     * changes made through it show up in this object.
     */
    public Map<String, String> title;          //版本标题 国际化
    public Map<String, String> message;        //版本更新内容 国际化，key 为语言id

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public int getIsForced() {
        return isForced;
    }

    public void setIsForced(int isForced) {
        this.isForced = isForced;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    public String getDefaultMessage() {
        return defaultMessage;
    }

    public void setDefaultMessage(String defaultMessage) {
        this.defaultMessage = defaultMessage;
    }

    public Map<String, String> getTitle() {
        return title;
    }

    public void setTitle(Map<String, String> title) {
        this.title = title;
    }

    public Map<String, String> getMessage() {
        return message;
    }

    public void setMessage(Map<String, String> message) {
        this.message = message;
    }
}
