/*
 * Stores one record of user and room fields, all public and mutable, exposed through paired
 * getters and setters. Each Long and Integer getter substitutes 0 for a null field, so a missing
 * number and a stored 0 read the same. The String getters, including those for the image and room
 * fields, return null when nothing was set. Direct field access skips the numeric default.
 */
package com.syvitia.im.core.dao.model;

public class RelayRoomInfoEntity {

    public Long _id;
    public Long uid;
    public String userName;
    public String nickName;
    public String pcSmallHeadImgUrl;
    public String pcBigHeadImgUrl;
    /**
     * iSex is the only Integer among the numeric fields, so its getter falls back to Integer 0
     * rather than Long 0.
     */
    public Integer iSex;
    public Long iRoomId;
    public Long iRoomStatus;
    public String pcRoomName;
    public String pcRoomCover;
    public Long iLevel;
    public Long iReplyCount;
    public String relayUserName;

    public RelayRoomInfoEntity() {
    }

    public Long getILevel() {
        return iLevel == null ? Long.valueOf(0L) : iLevel;
    }

    /**
     * Example: a record created with RelayRoomInfoEntity("x") has iReplyCount null, so this
     * returns 0 and arithmetic on the result cannot hit a null unboxing.
     */
    public Long getIReplyCount() {
        return iReplyCount == null ? Long.valueOf(0L) : iReplyCount;
    }

    public Long getIRoomId() {
        return iRoomId == null ? Long.valueOf(0L) : iRoomId;
    }

    public Long getIRoomStatus() {
        return iRoomStatus == null ? Long.valueOf(0L) : iRoomStatus;
    }

    public Integer getISex() {
        return iSex == null ? Integer.valueOf(0) : iSex;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPcBigHeadImgUrl() {
        return this.pcBigHeadImgUrl;
    }

    public String getPcRoomCover() {
        return this.pcRoomCover;
    }

    public String getPcRoomName() {
        return this.pcRoomName;
    }

    public String getPcSmallHeadImgUrl() {
        return this.pcSmallHeadImgUrl;
    }

    /**
     * relayUserName is the one field the single-argument constructor fills, so for such records
     * this is the only String getter that can return a non-null value.
     */
    public String getRelayUserName() {
        return this.relayUserName;
    }

    /**
     * uid and _id are separate fields; both default to 0 through their getters, so a record where
     * neither was set yields 0 for each.
     */
    public Long getUid() {
        return uid == null ? Long.valueOf(0L) : uid;
    }

    public String getUserName() {
        return this.userName;
    }

    public Long get_id() {
        return _id == null ? Long.valueOf(0L) : _id;
    }

    public void setILevel(Long iLevel) {
        this.iLevel = iLevel;
    }

    public void setIReplyCount(Long iReplyCount) {
        this.iReplyCount = iReplyCount;
    }

    public void setIRoomId(Long iRoomId) {
        this.iRoomId = iRoomId;
    }

    public void setIRoomStatus(Long iRoomStatus) {
        this.iRoomStatus = iRoomStatus;
    }

    public void setISex(Integer iSex) {
        this.iSex = iSex;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPcBigHeadImgUrl(String pcBigHeadImgUrl) {
        this.pcBigHeadImgUrl = pcBigHeadImgUrl;
    }

    public void setPcRoomCover(String pcRoomCover) {
        this.pcRoomCover = pcRoomCover;
    }

    public void setPcRoomName(String pcRoomName) {
        this.pcRoomName = pcRoomName;
    }

    public void setPcSmallHeadImgUrl(String pcSmallHeadImgUrl) {
        this.pcSmallHeadImgUrl = pcSmallHeadImgUrl;
    }

    public void setRelayUserName(String relayUserName) {
        this.relayUserName = relayUserName;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Sets relayUserName alone; the other thirteen fields remain null.
     */
    public RelayRoomInfoEntity(String relayUserName) {
        this.relayUserName = relayUserName;
    }

    /**
     * Copies the fourteen arguments into the fields of the same name with no checks.
     */
    public RelayRoomInfoEntity(Long _id, Long uid, String userName, String nickName, String pcSmallHeadImgUrl, String pcBigHeadImgUrl, Integer iSex, Long iRoomId, Long iRoomStatus, String pcRoomName, String pcRoomCover, Long iLevel, Long iReplyCount, String relayUserName) {
        this._id = _id;
        this.uid = uid;
        this.userName = userName;
        this.nickName = nickName;
        this.pcSmallHeadImgUrl = pcSmallHeadImgUrl;
        this.pcBigHeadImgUrl = pcBigHeadImgUrl;
        this.iSex = iSex;
        this.iRoomId = iRoomId;
        this.iRoomStatus = iRoomStatus;
        this.pcRoomName = pcRoomName;
        this.pcRoomCover = pcRoomCover;
        this.iLevel = iLevel;
        this.iReplyCount = iReplyCount;
        this.relayUserName = relayUserName;
    }

}
