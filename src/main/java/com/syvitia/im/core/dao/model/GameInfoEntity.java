/*
 * Holds one game record with public fields and accessors. Numeric getters other than getId turn a
 * null field into zero. getId and the String getters return the stored value, null included.
 * Constructors and setters copy values in without checks.
 */
package com.syvitia.im.core.dao.model;

public class GameInfoEntity {

    /**
     * The getter returns id as stored, so it can be null, while iGameId reads as 0 when unset.
     */
    public Long id;
    public Long iGameId;
    public String pcIcon;
    public String pcIconThumb;
    public String pcCover;
    public String pcCoverThumb;
    public String pcGameName;
    /**
     * Stored separately from ptNameList; nothing here keeps the count and the list string in step.
     */
    public Integer iNameCount;
    public String ptNameList;
    public Integer iHotFlag;
    public Integer iIsFollow;
    public Integer iLiveRoomCount;
    /**
     * One of five Integer fields here; their getters return an Integer 0 when the field is null.
     */
    public Integer gameType;
    public String pcTagName;

    public GameInfoEntity() {
    }


    /**
     * The conditional yields an int, which is boxed back to Integer. For example, null gives 0 and
     * a stored 2 gives 2.
     */
    public Integer getGameType() {
        return gameType == null ? 0 : gameType;
    }

    /**
     * The literal is widened to 0L for this Long field when it is null.
     */
    public Long getIGameId() {
        return iGameId == null ? 0 : iGameId;
    }

    public Integer getIHotFlag() {
        return iHotFlag == null ? 0 : iHotFlag;
    }

    public Integer getIIsFollow() {
        return iIsFollow == null ? 0 : iIsFollow;
    }

    public Integer getILiveRoomCount() {
        return iLiveRoomCount == null ? 0 : iLiveRoomCount;
    }

    public Integer getINameCount() {
        return iNameCount == null ? 0 : iNameCount;
    }

    /**
     * Returns id unchanged, possibly null; unboxing it without a check throws.
     */
    public Long getId() {
        return id;
    }

    /**
     * The String getters here return null when unset, not an empty string.
     */
    public String getPcCover() {
        return pcCover;
    }

    public String getPcCoverThumb() {
        return pcCoverThumb;
    }

    public String getPcGameName() {
        return pcGameName;
    }

    public String getPcIcon() {
        return pcIcon;
    }

    public String getPcIconThumb() {
        return pcIconThumb;
    }

    public String getPcTagName() {
        return pcTagName;
    }

    public String getPtNameList() {
        return ptNameList;
    }

    /**
     * Setters accept null, after which the matching numeric getter reports zero again.
     */
    public void setGameType(Integer gameType) {
        this.gameType = gameType;
    }

    public void setIGameId(Long iGameId) {
        this.iGameId = iGameId;
    }

    public void setIHotFlag(Integer iHotFlag) {
        this.iHotFlag = iHotFlag;
    }

    public void setIIsFollow(Integer iIsFollow) {
        this.iIsFollow = iIsFollow;
    }

    public void setILiveRoomCount(Integer iLiveRoomCount) {
        this.iLiveRoomCount = iLiveRoomCount;
    }

    public void setINameCount(Integer iNameCount) {
        this.iNameCount = iNameCount;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPcCover(String pcCover) {
        this.pcCover = pcCover;
    }

    public void setPcCoverThumb(String pcCoverThumb) {
        this.pcCoverThumb = pcCoverThumb;
    }

    public void setPcGameName(String pcGameName) {
        this.pcGameName = pcGameName;
    }

    public void setPcIcon(String pcIcon) {
        this.pcIcon = pcIcon;
    }

    public void setPcIconThumb(String pcIconThumb) {
        this.pcIconThumb = pcIconThumb;
    }

    public void setPcTagName(String pcTagName) {
        this.pcTagName = pcTagName;
    }

    public void setPtNameList(String ptNameList) {
        this.ptNameList = ptNameList;
    }

    /**
     * Sets only id. The other fields stay null, so the numeric getters give 0 and the String
     * getters give null.
     */
    public GameInfoEntity(Long id) {
        this.id = id;
    }

    /**
     * Arguments map to fields in declaration order. pcIcon, pcIconThumb, pcCover and pcCoverThumb
     * are four adjacent Strings, so a swapped argument still compiles.
     */
    public GameInfoEntity(Long id, Long iGameId, String pcIcon, String pcIconThumb, String pcCover, String pcCoverThumb, String pcGameName, Integer iNameCount, String ptNameList, Integer iHotFlag, Integer iIsFollow, Integer iLiveRoomCount, Integer gameType, String pcTagName) {
        this.id = id;
        this.iGameId = iGameId;
        this.pcIcon = pcIcon;
        this.pcIconThumb = pcIconThumb;
        this.pcCover = pcCover;
        this.pcCoverThumb = pcCoverThumb;
        this.pcGameName = pcGameName;
        this.iNameCount = iNameCount;
        this.ptNameList = ptNameList;
        this.iHotFlag = iHotFlag;
        this.iIsFollow = iIsFollow;
        this.iLiveRoomCount = iLiveRoomCount;
        this.gameType = gameType;
        this.pcTagName = pcTagName;
    }

}
