/*
 * Serializable record that pairs an id and an int purchase status with a VideoInfo.
 */
package com.syvitia.im.core.module.model;

import java.io.Serializable;

public class PuchaseVideoInfo implements Serializable {
    /**
     * 购买记录id
     */
    public long id;
    /**
     * 购买状态
     */
    public int purchaseStatus;
    /**
     * 视频对象
     */
    public VideoInfo video;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(int purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public VideoInfo getVideo() {
        return video;
    }

    /**
     * Serializing this object also needs the VideoInfo stored here to be serializable.
     */
    public void setVideo(VideoInfo video) {
        this.video = video;
    }
}
