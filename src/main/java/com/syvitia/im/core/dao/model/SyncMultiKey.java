/*
 * Holds an id, a user id, a command id, a String key and a current and a maximum key as one
 * public, mutable record. getUserId and the Integer getters map null to 0. getId and getStrKey
 * return the stored value, null included.
 */
package com.syvitia.im.core.dao.model;

public class SyncMultiKey {

    public Long id;
    public Long userId;
    public Integer cmdId;
    public String strKey;
    public Integer currKey;
    public Integer maxKey;

    public SyncMultiKey() {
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

    public String getStrKey() {
        return this.strKey;
    }

    public Long getUserId() {
        return userId == null ? Long.valueOf(0L) : userId;
    }

    public void setCmdId(Integer cmdId) {
        this.cmdId = cmdId;
    }

    public void setCurrKey(Integer currKey) {
        this.currKey = currKey;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMaxKey(Integer maxKey) {
        this.maxKey = maxKey;
    }

    /**
     * The String key is stored as given, with no trimming or null check.
     */
    public void setStrKey(String strKey) {
        this.strKey = strKey;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Sets only id; the other fields stay null, so getCmdId, getCurrKey and getMaxKey read 0 and
     * getStrKey reads null.
     */
    public SyncMultiKey(Long id) {
        this.id = id;
    }

    public SyncMultiKey(Long id, Long userId, Integer cmdId, String strKey, Integer currKey, Integer maxKey) {
        this.id = id;
        this.userId = userId;
        this.cmdId = cmdId;
        this.strKey = strKey;
        this.currKey = currKey;
        this.maxKey = maxKey;
    }

}
