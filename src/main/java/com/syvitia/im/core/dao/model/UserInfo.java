/*
 * Holds one user's profile: identity, contact bindings, birth date parts, location, head and cover
 * image references, third-party account ids and nicknames, and several flag and level numbers.
 * Like the game model beside it, it is a mutable bean whose fields are public and also reachable
 * through getters and setters. Every Integer and Long getter, get_id included, maps a null field
 * to zero, while every String getter returns the field as is, possibly null. Setters and
 * constructors store what they receive without checks, so a null survives in the field but is
 * hidden by the numeric getters.
 */
package com.syvitia.im.core.dao.model;

/**
 * 个人资料模型
 *
 */
public class UserInfo {
    /**
     * 用户名
     */
    public String userName;
    /**
     * ID
     */
    public Long _id;

    /**
     * 用户的链接ID
     */
    public String pcLinkId;
    /**
     * 个人资料昵称
     */
    public String nickName;
    /**
     * 绑定的手机号码
     */
    public String bindMobile;
    /**
     * 个人资料状态
     */
    public Long status;
    /**
     * 个人资料Flag
     */
    public Long bitFlag;
    /**
     * 性别
     */
    public Integer sex;
    /**
     * 出生年份
     */
    public Integer birthYear;
    /**
     * 生日月份
     */
    public Integer birthMonth;
    /**
     * 出生日期
     */
    public Integer birthDay;
    /**
     * 年龄
     */
    public Long age;
    /**
     * 个人资料 签名
     */
    public String pcSignature;
    /**
     * 语言
     */
    public String pcLanguage;
    /**
     * 国家
     */
    public String pcCountry;
    /**
     * 省/州
     */
    public String pcProvince;
    /**
     * 城市
     */
    public String pcCity;
    /**
     * 头像MD5
     */
    public String pcHeadImgMD5;
    /**
     * 小图片Url
     */
    public String pcSmallHeadImgUrl;
    /**
     * 大图片Url
     */
    public String pcBigHeadImgUrl;
    /**
     * 原图图片Url
     */
    public String pcOrgHeadImgUrl;

    /**
     * 封面MD5
     */
    public String pcCoverImgMD5;
    /**
     * 封面大图片Url
     */
    public String pcBigCoverImgUrl;
    /**
     * 封面原图图片Url
     */
    public String pcOrgCoverImgUrl;
    /**
     * 音频链接
     */
    public String pcVoiceUrl;
    /**
     * 对外资料开关
     */
    public Long switchStatus;

    /**
     * VKontakte:唯一标识
     */
    public String pcVKUid;
    /**
     * Facebook 用户ID
     */
    public String fBUserID;
    /**
     * Google:唯一标识
     */
    public String pcGoogleId;

    /**
     * 帐号邮箱绑定
     */
    public String bindEmail;
    /**
     * 待确认的邮箱
     */
    public String PendingEmail;
    /**
     * 注册类型
     */
    public Integer regType;

    /**
     * 监控标志位
     */
    public Long monitorFlag0;
    /**
     * Three further Long monitor flags; each has its own getter with the same null-to-0 default as
     * monitorFlag0.
     */
    public Long monitorFlag1;
    public Long monitorFlag2;
    public Long monitorFlag3;
    /**
     * 姓名首字母
     */
    public String pyInitial;

    /**
     * 姓名全拼
     */
    public String quanPin;

    /**
     * 直播公告
     */
    public String pcLiveNotice;

    /**
     * VK 网UID
     */
    public String pcVKID;

    /**
     * VK 网昵称
     */
    public String pcVKNickName;

    /**
     * Twitter UID
     */
    public String pcTWID;
    /**
     * Twitter 昵称
     */
    public String pcTWNickName;
    /**
     * WG 用户的UID
     */
    public Long iWGID;
    /**
     * WG 昵称
     */
    public String pcWGNickName;
    /**
     * FB 昵称
     */
    public String pcFBNickName;
    /**
     * GM 昵称
     */
    public String pcGMNickName;
    /**
     * 第三方账号的开关
     */
    public Long iThirdAccountSwitch;
    /**
     * 直播预告
     */
    public String pcLivePreBroadCast;

    /**
     * Twitter 显示名
     */
    public String pcTWScreenName;

    /**
     * 是否为TOP玩家（已废弃字段）
     */
    public Long iTopGamer;

