/*
 * Holds one login record: the user name, session key, user id, account name, stored password
 * string and a last-login marker, as public fields with getters and setters. getUserId and
 * getIsLastLogin return 0 in place of a null field, so callers never unbox null through them,
 * while the other getters pass null through. AccountInfo loads one of these by its userName and
 * caches it.
 */
package com.syvitia.im.core.dao.model;

public class AccountHelpInfo {

    public String userName;
    public String sessionKey;
    public Long userId;
    public String accountName;
    public String userPwd;
    public Integer isLastLogin;

    public AccountHelpInfo() {
    }

    /**
     * Sets only userName, which is the value AccountInfo uses to find this record; every other
     * field stays null.
     */
    public AccountHelpInfo(String userName) {
        this.userName = userName;
    }

    /**
     * Stores each argument as given, with no checks; any of them may be null.
     */
    public AccountHelpInfo(String userName, String sessionKey, Long userId, String accountName, String userPwd, Integer isLastLogin) {
        this.userName = userName;
        this.sessionKey = sessionKey;
        this.userId = userId;
        this.accountName = accountName;
        this.userPwd = userPwd;
        this.isLastLogin = isLastLogin;
    }

    public String getAccountName() {
        return accountName;
    }

    public Integer getIsLastLogin() {
        return isLastLogin == null ? 0 : isLastLogin;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public Long getUserId() {
        // Returns 0 for a null field, so an unset id and an id of 0 look the same to callers.
        return userId == null ? 0 : userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setIsLastLogin(Integer isLastLogin) {
        this.isLastLogin = isLastLogin;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }
}
