/*
 * Holds one challenge record as a plain data holder whose fields are public and can be read or
 * written directly or through the accessors. Every numeric getter turns a null field into zero, so
 * callers reading through getters never get null and never hit an unboxing exception. The String
 * getters and getId return the field exactly as stored, including null. Setters and constructors
 * copy arguments in without checks. The no-argument and id-only constructors leave the other
 * fields null, and those fields then read as zero through the getters.
 */
package com.syvitia.im.core.dao.model;

public class ChallengeInfoEntity {

    /**
     * Unlike the other numeric fields, id has no zero fallback in its getter, so a record built
     * with the no-argument constructor reports null here.
     */
    public Long id;
    public Integer iDataType;
    /**
     * Declared as a String, so getLlId has no default and may return null even though most other
     * identifier-like fields here are numeric.
     */
    public String llId;
    public String pcUsername;
    public String pcNickname;
    public String pcHeadImg;
    public Long iCreateTime;
    public Long iIdentityFlag;
    public String pcTitle;
    public String pcContent;
    public Long iLiveRoomId;
    public Long iShowId;
    public Long iVideoId;
    public Integer iImgCount;
    public String ptImgList;
    public Long iGameId;
    public String pcGameName;
    public String pcLang;
    public Long iObjectType;
    public Long iReservationNum;
    public Long iCollectPeriod;
    public Long iChallengeStatus;
    public Long iOrderedNum;
    public Long iOpenTime;
    public Long iOrderCompleteTime;
    public Long iTotalChallengeStep;
    public Long iCurChallengeStep;
    /**
     * The only floating-point field; its getter returns 0.0 rather than 0 when unset.
     */
    public Double dScore;
    public Long iTagCount;
    public String ptTagList;
    public Long iModOpenTimeTimes;
    public Long iCommentCount;
    public Long iOrderFlag;
    public Long iFollowed;
    public Long iAnchorLevel;
    public Long iStarRatingCount;
    public String piStarRatingList;
    public Long iShareCount;
    public String pcGameIcon;

    /**
     * Leaves every field null. Numeric reads through getters still give zero, but direct field
     * access sees null.
     */
    public ChallengeInfoEntity() {
    }

    /**
     * The int literal 0 and the Double field are both promoted to double inside the conditional,
     * so the result is re-boxed as a Double. For example, null gives 0.0 and a stored 3.5 gives
     * 3.5.
     */
    public Double getDScore() {
        return dScore == null ? 0 : dScore;
    }

    /**
     * The same null-to-zero pattern repeats for every Long getter below: the literal 0 is widened
     * to 0L. An unset field and a stored 0 therefore look the same through the getter. Read the
     * public field directly to tell them apart.
     */
    public Long getIAnchorLevel() {
        return iAnchorLevel == null ? 0 : iAnchorLevel;
    }

    public Long getIChallengeStatus() {
        return iChallengeStatus == null ? 0 : iChallengeStatus;
    }

    public Long getICollectPeriod() {
        return iCollectPeriod == null ? 0 : iCollectPeriod;
    }

    public Long getICommentCount() {
        return iCommentCount == null ? 0 : iCommentCount;
    }

    public Long getICreateTime() {
        return iCreateTime == null ? 0 : iCreateTime;
    }

    public Long getICurChallengeStep() {
        return iCurChallengeStep == null ? 0 : iCurChallengeStep;
    }

    /**
     * Integer fields keep the literal as an int 0, so the result is boxed back to Integer.
     * Changing the field to Long would also change this getter's return type.
     */
    public Integer getIDataType() {
        return iDataType == null ? 0 : iDataType;
    }

    public Long getIFollowed() {
        return iFollowed == null ? 0 : iFollowed;
    }

    public Long getIGameId() {
        return iGameId == null ? 0 : iGameId;
    }

    public Long getIIdentityFlag() {
        return iIdentityFlag == null ? 0 : iIdentityFlag;
    }

    public Integer getIImgCount() {
        return iImgCount == null ? 0 : iImgCount;
    }

    public Long getILiveRoomId() {
        return iLiveRoomId == null ? 0 : iLiveRoomId;
    }

    public Long getIModOpenTimeTimes() {
        return iModOpenTimeTimes == null ? 0 : iModOpenTimeTimes;
    }

    public Long getIObjectType() {
        return iObjectType == null ? 0 : iObjectType;
    }

    public Long getIOpenTime() {
        return iOpenTime == null ? 0 : iOpenTime;
    }

    public Long getIOrderCompleteTime() {
        return iOrderCompleteTime == null ? 0 : iOrderCompleteTime;
    }

