/*
 * Single-field holder; getUrl returns null when no address was set.
 */
package com.syvitia.im.core.module.model;

/**
 * 模板教程视频
 */
public class TemplateTutorialInfo {
    /**
     * 视频地址
     */
    public String url;

    public String getUrl() {
        return url;
    }
}
