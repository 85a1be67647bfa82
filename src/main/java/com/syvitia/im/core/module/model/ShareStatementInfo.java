/*
 * Read-only grouping of five config parts, each exposed by a getter. Any part left unset reads as
 * null, so callers must check it before use.
 */
package com.syvitia.im.core.module.model;

import java.util.List;

/**
 * 配置中的 appCenter 部分
 */
public class ShareStatementInfo {
    /**
     * 最新版本
     */
    public VertionInfo version;
    /**
     * 分享文案
     */
    public List<ShareInfo> shareStatement;
    /**
     * 各类页面地址
     */
    public AppInfo appInfo;
    /**
     * 模板教程
     */
    public TemplateTutorialInfo templateTutorial;
    /**
     * 广告配置
     */
    public AdConf adConf;

    public VertionInfo getVersion() {
        return version;
    }

    public List<ShareInfo> getShareStatement() {
        return shareStatement;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public TemplateTutorialInfo getTemplateTutorial() {
        return templateTutorial;
    }

    public AdConf getAdConf() {
        return adConf;
    }
}
