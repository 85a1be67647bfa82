/*
 * Data holder for the values of a work to publish: an original flag, tag strings, images, an int
 * integral, a video, a title, a template id and a category id.
 */
package com.syvitia.im.core.module.model;

import java.util.List;

public class PublishPaperInfo {
    public int isOriginal;

    /**
     * tags and images are stored as given; the setters keep the caller's list, not a copy.
     */
    public List<String> tags;

    public List<PaperImageInfo> images;

    /**
     * integral is an int here, while MsgPaperInfo holds the field of the same name as a float.
     */
    public int integral;

    public VideoInfo video;

    public String title;

    /**
     * templateId and categoryId are longs and default to 0 when unset.
     */
    public long templateId;

    public long categoryId;

    public int getIsOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(int isOriginal) {
        this.isOriginal = isOriginal;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<PaperImageInfo> getImages() {
        return images;
    }

    public void setImages(List<PaperImageInfo> images) {
        this.images = images;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public VideoInfo getVideo() {
        return video;
    }

    public void setVideo(VideoInfo video) {
        this.video = video;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }
}
