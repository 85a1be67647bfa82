/*
 * Data holder for one comment: ids, text, a like count and flag, a time, a status and the nested
 * author UserInfo. Its getters and setters pass values through unchanged.
 */
package com.syvitia.im.core.module.model;

public class CommentInfo {
    /**
     * 评论id
     */
    public long id;
    /**
     * 壁纸id
     */
    public long wallpaperId;
    /**
     * 用户id
     */
    public long userId;
    /**
     * 评论内容
     */
    public String content;
    /**
     * 赞数量
     */
    public long likeCount;
    /**
     * 是否已赞
     */
    public int isLiked;
    /**
     * 评论时间
     */
    public long createTime;
    /**
     * 状态
     */
    public int status;
    /**
     * 评论用户
     */
    public UserInfo user;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getWallpaperId() {
        return wallpaperId;
    }

    public void setWallpaperId(long wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * isLiked is an int, not a boolean; it defaults to 0, and this class gives its values no
     * meaning.
     */
    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    /**
     * createTime is a raw long; this class does not fix its unit.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * userId and user are set independently, so this class does not keep them in agreement; user
     * is null until set.
     */
    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
