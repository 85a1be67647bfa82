/*
 * Holds one record linking a user name to a game, with the game's display data and counters, as a
 * mutable bean whose fields are public and also reachable through getters and setters. Numeric
 * getters other than getId turn a null field into zero. String getters and getId return the field
 * unchanged, so reading through a getter and reading the public field can differ for unset values.
 * Setters and constructors store arguments as given, including null. The no-argument constructor
 * leaves all fields null, the one-argument form sets only id, and the full form assigns every
 * field in declaration order.
 */
package com.syvitia.im.core.dao.model;

/**
 * 用户游戏模型
 * 
 */
public class UserGameInfo {
    /**
     * ID
     */
    public Long id;
    /**
     * 用户名
     */
    public String userName;
    /**
     * 记录ID
     */
    public Long recordID;
    /**
     * 游戏名称
     */
    public String gameName;
    /**
     * 游戏加入时间
     */
    public Long joinTime;
    /**
     * 游戏小头像链接
     */
    public String gameSmallHeadImgUrl;
    /**
     * 状态标志
     */
    public Integer iFlag;
    /**
     * 游戏话题ID
     */
    public String gameTagId;
    /**
     * 游戏话题帖子的数量
     */
    public Long gameTagPostCount;
    /**
     * 游戏信息json
     */
    public String gameTagJson;
    /**
     * pc的游戏包id
     */
    public String pcGamePkgId;
    /**
     * 游戏的归属id
     */
    public Long iGameBeloneId;
    /**
     * 玩家数量
     */
    public Long iPlayerCount;
    /**
     * 公会数量
     */
    public Long iGroupCount;
    /**
     * 游戏礼包数量
     */
    public Long iGBCGiftBagCount;

    /**
     * Leaves every field null, so the numeric getters except getId report 0 and the String getters
     * and getId report null.
     */
    public UserGameInfo() {}

    public String getGameName() {
        return gameName;
    }

    public String getGameSmallHeadImgUrl() {
        return gameSmallHeadImgUrl;
    }

    public String getGameTagId() {
        return gameTagId;
    }

    public String getGameTagJson() {
        return gameTagJson;
    }

    /**
     * A null count reads as 0, so through this getter an unset post count looks the same as a real
     * zero; only the public field still shows the null.
     */
    public Long getGameTagPostCount() {
        return gameTagPostCount == null ? Long.valueOf(0L) : gameTagPostCount;
    }

    /**
     * Boxed default: after setIFlag(null) this returns 0 while the field iFlag itself stays null.
     */
    public Integer getIFlag() {
        return iFlag == null ? Integer.valueOf(0) : iFlag;
    }

    public Long getIGBCGiftBagCount() {
        return iGBCGiftBagCount == null ? Long.valueOf(0L) : iGBCGiftBagCount;
    }

    public Long getIGameBeloneId() {
        return iGameBeloneId == null ? Long.valueOf(0L) : iGameBeloneId;
    }

    public Long getIGroupCount() {
        return iGroupCount == null ? Long.valueOf(0L) : iGroupCount;
    }

    public Long getIPlayerCount() {
        return iPlayerCount == null ? Long.valueOf(0L) : iPlayerCount;
    }

    /**
     * Unlike getRecordID and the other Long getters there is no zero default here, so a record
     * built with new UserGameInfo() returns null.
     */
    public Long getId() {
        return id;
    }

    public Long getJoinTime() {
        return joinTime == null ? Long.valueOf(0L) : joinTime;
    }

    public String getPcGamePkgId() {
        return pcGamePkgId;
    }

    public Long getRecordID() {
        return recordID == null ? Long.valueOf(0L) : recordID;
    }

    public String getUserName() {
        return userName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameSmallHeadImgUrl(String gameSmallHeadImgUrl) {
        this.gameSmallHeadImgUrl = gameSmallHeadImgUrl;
    }

    public void setGameTagId(String gameTagId) {
        this.gameTagId = gameTagId;
    }

    public void setGameTagJson(String gameTagJson) {
        this.gameTagJson = gameTagJson;
    }

    /**
     * Stores null as given; getGameTagPostCount then turns it back into 0.
     */
    public void setGameTagPostCount(Long gameTagPostCount) {
        this.gameTagPostCount = gameTagPostCount;
    }

    public void setIFlag(Integer iFlag) {
        this.iFlag = iFlag;
    }

    public void setIGBCGiftBagCount(Long iGBCGiftBagCount) {
        this.iGBCGiftBagCount = iGBCGiftBagCount;
    }

    public void setIGameBeloneId(Long iGameBeloneId) {
        this.iGameBeloneId = iGameBeloneId;
    }

    public void setIGroupCount(Long iGroupCount) {
        this.iGroupCount = iGroupCount;
    }

    public void setIPlayerCount(Long iPlayerCount) {
        this.iPlayerCount = iPlayerCount;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJoinTime(Long joinTime) {
        this.joinTime = joinTime;
    }

    public void setPcGamePkgId(String pcGamePkgId) {
        this.pcGamePkgId = pcGamePkgId;
    }

    public void setRecordID(Long recordID) {
        this.recordID = recordID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Sets only id; recordID, joinTime and the counts stay null and read as 0 through getters,
     * while names, URLs and JSON read as null.
     */
    public UserGameInfo(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow field declaration order, and several neighbours share a type
     * (iPlayerCount, iGroupCount, iGBCGiftBagCount), so swapping two of them compiles and stores
     * each value in the wrong field without any error.
     */
    public UserGameInfo(Long id, String userName, Long recordID, String gameName, Long joinTime,
                        String gameSmallHeadImgUrl, Integer iFlag, String gameTagId, Long gameTagPostCount,
                        String gameTagJson, String pcGamePkgId, Long iGameBeloneId, Long iPlayerCount,
                        Long iGroupCount, Long iGBCGiftBagCount) {
        this.id = id;
        this.userName = userName;
        this.recordID = recordID;
        this.gameName = gameName;
        this.joinTime = joinTime;
        this.gameSmallHeadImgUrl = gameSmallHeadImgUrl;
        this.iFlag = iFlag;
        this.gameTagId = gameTagId;
        this.gameTagPostCount = gameTagPostCount;
        this.gameTagJson = gameTagJson;
        this.pcGamePkgId = pcGamePkgId;
        this.iGameBeloneId = iGameBeloneId;
        this.iPlayerCount = iPlayerCount;
        this.iGroupCount = iGroupCount;
        this.iGBCGiftBagCount = iGBCGiftBagCount;
    }
}
