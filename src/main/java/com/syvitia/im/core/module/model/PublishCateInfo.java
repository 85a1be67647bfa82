/*
 * Read-only pair of a numeric id and a display name; id stays 0 unless assigned.
 */
package com.syvitia.im.core.module.model;

/**
 * 发布时可选的作品分类
 */
public class PublishCateInfo {
    /**
     * 分类id
     */
    public long id;
    /**
     * 分类名
     */
    public String displayContent;

    public long getId() {
        return id;
    }

    public String getDisplayContent() {
        return displayContent;
    }
}
