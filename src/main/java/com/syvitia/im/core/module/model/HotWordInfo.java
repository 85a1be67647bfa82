/*
 * Data holder for one hot word: id, display text, type, status and search count, each with a
 * getter and setter that pass values through unchanged.
 */
package com.syvitia.im.core.module.model;

/**
 * 热词
 */
public class HotWordInfo {
    /**
     * 热词id
     */
    public long id;
    /**
     * 热词
     */
    public String displayContent;
    /**
     * 热词类型
     */
    public int type;
    /**
     * 热词状态
     */
    public int status;
    /**
     * 搜索次数
     */
    public int searchCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * searchCount is an int, so it cannot hold counts above Integer.MAX_VALUE.
     */
    public int getSearchCount() {
        return searchCount;
    }

    public void setSearchCount(int searchCount) {
        this.searchCount = searchCount;
    }
}
