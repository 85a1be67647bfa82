/*
 * Wraps one ShareStatementInfo; its two accessors read and write the appCenter field.
 */
package com.syvitia.im.core.module.model;

public class AppCenterInfo {

    /**
     * 分享配置
     */
    public ShareStatementInfo appCenter;

    public ShareStatementInfo getShareStatement() {
        return appCenter;
    }

    public void setShareStatement(ShareStatementInfo shareStatement) {
        this.appCenter = shareStatement;
    }

}
