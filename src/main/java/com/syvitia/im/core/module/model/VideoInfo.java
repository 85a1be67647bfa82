/*
 * Serializable holder of a video's duration, an int voiced code and a list of VideoVersionInfo
 * entries; being Serializable lets a WallpaperEntry that references it go through Java
 * serialization whole.
 */
package com.syvitia.im.core.module.model;

import java.io.Serializable;
import java.util.List;

public class VideoInfo implements Serializable {
    public long duration;
    public int voiced;
    public List<VideoVersionInfo> videoVersions;

    public long getDuration() {
        return duration;
    }

    public List<VideoVersionInfo> getVideoVersions() {
        return videoVersions;
    }

    public int getVoiced() {
        return voiced;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setVideoVersions(List<VideoVersionInfo> videoVersions) {
        this.videoVersions = videoVersions;
    }

    public void setVoiced(int voiced) {
        this.voiced = voiced;
    }
}
