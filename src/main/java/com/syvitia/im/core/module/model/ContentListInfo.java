/*
 * Serializable entry that pairs a type string and a source string with a WallpaperEntry content
 * object.
 */
package com.syvitia.im.core.module.model;

import java.io.Serializable;

/**
 * 精选内容列表
 */
public class ContentListInfo implements Serializable {

    /**
     * 类型
     */
    public String type;

    /**
     * 内容
     */
    public WallpaperEntry content;

    /**
     * 内容来源
     */
    public String contentSource;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public WallpaperEntry getContent() {
        return content;
    }

    /**
     * Java serialization of this object succeeds only if the WallpaperEntry stored here is also
     * serializable.
     */
    public void setContent(WallpaperEntry content) {
        this.content = content;
    }

    public String getContentSource() {
        return contentSource;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }
}
