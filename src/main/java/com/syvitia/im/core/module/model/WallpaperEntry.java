/*
 * Describes one published wallpaper work, with counters, flags, author, images, video, tags and
 * task data, and supports Java serialization. Its one piece of logic derives two cover images from
 * the image list: getBigCover and getSmallCover call orderCover, which fills the transient cover
 * fields on demand, and setImages clears them so they are rebuilt from the new list. isFree turns
 * the int free flag into a boolean.
 */
package com.syvitia.im.core.module.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so author, video, integralTask and the
 * elements of images, tags and labelImgIds must be Serializable at runtime, or writeObject throws
 * NotSerializableException.
 */
public class WallpaperEntry implements Serializable {
    /** 壁纸（作品）ID */
    public long id;
    /** 点赞数 */
    public long likeCount;
    /** 浏览数 */
    public long enterCount;
    /** 是否已赞 */
    public int isLiked;
    /** 分类ID */
    public int categoryId;
    /** 评论数 */
    public long commentCount;

    /** 内容类型 */
    public long contentType;
    /** 是否免费（1=是） */
    public int free;
    /** 积分 */
    public int integral;
    /** 状态 */
    public int status;
    /** 作者id */
    public long userId;
    /** 发布时间 */
    public long publishTime;
    /** 描述 */
    public String desc;
    /** 标题 */
    public String title;
    /** 分享数 */
    public int shareCount;
    /** 是否原创 */
    public int isOriginal;
    /** 置顶权重 */
    public float top;
    /** 下载量 */
    public int distCount;

    /** 分享链接url */
    public String shareUrl;
    /** 壁纸任务id */
    public long taskId;
    /** 是否新发布 */
    public int newPublish;
    /** 是否已购买壁纸 */
    public int purchaseStatus;

    // 作者
    public UserInfo author;

    // 图片列表
    public List<PaperImageInfo> images;
    // 视频
    public VideoInfo video;
    // 标签
    public List<TagInfo> tags;

    // 做视频所选择模板id
    public int templateId;

    /** 积分任务*/
    public TaskInfo integralTask;
    /** 分享图片模板id列表 */
    public List<Integer> labelImgIds;

    // 大小封面，由图片列表生成
    public transient PaperImageInfo bigCover;
    /**
     * Both covers are transient, so they are absent after deserialization and are rebuilt on the
     * next getBigCover or getSmallCover call.
     */
    public transient PaperImageInfo smallCover;

    /**
     * With images [A, B, C] it sets bigCover to A and smallCover to B; with [A], both become A;
     * with a null or empty list, both covers stay as they were.
     */
    private void orderCover() {
        // If a caller assigns both public cover fields directly, this check skips the derivation;
        // if only one is assigned, both are overwritten from the list.
        if (smallCover == null || bigCover == null) {
            if (images != null && images.size() > 0) {
                bigCover = images.get(0);
                if (images.size() > 1) {
                    smallCover = images.get(1);
                } else {
                    smallCover = bigCover;
                }
            }
        }
    }

    public UserInfo getAuthor() {
        return author;
    }

    public PaperImageInfo getBigCover() {
        // Derivation runs before the read, so the result reflects the current images list unless
        // both covers were already set.
        orderCover();
        return bigCover;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public long getContentType() {
        return contentType;
    }

    public String getDesc() {
        return desc;
    }

    public int getDistCount() {
        return distCount;
    }

    public long getEnterCount() {
        return enterCount;
    }

    public int getFree() {
        return free;
    }

    public long getId() {
        return id;
    }

    public List<PaperImageInfo> getImages() {
        return images;
    }

    public int getIntegral() {
        return integral;
    }

    public TaskInfo getIntegralTask() {
        return integralTask;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public int getIsOriginal() {
        return isOriginal;
    }

    public List<Integer> getLabelImgIds() {
        return labelImgIds;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public int getNewPublish() {
        return newPublish;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public PaperImageInfo getSmallCover() {
        orderCover();
        return smallCover;
    }

    public int getStatus() {
        return status;
    }

    public List<TagInfo> getTags() {
        return tags;
    }

    public long getTaskId() {
        return taskId;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public float getTop() {
        return top;
    }

    public long getUserId() {
        return userId;
    }

    public VideoInfo getVideo() {
        return video;
    }

    /**
     * Only the value 1 means free; 0 or any other number gives false.
     */
    public boolean isFree() {
        return free == 1;
    }

    public void setAuthor(UserInfo author) {
        this.author = author;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * The int and long overloads both widen into the long field; an int argument selects this
     * version as the exact match, and both store the same value.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setContentType(long contentType) {
        this.contentType = contentType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDistCount(int distCount) {
        this.distCount = distCount;
    }

    public void setEnterCount(long enterCount) {
        this.enterCount = enterCount;
    }

    /**
     * Same int and long overload pair as setCommentCount, both storing into the long field.
     */
    public void setEnterCount(int enterCount) {
        this.enterCount = enterCount;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Clearing both covers makes the next getter derive them from the new list; editing the list
     * in place does not clear them, so the covers can still point at earlier elements.
     */
    public void setImages(List<PaperImageInfo> images) {
        this.images = images;
        smallCover = null;
        bigCover = null;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setIntegralTask(TaskInfo integralTask) {
        this.integralTask = integralTask;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public void setIsOriginal(int isOriginal) {
        this.isOriginal = isOriginal;
    }

    public void setLabelImgIds(List<Integer> labelImgIds) {
        this.labelImgIds = labelImgIds;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setNewPublish(int newPublish) {
        this.newPublish = newPublish;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setPurchaseStatus(int purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTags(List<TagInfo> tags) {
        this.tags = tags;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVideo(VideoInfo video) {
        this.video = video;
    }
}
