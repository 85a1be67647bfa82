/*
 * Holds one record of text and numeric fields in public, mutable form that can be read directly or
 * through getters. The getters for duration and size turn a null into zero. getId and each String
 * getter return the stored value as is, so null can still come out of them.
 */
package com.syvitia.im.core.dao.model;

public class PaperInfo {

    public Long id;
    public String title;
    public String smallimgurl;
    public String bigimgurl;
    public String shareurl;
    public String downloadurl;
    public Long duration;
    public Long size;

    public PaperInfo() {
    }

    public String getBigimgurl() {
        return this.bigimgurl;
    }

    public String getDownloadurl() {
        return this.downloadurl;
    }

    /**
     * A record built with PaperInfo(Long) leaves duration null, so this returns 0, while reading
     * the public field directly still yields null.
     */
    public Long getDuration() {
        return duration == null ? Long.valueOf(0L) : duration;
    }

    /**
     * Unlike getDuration and getSize, there is no zero default here: the no-argument constructor
     * leaves id null, and this getter then returns null too.
     */
    public Long getId() {
        return this.id;
    }

    public String getShareurl() {
        return this.shareurl;
    }

    public Long getSize() {
        return size == null ? Long.valueOf(0L) : size;
    }

    public String getSmallimgurl() {
        return this.smallimgurl;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBigimgurl(String bigimgurl) {
        this.bigimgurl = bigimgurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setSmallimgurl(String smallimgurl) {
        this.smallimgurl = smallimgurl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PaperInfo(Long id) {
        this.id = id;
    }

    public PaperInfo(Long id, String title, String smallimgurl, String bigimgurl, String shareurl, String downloadurl, Long duration, Long size) {
        this.id = id;
        this.title = title;
        this.smallimgurl = smallimgurl;
        this.bigimgurl = bigimgurl;
        this.shareurl = shareurl;
        this.downloadurl = downloadurl;
        this.duration = duration;
        this.size = size;
    }

}
