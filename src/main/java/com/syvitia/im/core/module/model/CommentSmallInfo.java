/*
 * Read-only holder with one public field; content stays null when nothing set it.
 */
package com.syvitia.im.core.module.model;

/**
 * 消息中引用的评论
 */
public class CommentSmallInfo {
    /**
     * 评论内容
     */
    public String content;

    public String getContent() {
        return content;
    }
}
