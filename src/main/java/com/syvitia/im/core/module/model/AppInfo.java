/*
 * Data holder for a set of text values. Each is a public String with a getter and setter that read
 * and write the field directly.
 */
package com.syvitia.im.core.module.model;

public class AppInfo {

    /**
     * 用户协议
     */
    public String service;

    /**
     * iOS下载
     */
    public String iosDownload;

    /**
     * 隐私协议
     */
    public String privacy;

    /**
     * 审核常见问题
     */
    public String review;

    /**
     * 常见问题 帮助
     */
    public String faq;

    /**
     * 关于APP
     */
    public String introduce;

    /**
     * 邀请规则
     */
    public String invitationRule;

    /**
     * App分享文案
     */
    public String appShare;

    /**
     * 作者须知
     */
    public String instructionsForAuthors;

    /**
     * 社区公约
     */
    public String convention;

    /**
     * 壁纸审核失败原因
     */
    public String wallpaperNotPassReason;

    /**
     * Every field starts as null, and no setter validates or trims its input, so null and empty
     * values pass through unchanged.
     */
    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getIosDownload() {
        return iosDownload;
    }

    public void setIosDownload(String iosDownload) {
        this.iosDownload = iosDownload;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getFaq() {
        return faq;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getInvitationRule() {
        return invitationRule;
    }

    public void setInvitationRule(String invitationRule) {
        this.invitationRule = invitationRule;
    }

    public String getAppShare() {
        return appShare;
    }

    public void setAppShare(String appShare) {
        this.appShare = appShare;
    }

    public String getInstructionsForAuthors() {
        return instructionsForAuthors;
    }

    public void setInstructionsForAuthors(String instructionsForAuthors) {
        this.instructionsForAuthors = instructionsForAuthors;
    }

    public String getConvention() {
        return convention;
    }

    public void setConvention(String convention) {
        this.convention = convention;
    }

    public String getWallpaperNotPassReason() {
        return wallpaperNotPassReason;
    }

    public void setWallpaperNotPassReason(String wallpaperNotPassReason) {
        this.wallpaperNotPassReason = wallpaperNotPassReason;
    }
}
