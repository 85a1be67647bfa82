/*
 * Data holder for one category: id, name, icon, a top-ranking flag, a total count and a list of
 * ContentListInfo entries.
 */
package com.syvitia.im.core.module.model;

import java.util.List;

/**
 * 精选分类
 */
public class ContentCategoryInfo {
    /**
     * 分类id
     */
    public long id;
    /**
     * 分类名
     */
    public String displayContent;
    /**
     * 分类封面
     */
    public String icon;
    /**
     * 是否置顶
     */
    public boolean isRankTop;

    /**
     * 壁纸总数
     */
    public int wallpaperTotalCount;

    /**
     * 分类下的壁纸列表
     */
    public List<ContentListInfo> wallpaperList;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * The boolean isRankTop is read and written through getRankTop and setRankTop.
     */
    public boolean getRankTop() {
        return isRankTop;
    }

    public void setRankTop(boolean rankTop) {
        isRankTop = rankTop;
    }

    public List<ContentListInfo> getWallpaperList() {
        return wallpaperList;
    }

    public void setWallpaperList(List<ContentListInfo> wallpaperList) {
        this.wallpaperList = wallpaperList;
    }

    /**
     * wallpaperTotalCount is stored apart from wallpaperList, so it can differ from the list's
     * size; nothing here keeps the two in step.
     */
    public int getWallpaperTotalCount() {
        return wallpaperTotalCount;
    }

    public void setWallpaperTotalCount(int wallpaperTotalCount) {
        this.wallpaperTotalCount = wallpaperTotalCount;
    }
}
