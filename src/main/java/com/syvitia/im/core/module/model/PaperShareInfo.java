/*
 * Serializable item holding an int drawable, a name and a long id, each with a plain getter and
 * setter.
 */
package com.syvitia.im.core.module.model;

import java.io.Serializable;

/**
 * 分享item
 */
public class PaperShareInfo implements Serializable {
    /**
     * icon的资源
     */
    public int drawable;
    /**
     * name
     */
    public String name;
    public long id;

    /**
     * drawable is an int handle; no resource lookup happens in this class.
     */
    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
