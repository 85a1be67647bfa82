/*
 * Mutable holder of what one share action needs: a type code, a link, local media paths, content
 * and author ids, and a title.
 */
package com.syvitia.im.core.module.model;

/**
 * 分享内容。type：1 应用，2 作品，3 模板，4 视频，5 用户，6 邀请
 */
public class ShareSdkInfo {
    public int type;
    /**
     * 分享链接
     */
    public String url;
    /**
     * 本地视频路径
     */
    public String videoPath;
    /**
     * 本地图片路径
     */
    public String imgPath;
    /**
     * 作品或模板id
     */
    public long paperId;
    /**
     * 作者id
     */
    public long userId;
    /**
     * 分享标题
     */
    public String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * imgPath has a getter but no setter, so it can only be set by writing the field directly.
     */
    public String getImgPath() {
        return imgPath;
    }

    /**
     * paperId and userId are primitive longs, so an absent id reads as 0.
     */
    public long getPaperId() {
        return paperId;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Like imgPath, title has no setter.
     */
    public String getTitle() {
        return title;
    }
}
