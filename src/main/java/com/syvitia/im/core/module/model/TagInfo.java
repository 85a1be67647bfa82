/*
 * Mutable id/name pair with a getter and setter for each field.
 */
package com.syvitia.im.core.module.model;

import java.io.Serializable;

/**
 * 作品标签。Serializable, so it can travel inside WallpaperEntry.
 */
public class TagInfo implements Serializable {
    /**
     * 标签id
     */
    public long id;
    /**
     * 标签名
     */
    public String displayContent;

    /**
     * id is a primitive long, so an unset tag has id 0. No serialVersionUID is declared, so Java
     * derives one from the class shape, and changing a field makes older serialized forms
     * unreadable.
     */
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
}
