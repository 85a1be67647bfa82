/*
 * Plain holder for one wallpaper theme: an id, display text, an icon string, a work count and a
 * wallPaperList value, each with a getter and setter and no checks.
 */
package com.syvitia.im.core.module.model;

public class WallpaperTypeInfo {
    /** 主题类型ID */
    public int id;
    /** 显示标题 */
    public String displayContent;
    /** 图标url */
    public String icon;
    /** 主题对应的作品数量 */
    public int wallpaperTotalCount;
    /** 轮播图 */
    public String wallPaperList;

    public String getDisplayContent() {
        return displayContent;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    /**
     * wallPaperList is a single String, not a List, and this class does no splitting or parsing of
     * it.
     */
    public String getWallPaperList() {
        return wallPaperList;
    }

    public int getWallpaperTotalCount() {
        return wallpaperTotalCount;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWallPaperList(String wallPaperList) {
        this.wallPaperList = wallPaperList;
    }

    public void setWallpaperTotalCount(int wallpaperTotalCount) {
        this.wallpaperTotalCount = wallpaperTotalCount;
    }
}
