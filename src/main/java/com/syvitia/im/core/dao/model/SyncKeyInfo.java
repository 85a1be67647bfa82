/*
 * Holds a numeric record of an id, a user id, a command id and a current and a maximum key, all
 * public and mutable. getUserId, getCmdId, getCurrKey and getMaxKey return 0 for a null field.
 * getId passes id through unchanged, so it may return null.
 */
package com.syvitia.im.core.dao.model;

public class SyncKeyInfo {

    public Long id;
    public Long userId;
    public Integer cmdId;
    public Integer currKey;
    public Integer maxKey;

    public SyncKeyInfo() {
    }

    public Integer getCmdId() {
        return cmdId == null ? Integer.valueOf(0) : cmdId;
    }

    public Integer getCurrKey() {
        return currKey == null ? Integer.valueOf(0) : currKey;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getMaxKey() {
        return maxKey == null ? Integer.valueOf(0) : maxKey;
    }

    public Long getUserId() {
        return userId == null ? Long.valueOf(0L) : userId;
    }

    public void setCmdId(Integer cmdId) {
        this.cmdId = cmdId;
    }

    /**
     * No check ties currKey to maxKey: either may be set to any value or to null, and a null reads
     * back as 0.
     */
    public void setCurrKey(Integer currKey) {
        this.currKey = currKey;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMaxKey(Integer maxKey) {
        this.maxKey = maxKey;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public SyncKeyInfo(Long id) {
        this.id = id;
    }

    public SyncKeyInfo(Long id, Long userId, Integer cmdId, Integer currKey, Integer maxKey) {
        this.id = id;
        this.userId = userId;
        this.cmdId = cmdId;
        this.currKey = currKey;
        this.maxKey = maxKey;
    }

}
