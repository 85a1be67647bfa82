/*
 * Account profile entity for greenDAO: a flat set of nullable profile fields plus links to a DAO
 * session. The numeric getters turn null into 0, and the string getters return null as is. Once
 * __setDaoSession attaches a session, delete, refresh and update go through myDao, and the two
 * relation getters load data lazily. getAccountHelpInfo loads by userName and caches the result
 * against the key it used. getAccountSettingList queries by userName and caches the list until
 * resetAccountSettingList clears it. Any call that needs the database throws DaoException while
 * the entity is detached.
 */
package com.syvitia.im.core.dao.model;

import com.syvitia.im.core.dao.AccountInfoDao;
import com.syvitia.im.core.dao.DaoSessionSys;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class AccountInfo {

    /**
     * Join value for both relations. If it changes, the next getAccountHelpInfo call reloads
     * because the cached key no longer matches. An already loaded accountSettingList is not
     * refreshed.
     */
    public String userName;
    /**
     * Nullable, but get_id reports 0 for null. For example, new AccountInfo("x") reports 0.
     */
    public Long _id;
    public String pcLinkId;
    public String nickName;
    public String bindMobile;
    public Long status;
    public Long bitFlag;
    public Integer sex;
    public Integer birthYear;
    public Integer birthMonth;
    public Integer birthDay;
    public Long age;
    public String pcSignature;
    public String pcLanguage;
    public String pcCountry;
    public String pcProvince;
    public String pcCity;
    public String pcHeadImgMD5;
    public String pcSmallHeadImgUrl;
    public String pcBigHeadImgUrl;
    public String pcOrgHeadImgUrl;
    public String pcCoverImgMD5;
    public String pcBigCoverImgUrl;
    public String pcOrgCoverImgUrl;
    public String pcVoiceUrl;
    public Long switchStatus;
    public String pcVKUid;
    public String fBUserID;
    public String pcGoogleId;
    public String bindEmail;
    public String PendingEmail;
    public Integer regType;
    public Long monitorFlag0;
    public Long monitorFlag1;
    public Long monitorFlag2;
    public Long monitorFlag3;
    public String pyInitial;
    public String quanPin;
    public String pcLiveNotice;
    public String pcVKID;
    public String pcVKNickName;
    public String pcTWID;
    public String pcTWNickName;
    public Long iWGID;
    public String pcWGNickName;
    public String pcFBNickName;
    public String pcGMNickName;
    public Long iThirdAccountSwitch;
    public String pcLivePreBroadCast;
    public String pcTWScreenName;
    public Long lastModifyTime;
    public Long iIdentityFlag;
    public Long iRelayRoomId;

    /**
     * Used to resolve relations
     */
    public transient DaoSessionSys daoSession;

    /**
     * Used for active entity operations.
     */
    public transient AccountInfoDao myDao;

    /**
     * The userName value that accountHelpInfo was last loaded or set for. Null means nothing is
     * resolved, so the next getAccountHelpInfo call goes to the database.
     */
    public transient String accountHelpInfo__resolvedKey;


    /**
     * Starts detached: daoSession and myDao are null until __setDaoSession is called.
     */
    public AccountInfo() {
    }

    public AccountInfo(String userName) {
        this.userName = userName;
    }

    /**
     * Stores every argument as given and leaves the entity detached. The relation caches start
     * empty.
     */
    public AccountInfo(String userName, Long _id, String pcLinkId, String nickName, String bindMobile, Long status, Long bitFlag, Integer sex, Integer birthYear, Integer birthMonth, Integer birthDay, Long age, String pcSignature, String pcLanguage, String pcCountry, String pcProvince, String pcCity, String pcHeadImgMD5, String pcSmallHeadImgUrl, String pcBigHeadImgUrl, String pcOrgHeadImgUrl, String pcCoverImgMD5, String pcBigCoverImgUrl, String pcOrgCoverImgUrl, String pcVoiceUrl, Long switchStatus, String pcVKUid, String fBUserID, String pcGoogleId, String bindEmail, String PendingEmail, Integer regType, Long monitorFlag0, Long monitorFlag1, Long monitorFlag2, Long monitorFlag3, String pyInitial, String quanPin, String pcLiveNotice, String pcVKID, String pcVKNickName, String pcTWID, String pcTWNickName, Long iWGID, String pcWGNickName, String pcFBNickName, String pcGMNickName, Long iThirdAccountSwitch, String pcLivePreBroadCast, String pcTWScreenName, Long lastModifyTime, Long iIdentityFlag, Long iRelayRoomId) {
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
        this.lastModifyTime = lastModifyTime;
        this.iIdentityFlag = iIdentityFlag;
        this.iRelayRoomId = iRelayRoomId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSessionSys daoSession) {
        this.daoSession = daoSession;
        // A null session also nulls myDao, which detaches the entity, so later delete, refresh,
        // update and uncached relation loads throw DaoException.
        myDao = daoSession != null ? daoSession.getAccountInfoDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Fails with a DaoException on a detached entity, before myDao would be dereferenced.
        __throwIfDetached();
        // The cached accountHelpInfo and accountSettingList are left as they are after the row is
        // deleted.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        __throwIfDetached();
        // greenDAO's refresh reloads this entity's columns from the database, overwriting local
        // field changes. The relation caches are untouched.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    private void __throwIfDetached() {
        // Only myDao is checked. The relation getters depend on this check before they use
        // daoSession, which __setDaoSession assigns in the same call as myDao.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long get_id() {
        return _id == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getPcLinkId() {
        return pcLinkId;
    }

    public void setPcLinkId(String pcLinkId) {
        this.pcLinkId = pcLinkId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public Long getStatus() {
        // Like the other numeric getters here, returns 0 for a null field. A stored null therefore
        // cannot be told apart from 0 through this method.
        return status == null ? 0 : status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public Long getBitFlag() {
        return bitFlag == null ? 0 : bitFlag;
    }

    public void setBitFlag(Long bitFlag) {
        this.bitFlag = bitFlag;
    }

    public Integer getSex() {
        return sex == null ? 0 : sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getBirthYear() {
        return birthYear == null ? 0 : birthYear;
    }

    public void setBirthYear(Integer birthYear) {
        this.birthYear = birthYear;
    }

    public Integer getBirthMonth() {
        return birthMonth == null ? 0 : birthMonth;
    }

    public void setBirthMonth(Integer birthMonth) {
        this.birthMonth = birthMonth;
    }

    public Integer getBirthDay() {
        return birthDay == null ? 0 : birthDay;
    }

    public void setBirthDay(Integer birthDay) {
        this.birthDay = birthDay;
    }

    public Long getAge() {
        return age == null ? 0 : age;
    }

    public void setAge(Long age) {
        this.age = age;
    }

    public String getPcSignature() {
        return pcSignature;
    }

    public void setPcSignature(String pcSignature) {
        this.pcSignature = pcSignature;
    }

    public String getPcLanguage() {
        return pcLanguage;
    }

    public void setPcLanguage(String pcLanguage) {
        this.pcLanguage = pcLanguage;
    }

    public String getPcCountry() {
        return pcCountry;
    }

    public void setPcCountry(String pcCountry) {
        this.pcCountry = pcCountry;
    }

    public String getPcProvince() {
        return pcProvince;
    }

    public void setPcProvince(String pcProvince) {
        this.pcProvince = pcProvince;
    }

    public String getPcCity() {
        return pcCity;
    }

    public void setPcCity(String pcCity) {
        this.pcCity = pcCity;
    }

    public String getPcHeadImgMD5() {
        return pcHeadImgMD5;
    }

    public void setPcHeadImgMD5(String pcHeadImgMD5) {
        this.pcHeadImgMD5 = pcHeadImgMD5;
    }

    public String getPcSmallHeadImgUrl() {
        return pcSmallHeadImgUrl;
    }

    public void setPcSmallHeadImgUrl(String pcSmallHeadImgUrl) {
        this.pcSmallHeadImgUrl = pcSmallHeadImgUrl;
    }

    public String getPcBigHeadImgUrl() {
        return pcBigHeadImgUrl;
    }

    public void setPcBigHeadImgUrl(String pcBigHeadImgUrl) {
        this.pcBigHeadImgUrl = pcBigHeadImgUrl;
    }

    public String getPcOrgHeadImgUrl() {
        return pcOrgHeadImgUrl;
    }

    public void setPcOrgHeadImgUrl(String pcOrgHeadImgUrl) {
        this.pcOrgHeadImgUrl = pcOrgHeadImgUrl;
    }

    public String getPcCoverImgMD5() {
        return pcCoverImgMD5;
    }

    public void setPcCoverImgMD5(String pcCoverImgMD5) {
        this.pcCoverImgMD5 = pcCoverImgMD5;
    }

    public String getPcBigCoverImgUrl() {
        return pcBigCoverImgUrl;
    }

    public void setPcBigCoverImgUrl(String pcBigCoverImgUrl) {
        this.pcBigCoverImgUrl = pcBigCoverImgUrl;
    }

    public String getPcOrgCoverImgUrl() {
        return pcOrgCoverImgUrl;
    }

    public void setPcOrgCoverImgUrl(String pcOrgCoverImgUrl) {
        this.pcOrgCoverImgUrl = pcOrgCoverImgUrl;
    }

    public String getPcVoiceUrl() {
        return pcVoiceUrl;
    }

    public void setPcVoiceUrl(String pcVoiceUrl) {
        this.pcVoiceUrl = pcVoiceUrl;
    }

    public Long getSwitchStatus() {
        return switchStatus == null ? 0 : switchStatus;
    }

    public void setSwitchStatus(Long switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getPcVKUid() {
        return pcVKUid;
    }

    public void setPcVKUid(String pcVKUid) {
        this.pcVKUid = pcVKUid;
    }

    public String getFBUserID() {
        return fBUserID;
    }

    public void setFBUserID(String fBUserID) {
        this.fBUserID = fBUserID;
    }

    public String getPcGoogleId() {
        return pcGoogleId;
    }

    public void setPcGoogleId(String pcGoogleId) {
        this.pcGoogleId = pcGoogleId;
    }

    public String getBindEmail() {
        return bindEmail;
    }

    public void setBindEmail(String bindEmail) {
        this.bindEmail = bindEmail;
    }

    public String getPendingEmail() {
        return PendingEmail;
    }

    public void setPendingEmail(String PendingEmail) {
        this.PendingEmail = PendingEmail;
    }

    public Integer getRegType() {
        return regType == null ? 0 : regType;
    }

    public void setRegType(Integer regType) {
        this.regType = regType;
    }

    public Long getMonitorFlag0() {
        return monitorFlag0 == null ? 0 : monitorFlag0;
    }

    public void setMonitorFlag0(Long monitorFlag0) {
        this.monitorFlag0 = monitorFlag0;
    }

    public Long getMonitorFlag1() {
        return monitorFlag1 == null ? 0 : monitorFlag1;
    }

    public void setMonitorFlag1(Long monitorFlag1) {
        this.monitorFlag1 = monitorFlag1;
    }

    public Long getMonitorFlag2() {
        return monitorFlag2 == null ? 0 : monitorFlag2;
    }

    public void setMonitorFlag2(Long monitorFlag2) {
        this.monitorFlag2 = monitorFlag2;
    }

    public Long getMonitorFlag3() {
        return monitorFlag3 == null ? 0 : monitorFlag3;
    }

    public void setMonitorFlag3(Long monitorFlag3) {
        this.monitorFlag3 = monitorFlag3;
    }

    public String getPyInitial() {
        return pyInitial;
    }

    public void setPyInitial(String pyInitial) {
        this.pyInitial = pyInitial;
    }

    public String getQuanPin() {
        return quanPin;
    }

    public void setQuanPin(String quanPin) {
        this.quanPin = quanPin;
    }

    public String getPcLiveNotice() {
        return pcLiveNotice;
    }

    public void setPcLiveNotice(String pcLiveNotice) {
        this.pcLiveNotice = pcLiveNotice;
    }

    public String getPcVKID() {
        return pcVKID;
    }

    public void setPcVKID(String pcVKID) {
        this.pcVKID = pcVKID;
    }

    public String getPcVKNickName() {
        return pcVKNickName;
    }

    public void setPcVKNickName(String pcVKNickName) {
        this.pcVKNickName = pcVKNickName;
    }

    public String getPcTWID() {
        return pcTWID;
    }

    public void setPcTWID(String pcTWID) {
        this.pcTWID = pcTWID;
    }

    public String getPcTWNickName() {
        return pcTWNickName;
    }

    public void setPcTWNickName(String pcTWNickName) {
        this.pcTWNickName = pcTWNickName;
    }

    public Long getIWGID() {
        return iWGID == null ? 0 : iWGID;
    }

    public void setIWGID(Long iWGID) {
        this.iWGID = iWGID;
    }

    public String getPcWGNickName() {
        return pcWGNickName;
    }

    public void setPcWGNickName(String pcWGNickName) {
        this.pcWGNickName = pcWGNickName;
    }

    public String getPcFBNickName() {
        return pcFBNickName;
    }

    public void setPcFBNickName(String pcFBNickName) {
        this.pcFBNickName = pcFBNickName;
    }

    public String getPcGMNickName() {
        return pcGMNickName;
    }

    public void setPcGMNickName(String pcGMNickName) {
        this.pcGMNickName = pcGMNickName;
    }

    public Long getIThirdAccountSwitch() {
        return iThirdAccountSwitch == null ? 0 : iThirdAccountSwitch;
    }

    public void setIThirdAccountSwitch(Long iThirdAccountSwitch) {
        this.iThirdAccountSwitch = iThirdAccountSwitch;
    }

    public String getPcLivePreBroadCast() {
        return pcLivePreBroadCast;
    }

    public void setPcLivePreBroadCast(String pcLivePreBroadCast) {
        this.pcLivePreBroadCast = pcLivePreBroadCast;
    }

    public String getPcTWScreenName() {
        return pcTWScreenName;
    }

    public void setPcTWScreenName(String pcTWScreenName) {
        this.pcTWScreenName = pcTWScreenName;
    }

    public Long getLastModifyTime() {
        return lastModifyTime == null ? 0 : lastModifyTime;
    }

    public void setLastModifyTime(Long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public Long getIIdentityFlag() {
        return iIdentityFlag == null ? 0 : iIdentityFlag;
    }

    public void setIIdentityFlag(Long iIdentityFlag) {
        this.iIdentityFlag = iIdentityFlag;
    }

    public Long getIRelayRoomId() {
        return iRelayRoomId == null ? 0 : iRelayRoomId;
    }

    public void setIRelayRoomId(Long iRelayRoomId) {
        this.iRelayRoomId = iRelayRoomId;
    }

    /** To-one relationship, resolved on first access. */
    public AccountHelpInfo getAccountHelpInfo() {
        // Reads userName once, so the staleness check and the load use the same key even if
        // userName is changed meanwhile.
        String __key = this.userName;
        // Loads when nothing is resolved yet or userName has changed since. For example, resolved
        // key "a" with userName now "b" loads "b". If "b" is already resolved, the cached object
        // is returned.
        if (accountHelpInfo__resolvedKey == null || !accountHelpInfo__resolvedKey.equals(__key)) {
            // Checked only when a load is needed. A cached value is still returned from a detached
            // entity.
            __throwIfDetached();
            // The load runs outside the lock, so two threads can both load; the later assignment
            // wins.
            AccountHelpInfo accountHelpInfoNew = daoSession.getAccountHelpInfoDao().load(__key);
            // Assigns the object and its key together, so other synchronized code never sees one
            // updated without the other. A null result is cached too, which stops repeat queries
            // until the key changes or a reset.
            synchronized (this) {
                accountHelpInfo = accountHelpInfoNew;
            	accountHelpInfo__resolvedKey = __key;
            }
        }
        // Read outside the lock, so a concurrent setter may or may not be visible here.
        return accountHelpInfo;
    }

    /**
     * Public, so a direct write bypasses accountHelpInfo__resolvedKey. The getter may then replace
     * that value on its next load.
     */
    public AccountHelpInfo accountHelpInfo;

    /**
     * Null means not yet loaded. An empty list counts as loaded.
     */
    public List<AccountSetting> accountSettingList;

    public void setAccountHelpInfo(AccountHelpInfo accountHelpInfo) {
        synchronized (this) {
            this.accountHelpInfo = accountHelpInfo;
            // Copies the target's userName into this entity, so the link follows the object.
            // Passing null clears userName, and with it the cached key, so the next get goes back
            // to the database path.
            userName = accountHelpInfo == null ? null : accountHelpInfo.getUserName();
            // Marks the relation as resolved for the new key, so the getter returns this object
            // without a query.
            accountHelpInfo__resolvedKey = userName;
        }
    }

    /** Resets the to-one relationship, making the next get call load it again. */
    public synchronized void resetAccountHelpInfo() {
        // Clears only the key. The old object stays in accountHelpInfo until the next
        // getAccountHelpInfo call replaces it.
        accountHelpInfo__resolvedKey = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AccountSetting> getAccountSettingList() {
        // Only null triggers a query. A loaded empty list is kept and is not queried again.
        if (accountSettingList == null) {
            __throwIfDetached();
            // Uses userName as it is at call time. Later changes to userName do not refresh the
            // list without a reset.
            List<AccountSetting> accountSettingListNew = daoSession.getAccountSettingDao()._queryAccountInfo_AccountSettingList(userName);
            synchronized (this) {
                // Second check inside the lock: if another thread stored a list first, that list
                // is kept and this result is discarded, so concurrent first callers end up sharing
                // one list.
                if(accountSettingList == null) {
                    accountSettingList = accountSettingListNew;
                }
            }
        }
        // Returns the cached list itself, so changes made to it are visible to later callers but
        // are not persisted.
        return accountSettingList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAccountSettingList() {
        // The next getAccountSettingList call queries again, and a detached entity then throws.
        accountSettingList = null;
    }

}