    public Long getIOrderFlag() {
        return iOrderFlag == null ? 0 : iOrderFlag;
    }

    public Long getIOrderedNum() {
        return iOrderedNum == null ? 0 : iOrderedNum;
    }

    public Long getIReservationNum() {
        return iReservationNum == null ? 0 : iReservationNum;
    }

    public Long getIShareCount() {
        return iShareCount == null ? 0 : iShareCount;
    }

    public Long getIShowId() {
        return iShowId == null ? 0 : iShowId;
    }

    public Long getIStarRatingCount() {
        return iStarRatingCount == null ? 0 : iStarRatingCount;
    }

    public Long getITagCount() {
        return iTagCount == null ? 0 : iTagCount;
    }

    public Long getITotalChallengeStep() {
        return iTotalChallengeStep == null ? 0 : iTotalChallengeStep;
    }

    public Long getIVideoId() {
        return iVideoId == null ? 0 : iVideoId;
    }

    /**
     * Returns id unchanged, so the result can be null. Callers that unbox it must check first.
     */
    public Long getId() {
        return id;
    }

    /**
     * The String getters from here on all return the stored value unchanged, so a missing value
     * comes back as null, not as an empty string.
     */
    public String getLlId() {
        return llId;
    }

    public String getPcContent() {
        return pcContent;
    }

    public String getPcGameIcon() {
        return pcGameIcon;
    }

    public String getPcGameName() {
        return pcGameName;
    }

    public String getPcHeadImg() {
        return pcHeadImg;
    }

    public String getPcLang() {
        return pcLang;
    }

    public String getPcNickname() {
        return pcNickname;
    }

    public String getPcTitle() {
        return pcTitle;
    }

    public String getPcUsername() {
        return pcUsername;
    }

    /**
     * List-like data is kept as a single String in this field and in ptImgList and ptTagList.
     * Nothing here parses those strings or checks them against iStarRatingCount, iImgCount or
     * iTagCount, which are stored separately.
     */
    public String getPiStarRatingList() {
        return piStarRatingList;
    }

    public String getPtImgList() {
        return ptImgList;
    }

    public String getPtTagList() {
        return ptTagList;
    }

    /**
     * Setters assign without validation and accept null. For example, after setDScore(null),
     * getDScore() returns 0.0 again.
     */
    public void setDScore(Double dScore) {
        this.dScore = dScore;
    }

    public void setIAnchorLevel(Long iAnchorLevel) {
        this.iAnchorLevel = iAnchorLevel;
    }

    public void setIChallengeStatus(Long iChallengeStatus) {
        this.iChallengeStatus = iChallengeStatus;
    }

    public void setICollectPeriod(Long iCollectPeriod) {
        this.iCollectPeriod = iCollectPeriod;
    }

    public void setICommentCount(Long iCommentCount) {
        this.iCommentCount = iCommentCount;
    }

