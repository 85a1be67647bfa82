/*
 * Holds one invite-user record with public fields and accessors. Its two numeric getters,
 * getIStatus and getIsRead, turn null into zero. The four String getters return the stored value,
 * null included. The constructors either set only the user name or set every field.
 */
package com.syvitia.im.core.dao.model;

public class InviteUserInfo {

    public String pcUserName;
    public String pcNickName;
    public String pcSmallImg;
    public String pcBigImg;
    /**
     * A Long field whose getter reads it as 0L when unset.
     */
    public Long iStatus;
    /**
     * Its getter is named getIsRead, and setIsRead sets it. The getter returns an Integer 0 when
     * the field is null.
     */
    public Integer isRead;

    public InviteUserInfo() {
    }

    public Long getIStatus() {
        return iStatus == null ? 0 : iStatus;
    }

    /**
     * An unset isRead and an explicit 0 give the same result here; only the public field shows the
     * difference.
     */
    public Integer getIsRead() {
        return isRead == null ? 0 : isRead;
    }

    public String getPcBigImg() {
        return pcBigImg;
    }

    public String getPcNickName() {
        return pcNickName;
    }

    public String getPcSmallImg() {
        return pcSmallImg;
    }

    public String getPcUserName() {
        return pcUserName;
    }

    public void setIStatus(Long iStatus) {
        this.iStatus = iStatus;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public void setPcBigImg(String pcBigImg) {
        this.pcBigImg = pcBigImg;
    }

    public void setPcNickName(String pcNickName) {
        this.pcNickName = pcNickName;
    }

    public void setPcSmallImg(String pcSmallImg) {
        this.pcSmallImg = pcSmallImg;
    }

    public void setPcUserName(String pcUserName) {
        this.pcUserName = pcUserName;
    }

    /**
     * Sets only pcUserName. getIStatus and getIsRead then return 0, and the other String getters
     * return null.
     */
    public InviteUserInfo(String pcUserName) {
        this.pcUserName = pcUserName;
    }

    /**
     * pcUserName, pcNickName, pcSmallImg and pcBigImg are four adjacent Strings, so they must be
     * passed in exactly this order.
     */
    public InviteUserInfo(String pcUserName, String pcNickName, String pcSmallImg, String pcBigImg, Long iStatus, Integer isRead) {
        this.pcUserName = pcUserName;
        this.pcNickName = pcNickName;
        this.pcSmallImg = pcSmallImg;
        this.pcBigImg = pcBigImg;
        this.iStatus = iStatus;
        this.isRead = isRead;
    }

}