    /**
     * 达人的个性签名
     */
    public String talentSignature;

    /**
     * 身份标识
     */
    public Long iIdentityFlag;

    /**
     * 财富等级
     */
    public Long iWealthLevel;

    /**
     * All fields start null; the numeric getters then return 0 and the String getters return null.
     */
    public UserInfo() {}

    /**
     * Age is stored as its own value and is not derived from birthYear, birthMonth or birthDay
     * here, so setting only the birth parts leaves getAge() at 0.
     */
    public Long getAge() {
        return age == null ? Long.valueOf(0L) : age;
    }

    public String getBindEmail() {
        return bindEmail;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    /**
     * Day, month and year are separate values with no range or consistency check; a missing part
     * reads as 0 on its own, so a record can report a month with day 0.
     */
    public Integer getBirthDay() {
        return birthDay == null ? Integer.valueOf(0) : birthDay;
    }

    public Integer getBirthMonth() {
        return birthMonth == null ? Integer.valueOf(0) : birthMonth;
    }

    public Integer getBirthYear() {
        return birthYear == null ? Integer.valueOf(0) : birthYear;
    }

    /**
     * If tested bitwise, getBitFlag() & mask gives 0 for an unset field, whereas unboxing the
     * public bitFlag directly in that expression throws NullPointerException.
     */
    public Long getBitFlag() {
        return bitFlag == null ? Long.valueOf(0L) : bitFlag;
    }

    /**
     * The getter capitalises the field's leading lower-case f (fBUserID), as does setFBUserID;
     * direct field access must use the lower-case name.
     */
    public String getFBUserID() {
        return fBUserID;
    }

    /**
     * Identity flag and wealth level are independent Long values; each reads null as 0 and neither
     * getter consults the other.
     */
    public Long getIIdentityFlag() {
        return iIdentityFlag == null ? Long.valueOf(0L) : iIdentityFlag;
    }

    public Long getIThirdAccountSwitch() {
        return iThirdAccountSwitch == null ? Long.valueOf(0L) : iThirdAccountSwitch;
    }

    /**
     * Marked deprecated, yet the full constructor still assigns iTopGamer and the public field
     * stays writable, so values can still arrive here; null reads as 0.
     */
    @Deprecated
    public Long getITopGamer() {
        return iTopGamer == null ? Long.valueOf(0L) : iTopGamer;
    }

    /**
     * iWGID is the only third-party id kept as a Long; the others (pcVKUid, pcVKID, pcTWID,
     * fBUserID, pcGoogleId) are Strings and return null when unset, whereas this returns 0.
     */
    public Long getIWGID() {
        return iWGID == null ? Long.valueOf(0L) : iWGID;
    }

    public Long getIWealthLevel() {
        return iWealthLevel == null ? Long.valueOf(0L) : iWealthLevel;
    }

    /**
     * The four monitor flag getters each apply the null-to-0 default separately; nothing here
     * combines them into one value.
     */
    public Long getMonitorFlag0() {
        return monitorFlag0 == null ? Long.valueOf(0L) : monitorFlag0;
    }

    public Long getMonitorFlag1() {
        return monitorFlag1 == null ? Long.valueOf(0L) : monitorFlag1;
    }

    public Long getMonitorFlag2() {
        return monitorFlag2 == null ? Long.valueOf(0L) : monitorFlag2;
    }

    public Long getMonitorFlag3() {
        return monitorFlag3 == null ? Long.valueOf(0L) : monitorFlag3;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPcBigCoverImgUrl() {
        return pcBigCoverImgUrl;
    }

    public String getPcBigHeadImgUrl() {
        return pcBigHeadImgUrl;
    }

    public String getPcCity() {
        return pcCity;
    }

    public String getPcCountry() {
        return pcCountry;
    }

    public String getPcCoverImgMD5() {
        return pcCoverImgMD5;
    }

    public String getPcFBNickName() {
        return pcFBNickName;
    }

    public String getPcGMNickName() {
        return pcGMNickName;
    }

    public String getPcGoogleId() {
        return pcGoogleId;
    }

    /**
     * The head image MD5 and the three head image URLs are separate fields with no link kept
     * between them, so changing one through its setter leaves the others as they were.
     */
    public String getPcHeadImgMD5() {
        return pcHeadImgMD5;
    }

    public String getPcLanguage() {
        return pcLanguage;
    }

    public String getPcLinkId() {
        return pcLinkId;
    }

    public String getPcLiveNotice() {
        return pcLiveNotice;
    }

    public String getPcLivePreBroadCast() {
        return pcLivePreBroadCast;
    }

    public String getPcOrgCoverImgUrl() {
        return pcOrgCoverImgUrl;
    }

    public String getPcOrgHeadImgUrl() {
        return pcOrgHeadImgUrl;
    }

    public String getPcProvince() {
        return pcProvince;
    }

    public String getPcSignature() {
        return pcSignature;
    }

    public String getPcSmallHeadImgUrl() {
        return pcSmallHeadImgUrl;
    }

    public String getPcTWID() {
        return pcTWID;
    }

    public String getPcTWNickName() {
        return pcTWNickName;
    }

    public String getPcTWScreenName() {
        return pcTWScreenName;
    }

    public String getPcVKID() {
        return pcVKID;
    }

    public String getPcVKNickName() {
        return pcVKNickName;
    }

    public String getPcVKUid() {
        return pcVKUid;
    }

    public String getPcVoiceUrl() {
        return pcVoiceUrl;
    }

    public String getPcWGNickName() {
        return pcWGNickName;
    }

    /**
     * Direct field access must use PendingEmail with a capital P, while its getter and setter use
     * the usual form; the value is kept apart from bindEmail.
     */
    public String getPendingEmail() {
        return PendingEmail;
    }

    public String getPyInitial() {
        return pyInitial;
    }

    public String getQuanPin() {
        return quanPin;
    }

    /**
     * regType and sex are Integer, unlike most numeric fields here, which are Long; both read null
     * as 0, so an unset value cannot be told from a stored 0 through the getter.
     */
    public Integer getRegType() {
        return regType == null ? Integer.valueOf(0) : regType;
    }

    public Integer getSex() {
        return sex == null ? Integer.valueOf(0) : sex;
    }

    public Long getStatus() {
        return status == null ? Long.valueOf(0L) : status;
    }

    /**
     * switchStatus and iThirdAccountSwitch are separate values read with the same null-to-0
     * default; setting one does not touch the other.
     */
    public Long getSwitchStatus() {
        return switchStatus == null ? Long.valueOf(0L) : switchStatus;
    }

    public String getTalentSignature() {
        return talentSignature;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Unlike UserGameInfo.getId, which can return null, this returns 0 for a missing _id, so code
     * moving between the two models cannot rely on a single null check.
     */
    public Long get_id() {
        return _id == null ? Long.valueOf(0L) : _id;
    }

    /**
     * Like every setter here, stores the argument as is: setAge(null) clears the field, after
     * which getAge() returns 0.
     */
    public void setAge(Long age) {
        this.age = age;
    }

    public void setBindEmail(String bindEmail) {
        this.bindEmail = bindEmail;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setBirthDay(Integer birthDay) {
        this.birthDay = birthDay;
    }

    public void setBirthMonth(Integer birthMonth) {
        this.birthMonth = birthMonth;
    }

    public void setBirthYear(Integer birthYear) {
        this.birthYear = birthYear;
    }

    public void setBitFlag(Long bitFlag) {
        this.bitFlag = bitFlag;
    }

    public void setFBUserID(String fBUserID) {
        this.fBUserID = fBUserID;
    }

    public void setIIdentityFlag(Long iIdentityFlag) {
        this.iIdentityFlag = iIdentityFlag;
    }

    public void setIThirdAccountSwitch(Long iThirdAccountSwitch) {
        this.iThirdAccountSwitch = iThirdAccountSwitch;
    }

    /**
     * Still writes iTopGamer directly despite the deprecation, so getITopGamer returns whatever
     * was set here, or 0 for null.
     */
    @Deprecated
    public void setITopGamer(Long iTopGamer) {
        this.iTopGamer = iTopGamer;
    }

    public void setIWGID(Long iWGID) {
        this.iWGID = iWGID;
    }

    public void setIWealthLevel(Long iWealthLevel) {
        this.iWealthLevel = iWealthLevel;
    }

    public void setMonitorFlag0(Long monitorFlag0) {
        this.monitorFlag0 = monitorFlag0;
    }

    public void setMonitorFlag1(Long monitorFlag1) {
        this.monitorFlag1 = monitorFlag1;
    }

    public void setMonitorFlag2(Long monitorFlag2) {
        this.monitorFlag2 = monitorFlag2;
    }

    public void setMonitorFlag3(Long monitorFlag3) {
        this.monitorFlag3 = monitorFlag3;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPcBigCoverImgUrl(String pcBigCoverImgUrl) {
        this.pcBigCoverImgUrl = pcBigCoverImgUrl;
    }

    public void setPcBigHeadImgUrl(String pcBigHeadImgUrl) {
        this.pcBigHeadImgUrl = pcBigHeadImgUrl;
    }

    public void setPcCity(String pcCity) {
        this.pcCity = pcCity;
    }

    public void setPcCountry(String pcCountry) {
        this.pcCountry = pcCountry;
    }

    public void setPcCoverImgMD5(String pcCoverImgMD5) {
        this.pcCoverImgMD5 = pcCoverImgMD5;
    }

    public void setPcFBNickName(String pcFBNickName) {
        this.pcFBNickName = pcFBNickName;
    }

    public void setPcGMNickName(String pcGMNickName) {
        this.pcGMNickName = pcGMNickName;
    }

    public void setPcGoogleId(String pcGoogleId) {
        this.pcGoogleId = pcGoogleId;
    }

    public void setPcHeadImgMD5(String pcHeadImgMD5) {
        this.pcHeadImgMD5 = pcHeadImgMD5;
    }

    public void setPcLanguage(String pcLanguage) {
        this.pcLanguage = pcLanguage;
    }

    public void setPcLinkId(String pcLinkId) {
        this.pcLinkId = pcLinkId;
    }

    public void setPcLiveNotice(String pcLiveNotice) {
        this.pcLiveNotice = pcLiveNotice;
    }

    public void setPcLivePreBroadCast(String pcLivePreBroadCast) {
        this.pcLivePreBroadCast = pcLivePreBroadCast;
    }

    public void setPcOrgCoverImgUrl(String pcOrgCoverImgUrl) {
        this.pcOrgCoverImgUrl = pcOrgCoverImgUrl;
    }

    public void setPcOrgHeadImgUrl(String pcOrgHeadImgUrl) {
        this.pcOrgHeadImgUrl = pcOrgHeadImgUrl;
    }

    public void setPcProvince(String pcProvince) {
        this.pcProvince = pcProvince;
    }

    public void setPcSignature(String pcSignature) {
        this.pcSignature = pcSignature;
    }

    public void setPcSmallHeadImgUrl(String pcSmallHeadImgUrl) {
        this.pcSmallHeadImgUrl = pcSmallHeadImgUrl;
    }

    public void setPcTWID(String pcTWID) {
        this.pcTWID = pcTWID;
    }

    public void setPcTWNickName(String pcTWNickName) {
        this.pcTWNickName = pcTWNickName;
    }

    public void setPcTWScreenName(String pcTWScreenName) {
        this.pcTWScreenName = pcTWScreenName;
    }

    public void setPcVKID(String pcVKID) {
        this.pcVKID = pcVKID;
    }

    public void setPcVKNickName(String pcVKNickName) {
        this.pcVKNickName = pcVKNickName;
    }

    public void setPcVKUid(String pcVKUid) {
        this.pcVKUid = pcVKUid;
    }

    public void setPcVoiceUrl(String pcVoiceUrl) {
        this.pcVoiceUrl = pcVoiceUrl;
    }

    public void setPcWGNickName(String pcWGNickName) {
        this.pcWGNickName = pcWGNickName;
    }

    public void setPendingEmail(String PendingEmail) {
        this.PendingEmail = PendingEmail;
    }

    public void setPyInitial(String pyInitial) {
        this.pyInitial = pyInitial;
    }

    public void setQuanPin(String quanPin) {
        this.quanPin = quanPin;
    }

    public void setRegType(Integer regType) {
        this.regType = regType;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public void setSwitchStatus(Long switchStatus) {
        this.switchStatus = switchStatus;
    }

    public void setTalentSignature(String talentSignature) {
        this.talentSignature = talentSignature;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Stores null without conversion; get_id() then returns 0 while the public _id field stays
     * null.
     */
    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Sets only userName; every other field stays null, so numeric getters return 0 and String
     * getters return null.
     */
    public UserInfo(String userName) {
        this.userName = userName;
    }

    /**
     * Takes 54 arguments in field declaration order; many neighbours share a type, such as the
     * four monitor flags or the run of image URL strings, so a shifted argument still compiles and
     * lands in the wrong field without error.
     */
    public UserInfo(String userName, Long _id, String pcLinkId, String nickName, String bindMobile, Long status,
                    Long bitFlag, Integer sex, Integer birthYear, Integer birthMonth, Integer birthDay, Long age,
                    String pcSignature, String pcLanguage, String pcCountry, String pcProvince, String pcCity,
                    String pcHeadImgMD5, String pcSmallHeadImgUrl, String pcBigHeadImgUrl, String pcOrgHeadImgUrl,
                    String pcCoverImgMD5, String pcBigCoverImgUrl, String pcOrgCoverImgUrl, String pcVoiceUrl,
                    Long switchStatus, String pcVKUid, String fBUserID, String pcGoogleId, String bindEmail,
                    String PendingEmail, Integer regType, Long monitorFlag0, Long monitorFlag1, Long monitorFlag2,
                    Long monitorFlag3, String pyInitial, String quanPin, String pcLiveNotice, String pcVKID,
                    String pcVKNickName, String pcTWID, String pcTWNickName, Long iWGID, String pcWGNickName,
                    String pcFBNickName, String pcGMNickName, Long iThirdAccountSwitch, String pcLivePreBroadCast,
                    String pcTWScreenName, Long iTopGamer, String talentSignature, Long iIdentityFlag,
                    Long iWealthLevel) {
        // Each argument is assigned straight to its field with no validation, so nulls pass
        // through and only the numeric getters mask them later.
        this.userName = userName;
        this._id = _id;
        this.pcLinkId = pcLinkId;
        this.nickName = nickName;
        this.bindMobile = bindMobile;
        this.status = status;
        this.bitFlag = bitFlag;
        this.sex = sex;
        this.birthYear = birthYear;
        this.birthMonth = birthMonth;
        this.birthDay = birthDay;
        this.age = age;
        this.pcSignature = pcSignature;
        this.pcLanguage = pcLanguage;
        this.pcCountry = pcCountry;
        this.pcProvince = pcProvince;
        this.pcCity = pcCity;
        this.pcHeadImgMD5 = pcHeadImgMD5;
        this.pcSmallHeadImgUrl = pcSmallHeadImgUrl;
        this.pcBigHeadImgUrl = pcBigHeadImgUrl;
        this.pcOrgHeadImgUrl = pcOrgHeadImgUrl;
        this.pcCoverImgMD5 = pcCoverImgMD5;
        this.pcBigCoverImgUrl = pcBigCoverImgUrl;
        this.pcOrgCoverImgUrl = pcOrgCoverImgUrl;
        this.pcVoiceUrl = pcVoiceUrl;
        this.switchStatus = switchStatus;
        this.pcVKUid = pcVKUid;
        this.fBUserID = fBUserID;
        this.pcGoogleId = pcGoogleId;
        this.bindEmail = bindEmail;
        this.PendingEmail = PendingEmail;
        this.regType = regType;
        this.monitorFlag0 = monitorFlag0;
        this.monitorFlag1 = monitorFlag1;
        this.monitorFlag2 = monitorFlag2;
        this.monitorFlag3 = monitorFlag3;
        this.pyInitial = pyInitial;
        this.quanPin = quanPin;
        this.pcLiveNotice = pcLiveNotice;
        this.pcVKID = pcVKID;
        this.pcVKNickName = pcVKNickName;
        this.pcTWID = pcTWID;
        this.pcTWNickName = pcTWNickName;
        this.iWGID = iWGID;
        this.pcWGNickName = pcWGNickName;
        this.pcFBNickName = pcFBNickName;
        this.pcGMNickName = pcGMNickName;
        this.iThirdAccountSwitch = iThirdAccountSwitch;
        this.pcLivePreBroadCast = pcLivePreBroadCast;
        this.pcTWScreenName = pcTWScreenName;
        // Assigned even though its accessors are deprecated, so this constructor still fills
        // iTopGamer whenever a caller passes a value.
        this.iTopGamer = iTopGamer;
        this.talentSignature = talentSignature;
        this.iIdentityFlag = iIdentityFlag;
        this.iWealthLevel = iWealthLevel;
    }
}
