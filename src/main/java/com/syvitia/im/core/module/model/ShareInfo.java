package com.syvitia.im.core.module.model;

/**
 * 分享文案（share statement）
 */
public class ShareInfo {
    /**
     * 文案id，分享链接上带 statementId
     */
    public long id;
    /**
     * 适用的分享内容类型，与 ShareSdkInfo 的 type 相同
     */
    public int shareContentType;

    public long getId() {
        return id;
    }

    public int getShareContentType() {
        return shareContentType;
    }
}
