package com.syvitia.im.core.module.model;

import java.io.Serializable;

/**
 * 作品图片（封面）。Serializable, so it can travel inside WallpaperEntry, AlbumInfo and
 * MsgPaperInfo.
 */
public class PaperImageInfo implements Serializable {
    /**
     * 图片地址
     */
    public String url;
    /**
     * 宽
     */
    public int width;
    /**
     * 高
     */
    public int height;
    /**
     * animated WebP preview address
     */
    public String webpUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