    public void setICreateTime(Long iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public void setICurChallengeStep(Long iCurChallengeStep) {
        this.iCurChallengeStep = iCurChallengeStep;
    }

    public void setIDataType(Integer iDataType) {
        this.iDataType = iDataType;
    }

    public void setIFollowed(Long iFollowed) {
        this.iFollowed = iFollowed;
    }

    public void setIGameId(Long iGameId) {
        this.iGameId = iGameId;
    }

    public void setIIdentityFlag(Long iIdentityFlag) {
        this.iIdentityFlag = iIdentityFlag;
    }

    public void setIImgCount(Integer iImgCount) {
        this.iImgCount = iImgCount;
    }

    public void setILiveRoomId(Long iLiveRoomId) {
        this.iLiveRoomId = iLiveRoomId;
    }

    public void setIModOpenTimeTimes(Long iModOpenTimeTimes) {
        this.iModOpenTimeTimes = iModOpenTimeTimes;
    }

    public void setIObjectType(Long iObjectType) {
        this.iObjectType = iObjectType;
    }

    public void setIOpenTime(Long iOpenTime) {
        this.iOpenTime = iOpenTime;
    }

    public void setIOrderCompleteTime(Long iOrderCompleteTime) {
        this.iOrderCompleteTime = iOrderCompleteTime;
    }

    public void setIOrderFlag(Long iOrderFlag) {
        this.iOrderFlag = iOrderFlag;
    }

    public void setIOrderedNum(Long iOrderedNum) {
        this.iOrderedNum = iOrderedNum;
    }

    public void setIReservationNum(Long iReservationNum) {
        this.iReservationNum = iReservationNum;
    }

    public void setIShareCount(Long iShareCount) {
        this.iShareCount = iShareCount;
    }

    public void setIShowId(Long iShowId) {
        this.iShowId = iShowId;
    }

    public void setIStarRatingCount(Long iStarRatingCount) {
        this.iStarRatingCount = iStarRatingCount;
    }

    public void setITagCount(Long iTagCount) {
        this.iTagCount = iTagCount;
    }

    public void setITotalChallengeStep(Long iTotalChallengeStep) {
        this.iTotalChallengeStep = iTotalChallengeStep;
    }

    public void setIVideoId(Long iVideoId) {
        this.iVideoId = iVideoId;
    }

    /**
     * setId accepts null, and getId then returns null.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setLlId(String llId) {
        this.llId = llId;
    }

    public void setPcContent(String pcContent) {
        this.pcContent = pcContent;
    }

    public void setPcGameIcon(String pcGameIcon) {
        this.pcGameIcon = pcGameIcon;
    }

    public void setPcGameName(String pcGameName) {
        this.pcGameName = pcGameName;
    }

    public void setPcHeadImg(String pcHeadImg) {
        this.pcHeadImg = pcHeadImg;
    }

    public void setPcLang(String pcLang) {
        this.pcLang = pcLang;
    }

    public void setPcNickname(String pcNickname) {
        this.pcNickname = pcNickname;
    }

    public void setPcTitle(String pcTitle) {
        this.pcTitle = pcTitle;
    }

    public void setPcUsername(String pcUsername) {
        this.pcUsername = pcUsername;
    }

    public void setPiStarRatingList(String piStarRatingList) {
        this.piStarRatingList = piStarRatingList;
    }

    public void setPtImgList(String ptImgList) {
        this.ptImgList = ptImgList;
    }

    public void setPtTagList(String ptTagList) {
        this.ptTagList = ptTagList;
    }

    /**
     * Sets only id. Every other field stays null and reads as zero or null through its getter.
     */
    public ChallengeInfoEntity(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional and follow the field declaration order. Many neighbouring
     * parameters share a type (Long, String), so arguments passed in the wrong order still compile
     * and land in the wrong fields.
     */
    public ChallengeInfoEntity(Long id, Integer iDataType, String llId, String pcUsername, String pcNickname, String pcHeadImg, Long iCreateTime, Long iIdentityFlag, String pcTitle, String pcContent, Long iLiveRoomId, Long iShowId, Long iVideoId, Integer iImgCount, String ptImgList, Long iGameId, String pcGameName, String pcLang, Long iObjectType, Long iReservationNum, Long iCollectPeriod, Long iChallengeStatus, Long iOrderedNum, Long iOpenTime, Long iOrderCompleteTime, Long iTotalChallengeStep, Long iCurChallengeStep, Double dScore, Long iTagCount, String ptTagList, Long iModOpenTimeTimes, Long iCommentCount, Long iOrderFlag, Long iFollowed, Long iAnchorLevel, Long iStarRatingCount, String piStarRatingList, Long iShareCount, String pcGameIcon) {
        this.id = id;
        this.iDataType = iDataType;
        this.llId = llId;
        this.pcUsername = pcUsername;
        this.pcNickname = pcNickname;
        this.pcHeadImg = pcHeadImg;
        this.iCreateTime = iCreateTime;
        this.iIdentityFlag = iIdentityFlag;
        this.pcTitle = pcTitle;
        this.pcContent = pcContent;
        this.iLiveRoomId = iLiveRoomId;
        this.iShowId = iShowId;
        this.iVideoId = iVideoId;
        this.iImgCount = iImgCount;
        this.ptImgList = ptImgList;
        this.iGameId = iGameId;
        this.pcGameName = pcGameName;
        this.pcLang = pcLang;
        this.iObjectType = iObjectType;
        this.iReservationNum = iReservationNum;
        this.iCollectPeriod = iCollectPeriod;
        this.iChallengeStatus = iChallengeStatus;
        this.iOrderedNum = iOrderedNum;
        this.iOpenTime = iOpenTime;
        this.iOrderCompleteTime = iOrderCompleteTime;
        this.iTotalChallengeStep = iTotalChallengeStep;
        this.iCurChallengeStep = iCurChallengeStep;
        this.dScore = dScore;
        this.iTagCount = iTagCount;
        this.ptTagList = ptTagList;
        this.iModOpenTimeTimes = iModOpenTimeTimes;
        this.iCommentCount = iCommentCount;
        this.iOrderFlag = iOrderFlag;
        this.iFollowed = iFollowed;
        this.iAnchorLevel = iAnchorLevel;
        this.iStarRatingCount = iStarRatingCount;
        this.piStarRatingList = piStarRatingList;
        this.iShareCount = iShareCount;
        this.pcGameIcon = pcGameIcon;
    }

}
