package com.syvitia.im.core.module.model;

import java.io.Serializable;

/**
 * One encoding of a video. Serializable, so it can travel inside VideoInfo.
 */
public class VideoVersionInfo implements Serializable {
    /**
     * 视频地址
     */
    public String url;
    /**
     * 文件大小，字节
     */
    public long size;
    /**
     * 分辨率类型
     */
    public int resolution;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }
}
