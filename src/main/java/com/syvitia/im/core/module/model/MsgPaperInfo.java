/*
 * Serializable data holder for one work: id, status, publish time, template and category ids, an
 * original flag, the author id, a title, images, a video and an integral amount.
 */
package com.syvitia.im.core.module.model;

import java.io.Serializable;
import java.util.List;

public class MsgPaperInfo implements Serializable {
    /**
     * 作品id
     */
    public long id;
    /**
     * 作品状态
     */
    public int status;
    /**
     * 发表时间
     */
    public long publishTime;

    /**
     * 模板索引
     */
    public int templateId;
    /**
     * 是否为原创
     */
    public int isOriginal;
    /**
     * 用户id
     */
    public long userId;
    /**
     * 作品标题
     */
    public String title;
    /**
     * 作品分类id
     */
    public int categoryId;
    /**
     * 图片列表
     */
    public List<PaperImageInfo> images;
    /**
     * 视频
     */
    public VideoInfo video;
    /**
     * integral is a float with no getter or setter, so it is read and written only through the
     * public field.
     */
    public float integral;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * templateId and categoryId are ints here, while PublishPaperInfo holds the values of the same
     * names as longs.
     */
    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public int getIsOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(int isOriginal) {
        this.isOriginal = isOriginal;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Serializing this object also needs every PaperImageInfo in the list and the VideoInfo to be
     * serializable.
     */
    public List<PaperImageInfo> getImages() {
        return images;
    }

    public void setImages(List<PaperImageInfo> images) {
        this.images = images;
    }

    public VideoInfo getVideo() {
        return video;
    }

    public void setVideo(VideoInfo video) {
        this.video = video;
    }
}
