/*
 * Carries one key/value pair for a user name, plus an insert time. The five-argument constructor
 * sets fields in declaration order, and the empty one leaves them all null.
 */
package com.syvitia.im.core.dao.model;

/**
 * One key/value setting of a user; table SETTING (SettingDao).
 */
public class Setting {

    public Long _id;
    public String userName;
    /**
     * Key and value are both Strings, so any typed setting has to be converted to and from text by
     * the caller.
     */
    public String key;
    public String value;
    /**
     * A boxed Long with no unit fixed in this class; it stays null until set.
     */
    public Long insertTime;

    public Setting() {
    }

    public Setting(Long _id, String userName, String key, String value, Long insertTime) {
        this._id = _id;
        this.userName = userName;
        this.key = key;
        this.value = value;
        this.insertTime = insertTime;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(Long insertTime) {
        this.insertTime = insertTime;
    }
}
