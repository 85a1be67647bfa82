/*
 * Carries one record of text, whole-number and decimal fields, all public and mutable, with a
 * getter and setter for each field. Every Long and Double getter maps a null field to 0 or 0.0, so
 * callers that go through getters never see a null number. The String getters return null
 * unchanged. Because the fields are public, code that reads them directly skips these defaults and
 * must handle null itself.
 */
package com.syvitia.im.core.dao.model;

public class ProfileAnchorInfo {

    public Long _id;
    public String userName;
    public Long iRoomId;
    public Long iCAUId;
    public Long iAnchorLevel;
    public Long iWealthLevel;
    public Long iRoomStatus;
    public String pcRoomName;
    public String pcRoomCover;
    /**
     * The income and balance fields are boxed Doubles, so an unset value stays null in the field
     * and the getters below report it as 0.0.
     */
    public Double fIncome;
    public Double fBalance;
    public Long iViewer;
    public String exp;
    public String nextExp;
    public Double dTotalIncome;
    public Long flagType;
    public Double dTotalSilver;

    public ProfileAnchorInfo() {
    }

    /**
     * Example: after new ProfileAnchorInfo("name"), dTotalIncome is null and this returns 0.0; a
     * later setDTotalIncome(null) gives the same result.
     */
    public Double getDTotalIncome() {
        return dTotalIncome == null ? Double.valueOf(0.0) : dTotalIncome;
    }

    public Double getDTotalSilver() {
        return dTotalSilver == null ? Double.valueOf(0.0) : dTotalSilver;
    }

    /**
     * exp and nextExp are Strings, so, unlike the numeric getters, no default is applied and an
     * unset value comes back as null.
     */
    public String getExp() {
        return this.exp;
    }

    public Double getFBalance() {
        return fBalance == null ? Double.valueOf(0.0) : fBalance;
    }

    public Double getFIncome() {
        return fIncome == null ? Double.valueOf(0.0) : fIncome;
    }

    public Long getFlagType() {
        return flagType == null ? Long.valueOf(0L) : flagType;
    }

    public Long getIAnchorLevel() {
        return iAnchorLevel == null ? Long.valueOf(0L) : iAnchorLevel;
    }

    public Long getICAUId() {
        return iCAUId == null ? Long.valueOf(0L) : iCAUId;
    }

    public Long getIRoomId() {
        return iRoomId == null ? Long.valueOf(0L) : iRoomId;
    }

    /**
     * A null room status and a stored status of 0 both come back as 0, so a caller cannot tell
     * them apart through this getter and must read the public field to do so.
     */
    public Long getIRoomStatus() {
        return iRoomStatus == null ? Long.valueOf(0L) : iRoomStatus;
    }

    public Long getIViewer() {
        return iViewer == null ? Long.valueOf(0L) : iViewer;
    }

    public Long getIWealthLevel() {
        return iWealthLevel == null ? Long.valueOf(0L) : iWealthLevel;
    }

    public String getNextExp() {
        return this.nextExp;
    }

    public String getPcRoomCover() {
        return this.pcRoomCover;
    }

    public String getPcRoomName() {
        return this.pcRoomName;
    }

    public String getUserName() {
        return this.userName;
    }

    public Long get_id() {
        return _id == null ? Long.valueOf(0L) : _id;
    }

    /**
     * Setters store the argument as given, including null, with no range check; the zero default
     * is applied only on the way out, through the getter.
     */
    public void setDTotalIncome(Double dTotalIncome) {
        this.dTotalIncome = dTotalIncome;
    }

    public void setDTotalSilver(Double dTotalSilver) {
        this.dTotalSilver = dTotalSilver;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setFBalance(Double fBalance) {
        this.fBalance = fBalance;
    }

    public void setFIncome(Double fIncome) {
        this.fIncome = fIncome;
    }

    public void setFlagType(Long flagType) {
        this.flagType = flagType;
    }

    public void setIAnchorLevel(Long iAnchorLevel) {
        this.iAnchorLevel = iAnchorLevel;
    }

    public void setICAUId(Long iCAUId) {
        this.iCAUId = iCAUId;
    }

    public void setIRoomId(Long iRoomId) {
        this.iRoomId = iRoomId;
    }

    public void setIRoomStatus(Long iRoomStatus) {
        this.iRoomStatus = iRoomStatus;
    }

    public void setIViewer(Long iViewer) {
        this.iViewer = iViewer;
    }

    public void setIWealthLevel(Long iWealthLevel) {
        this.iWealthLevel = iWealthLevel;
    }

    public void setNextExp(String nextExp) {
        this.nextExp = nextExp;
    }

    public void setPcRoomCover(String pcRoomCover) {
        this.pcRoomCover = pcRoomCover;
    }

    public void setPcRoomName(String pcRoomName) {
        this.pcRoomName = pcRoomName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Sets only userName; every other field stays null until a setter or a direct assignment fills
     * it.
     */
    public ProfileAnchorInfo(String userName) {
        this.userName = userName;
    }

    /**
     * Assigns each of the seventeen arguments to the field of the same name, with no null checks,
     * so null arguments leave those fields null.
     */
    public ProfileAnchorInfo(Long _id, String userName, Long iRoomId, Long iCAUId, Long iAnchorLevel, Long iWealthLevel, Long iRoomStatus, String pcRoomName, String pcRoomCover, Double fIncome, Double fBalance, Long iViewer, String exp, String nextExp, Double dTotalIncome, Long flagType, Double dTotalSilver) {
        this._id = _id;
        this.userName = userName;
        this.iRoomId = iRoomId;
        this.iCAUId = iCAUId;
        this.iAnchorLevel = iAnchorLevel;
        this.iWealthLevel = iWealthLevel;
        this.iRoomStatus = iRoomStatus;
        this.pcRoomName = pcRoomName;
        this.pcRoomCover = pcRoomCover;
        this.fIncome = fIncome;
        this.fBalance = fBalance;
        this.iViewer = iViewer;
        this.exp = exp;
        this.nextExp = nextExp;
        this.dTotalIncome = dTotalIncome;
        this.flagType = flagType;
        this.dTotalSilver = dTotalSilver;
    }

}
