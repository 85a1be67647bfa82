/*
 * Holds everything about one template: text, preview video, cover images, counts, resource and
 * share links, price, purchase state and parameters. Only purchaseStatus has a setter, so a
 * purchase can be marked on the object without loading it again. free is an int flag read through
 * isFree, while integral and purchaseStatus are floats.
 */
package com.syvitia.im.core.module.model;

import java.util.List;

/**
 * 模板详情
 */
public class TemplateContentInfo {
    /**
     * 模板id
     */
    public long id;
    /**
     * 标题
     */
    public String title;
    /**
     * 描述
     */
    public String desc;
    /**
     * 预览视频
     */
    public VideoInfo video;
    /**
     * 封面列表
     */
    public List<PaperImageInfo> images;
    /**
     * 可替换的图片/视频数
     */
    public int mediaCount;
    /**
     * 可替换的文字数
     */
    public int textCount;
    /**
     * 用此模板做的作品数
     */
    public int wallpaperCount;
    /**
     * 模板资源包（zip）地址
     */
    public String resourceUrl;
    /**
     * 分享链接
     */
    public String shareUrl;
    /**
     * 是否免费（1=是）
     */
    public int free;
    /**
     * 购买所需积分
     */
    public float integral;
    /**
     * 是否已购买，0 未购买
     */
    public float purchaseStatus;
    /**
     * 模板参数
     */
    public List<TemplateParamInfo> parameters;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public VideoInfo getVideo() {
        return video;
    }

    public List<PaperImageInfo> getImages() {
        // Returns the stored list itself, or null if absent.
        return images;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public int getTextCount() {
        return textCount;
    }

    public int getWallpaperCount() {
        return wallpaperCount;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getFree() {
        return free;
    }

    /**
     * Only 1 means free.
     */
    public boolean isFree() {
        return free == 1;
    }

    public float getIntegral() {
        // A float price, so a value such as 10.5 is kept; formatting it as an integer would drop
        // the fraction.
        return integral;
    }

    public float getPurchaseStatus() {
        // A float, so test "not bought" with a comparison to 0; 0.0f and -0.0f both compare equal
        // to 0.
        return purchaseStatus;
    }

    /**
     * Lets a caller mark this instance bought after a purchase; anything reading getPurchaseStatus
     * on the same object sees the new value.
     */
    public void setPurchaseStatus(float purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public List<TemplateParamInfo> getParameters() {
        return parameters;
    }
}
