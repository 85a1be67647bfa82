/*
 * Maps AccountInfo objects to rows of a SQLite table through greenDAO, with the text user name as
 * primary key. The Properties ordinals, the CREATE TABLE column list, the bindValues parameter
 * positions and the readEntity cursor offsets all follow one 53-column order, so a column change
 * must be made in each of them. The table name sits in a static field that createTable and
 * dropTable can replace, and SQL built later from it, in every instance, uses the new name. Raw
 * updates run inside a session transaction and then clear the identity caches. Deep queries
 * left-join ACCOUNT_HELP_INFO on USER_NAME and fill both entities from one cursor row.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.AccountInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.text.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * Extends greenDAO's AbstractDao with String keys. The base class calls the overridden bind, read
 * and key methods while inserting, loading and updating. This class adds raw-SQL updates and
 * joined loads on top of those.
 */
public class AccountInfoDao extends AbstractDao<AccountInfo, String> {

    /**
     * Set only by the two-argument constructor and null after the one-argument one. attachEntity
     * hands it to each entity, and the deep-query methods use it to reach the AccountHelpInfo DAO,
     * so they need it set.
     */
    public DaoSessionSys daoSession;


    /**
     * Static and non-final, so one value is shared by every instance. createTable and dropTable
     * overwrite it when given a non-empty name. The index SQL, the DROP statement, getSelectDeep
     * and the log messages all read its current value.
     */
    public static String TABLENAME = "ACCOUNT_INFO";

    /**
     * Properties of entity AccountInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key, which is the fourth argument.
         * Each ordinal equals the zero-based column index used in readEntity and is one less than
         * the parameter position in bindValues, so UserName binds at 1 and is read at offset + 0.
         */
        public final static Property UserName = new Property(0, String.class, "userName", true, "USER_NAME");
        public final static Property _id = new Property(1, Long.class, "_id", false, "_ID");
        /**
         * PC_LINK_ID is the column indexed by the statement from
         * getIndex_IDX_ACCOUNT_INFO_PC_LINK_ID.
         */
        public final static Property PcLinkId = new Property(2, String.class, "pcLinkId", false, "PC_LINK_ID");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property BindMobile = new Property(4, String.class, "bindMobile", false, "BIND_MOBILE");
        public final static Property Status = new Property(5, Long.class, "status", false, "STATUS");
        public final static Property BitFlag = new Property(6, Long.class, "bitFlag", false, "BIT_FLAG");
        /**
         * Integer-typed properties such as this one live in INTEGER columns. They are bound with
         * bindLong after widening and read back with getInt, while the Long-typed ones are read
         * with getLong.
         */
        public final static Property Sex = new Property(7, Integer.class, "sex", false, "SEX");
        public final static Property BirthYear = new Property(8, Integer.class, "birthYear", false, "BIRTH_YEAR");
        public final static Property BirthMonth = new Property(9, Integer.class, "birthMonth", false, "BIRTH_MONTH");
        public final static Property BirthDay = new Property(10, Integer.class, "birthDay", false, "BIRTH_DAY");
        public final static Property Age = new Property(11, Long.class, "age", false, "AGE");
        public final static Property PcSignature = new Property(12, String.class, "pcSignature", false, "PC_SIGNATURE");
        public final static Property PcLanguage = new Property(13, String.class, "pcLanguage", false, "PC_LANGUAGE");
        public final static Property PcCountry = new Property(14, String.class, "pcCountry", false, "PC_COUNTRY");
        public final static Property PcProvince = new Property(15, String.class, "pcProvince", false, "PC_PROVINCE");
        public final static Property PcCity = new Property(16, String.class, "pcCity", false, "PC_CITY");
        public final static Property PcHeadImgMD5 = new Property(17, String.class, "pcHeadImgMD5", false, "PC_HEAD_IMG_MD5");
        public final static Property PcSmallHeadImgUrl = new Property(18, String.class, "pcSmallHeadImgUrl", false, "PC_SMALL_HEAD_IMG_URL");
        public final static Property PcBigHeadImgUrl = new Property(19, String.class, "pcBigHeadImgUrl", false, "PC_BIG_HEAD_IMG_URL");
        public final static Property PcOrgHeadImgUrl = new Property(20, String.class, "pcOrgHeadImgUrl", false, "PC_ORG_HEAD_IMG_URL");
        public final static Property PcCoverImgMD5 = new Property(21, String.class, "pcCoverImgMD5", false, "PC_COVER_IMG_MD5");
        public final static Property PcBigCoverImgUrl = new Property(22, String.class, "pcBigCoverImgUrl", false, "PC_BIG_COVER_IMG_URL");
        public final static Property PcOrgCoverImgUrl = new Property(23, String.class, "pcOrgCoverImgUrl", false, "PC_ORG_COVER_IMG_URL");
        public final static Property PcVoiceUrl = new Property(24, String.class, "pcVoiceUrl", false, "PC_VOICE_URL");
        public final static Property SwitchStatus = new Property(25, Long.class, "switchStatus", false, "SWITCH_STATUS");
        public final static Property PcVKUid = new Property(26, String.class, "pcVKUid", false, "PC_VKUID");
        public final static Property FBUserID = new Property(27, String.class, "fBUserID", false, "F_BUSER_ID");
        public final static Property PcGoogleId = new Property(28, String.class, "pcGoogleId", false, "PC_GOOGLE_ID");
        public final static Property BindEmail = new Property(29, String.class, "bindEmail", false, "BIND_EMAIL");
        public final static Property PendingEmail = new Property(30, String.class, "PendingEmail", false, "PENDING_EMAIL");
        public final static Property RegType = new Property(31, Integer.class, "regType", false, "REG_TYPE");
        public final static Property MonitorFlag0 = new Property(32, Long.class, "monitorFlag0", false, "MONITOR_FLAG0");
        public final static Property MonitorFlag1 = new Property(33, Long.class, "monitorFlag1", false, "MONITOR_FLAG1");
        public final static Property MonitorFlag2 = new Property(34, Long.class, "monitorFlag2", false, "MONITOR_FLAG2");
        public final static Property MonitorFlag3 = new Property(35, Long.class, "monitorFlag3", false, "MONITOR_FLAG3");
        public final static Property PyInitial = new Property(36, String.class, "pyInitial", false, "PY_INITIAL");
        public final static Property QuanPin = new Property(37, String.class, "quanPin", false, "QUAN_PIN");
        public final static Property PcLiveNotice = new Property(38, String.class, "pcLiveNotice", false, "PC_LIVE_NOTICE");
        public final static Property PcVKID = new Property(39, String.class, "pcVKID", false, "PC_VKID");
        public final static Property PcVKNickName = new Property(40, String.class, "pcVKNickName", false, "PC_VKNICK_NAME");
        public final static Property PcTWID = new Property(41, String.class, "pcTWID", false, "PC_TWID");
        public final static Property PcTWNickName = new Property(42, String.class, "pcTWNickName", false, "PC_TWNICK_NAME");
        public final static Property IWGID = new Property(43, Long.class, "iWGID", false, "I_WGID");
        public final static Property PcWGNickName = new Property(44, String.class, "pcWGNickName", false, "PC_WGNICK_NAME");
        public final static Property PcFBNickName = new Property(45, String.class, "pcFBNickName", false, "PC_FBNICK_NAME");
        public final static Property PcGMNickName = new Property(46, String.class, "pcGMNickName", false, "PC_GMNICK_NAME");
        public final static Property IThirdAccountSwitch = new Property(47, Long.class, "iThirdAccountSwitch", false, "I_THIRD_ACCOUNT_SWITCH");
        public final static Property PcLivePreBroadCast = new Property(48, String.class, "pcLivePreBroadCast", false, "PC_LIVE_PRE_BROAD_CAST");
        public final static Property PcTWScreenName = new Property(49, String.class, "pcTWScreenName", false, "PC_TWSCREEN_NAME");
        public final static Property LastModifyTime = new Property(50, Long.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property IIdentityFlag = new Property(51, Long.class, "iIdentityFlag", false, "I_IDENTITY_FLAG");
        /**
         * Ordinal 52 is the last, giving 53 columns. A property added after it needs ordinal 53, a
         * matching column at the end of getCreateTableSql, position 54 in both bindValues
         * overloads, and an offset + 53 read in both readEntity methods.
         */
        public final static Property IRelayRoomId = new Property(52, Long.class, "iRelayRoomId", false, "I_RELAY_ROOM_ID");
    }



    /**
     * Leaves daoSession null, and AbstractDao also gets no session. So entities are attached with
     * a null session, and neither the update methods, which call getSession(), nor the deep
     * queries, which need the AccountHelpInfo DAO, are usable with this constructor.
     */
    public AccountInfoDao(DaoConfig config) {
        super(config, null);
    }
    
    /**
     * Passes the session to AbstractDao, which keeps it for getSession() and callInTx in the
     * update methods. It also stores the session in the daoSession field, which entity attachment
     * and the joined loads use.
     */
    public AccountInfoDao(DaoConfig config, DaoSessionSys daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passes the current TABLENAME back to the three-argument form, which rewrites the field
        // with its own value and so leaves it unchanged.
        createTable(db, ifNotExists, TABLENAME);
    }

    /**
     * Creates the table and its PC_LINK_ID index under a given name. A non-empty name replaces the
     * static TABLENAME for the whole class, while null or an empty string keeps the current one.
     */
    public static void createTable(Database db, boolean ifNotExists, String userName) {
        if (!TextUtils.isEmpty(userName)) {
            TABLENAME = userName;
        }
        // The CREATE TABLE text is built from TABLENAME after the possible replacement, so the
        // table and the index below name the same table. The emptiness check only decides whether
        // execSQL is called.
        String sql = getCreateTableSql(ifNotExists, TABLENAME);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }

        // Runs after the table is created, since SQLite cannot index a table that does not exist.
        // With TABLENAME ACCOUNT_INFO the index is named IDX_ACCOUNT_INFO_PC_LINK_ID_ACCOUNT_INFO,
        // so each differently named table gets its own index name.
        sql = getIndex_IDX_ACCOUNT_INFO_PC_LINK_ID(ifNotExists);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passes the current name, leaving TABLENAME unchanged.
        dropTable(db, ifExists, TABLENAME);
    }

    /**
     * A non-empty name also replaces TABLENAME here, so later SQL built from the field in any
     * instance uses the name of the table just dropped.
     */
    public static void dropTable(Database db, boolean ifExists, String userName) {
        if (!TextUtils.isEmpty(userName)) {
            TABLENAME = userName;
        }
        // With ifExists true and name ACCOUNT_INFO this runs DROP TABLE IF EXISTS "ACCOUNT_INFO".
        // Without IF EXISTS, SQLite raises an error when the table is missing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    /**
     * Builds the statement from its argument only and never reads or writes TABLENAME. Columns
     * must stay in ordinal order: USER_NAME first as a non-null text primary key, then 52 nullable
     * columns, each INTEGER or TEXT to match its Property type. A second plain insert with the
     * same user name therefore fails the primary-key constraint.
     */
    public static String getCreateTableSql(boolean ifNotExists, String userName) {
        return StringUtils.concat("CREATE TABLE ", (ifNotExists ? "IF NOT EXISTS " : ""),
                "\"", userName, "\" (" +
                "\"USER_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: userName
                "\"_ID\" INTEGER," + // 1: _id
                "\"PC_LINK_ID\" TEXT," + // 2: pcLinkId
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"BIND_MOBILE\" TEXT," + // 4: bindMobile
                "\"STATUS\" INTEGER," + // 5: status
                "\"BIT_FLAG\" INTEGER," + // 6: bitFlag
                "\"SEX\" INTEGER," + // 7: sex
                "\"BIRTH_YEAR\" INTEGER," + // 8: birthYear
                "\"BIRTH_MONTH\" INTEGER," + // 9: birthMonth
                "\"BIRTH_DAY\" INTEGER," + // 10: birthDay
                "\"AGE\" INTEGER," + // 11: age
                "\"PC_SIGNATURE\" TEXT," + // 12: pcSignature
                "\"PC_LANGUAGE\" TEXT," + // 13: pcLanguage
                "\"PC_COUNTRY\" TEXT," + // 14: pcCountry
                "\"PC_PROVINCE\" TEXT," + // 15: pcProvince
                "\"PC_CITY\" TEXT," + // 16: pcCity
                "\"PC_HEAD_IMG_MD5\" TEXT," + // 17: pcHeadImgMD5
                "\"PC_SMALL_HEAD_IMG_URL\" TEXT," + // 18: pcSmallHeadImgUrl
                "\"PC_BIG_HEAD_IMG_URL\" TEXT," + // 19: pcBigHeadImgUrl
                "\"PC_ORG_HEAD_IMG_URL\" TEXT," + // 20: pcOrgHeadImgUrl
                "\"PC_COVER_IMG_MD5\" TEXT," + // 21: pcCoverImgMD5
                "\"PC_BIG_COVER_IMG_URL\" TEXT," + // 22: pcBigCoverImgUrl
                "\"PC_ORG_COVER_IMG_URL\" TEXT," + // 23: pcOrgCoverImgUrl
                "\"PC_VOICE_URL\" TEXT," + // 24: pcVoiceUrl
                "\"SWITCH_STATUS\" INTEGER," + // 25: switchStatus
                "\"PC_VKUID\" TEXT," + // 26: pcVKUid
                "\"F_BUSER_ID\" TEXT," + // 27: fBUserID
                "\"PC_GOOGLE_ID\" TEXT," + // 28: pcGoogleId
                "\"BIND_EMAIL\" TEXT," + // 29: bindEmail
                "\"PENDING_EMAIL\" TEXT," + // 30: PendingEmail
                "\"REG_TYPE\" INTEGER," + // 31: regType
                "\"MONITOR_FLAG0\" INTEGER," + // 32: monitorFlag0
                "\"MONITOR_FLAG1\" INTEGER," + // 33: monitorFlag1
                "\"MONITOR_FLAG2\" INTEGER," + // 34: monitorFlag2
                "\"MONITOR_FLAG3\" INTEGER," + // 35: monitorFlag3
                "\"PY_INITIAL\" TEXT," + // 36: pyInitial
                "\"QUAN_PIN\" TEXT," + // 37: quanPin
                "\"PC_LIVE_NOTICE\" TEXT," + // 38: pcLiveNotice
                "\"PC_VKID\" TEXT," + // 39: pcVKID
                "\"PC_VKNICK_NAME\" TEXT," + // 40: pcVKNickName
                "\"PC_TWID\" TEXT," + // 41: pcTWID
                "\"PC_TWNICK_NAME\" TEXT," + // 42: pcTWNickName
                "\"I_WGID\" INTEGER," + // 43: iWGID
                "\"PC_WGNICK_NAME\" TEXT," + // 44: pcWGNickName
                "\"PC_FBNICK_NAME\" TEXT," + // 45: pcFBNickName
                "\"PC_GMNICK_NAME\" TEXT," + // 46: pcGMNickName
                "\"I_THIRD_ACCOUNT_SWITCH\" INTEGER," + // 47: iThirdAccountSwitch
                "\"PC_LIVE_PRE_BROAD_CAST\" TEXT," + // 48: pcLivePreBroadCast
                "\"PC_TWSCREEN_NAME\" TEXT," + // 49: pcTWScreenName
                "\"LAST_MODIFY_TIME\" INTEGER," + // 50: lastModifyTime
                "\"I_IDENTITY_FLAG\" INTEGER," + // 51: iIdentityFlag
                "\"I_RELAY_ROOM_ID\" INTEGER" + // 52: iRelayRoomId
                ");");
    }

    /**
     * Unlike getCreateTableSql, this reads TABLENAME instead of taking a name, so the field must
     * be set first, as createTable does. Square brackets quote identifiers in SQLite. For
     * ACCOUNT_INFO with ifNotExists true, the result is CREATE INDEX IF NOT EXISTS
     * [IDX_ACCOUNT_INFO_PC_LINK_ID_ACCOUNT_INFO] ON [ACCOUNT_INFO] ("PC_LINK_ID");
     */
    public static String getIndex_IDX_ACCOUNT_INFO_PC_LINK_ID(boolean ifNotExists) {
        return StringUtils.appendToString(StringUtils.newBuilder("CREATE INDEX ", (ifNotExists ? "IF NOT EXISTS " : ""), "[IDX_ACCOUNT_INFO_PC_LINK_ID_")
                .append(TABLENAME).append("] ON ["), TABLENAME, "] (\"PC_LINK_ID\");");
    }

    /**
     * Fills the insert or update statement that AbstractDao prepares for this table. Each
     * parameter position is the Property ordinal plus one, because SQL parameters count from 1.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, AccountInfo entity) {
        // A null statement or entity returns without binding anything, leaving the statement as it
        // was.
        if (stmt == null || entity == null){return;}
        // Statements are reused, so the bindings are cleared first. Null fields are skipped below;
        // without this reset, a skipped field would keep the previous entity's value instead of
        // binding as SQL NULL.
        stmt.clearBindings();
 
        String userName = entity.getUserName();
        if (userName != null) {
            // Position 1 is USER_NAME. A null user name leaves the key unbound, which is NULL, and
            // the NOT NULL constraint from getCreateTableSql rejects the row.
            stmt.bindString(1, userName);
        }
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(2, _id);
        }
 
        String pcLinkId = entity.getPcLinkId();
        if (pcLinkId != null) {
            // PcLinkId has ordinal 2, so it goes to position 3; every later field follows the same
            // ordinal-plus-one rule.
            stmt.bindString(3, pcLinkId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String bindMobile = entity.getBindMobile();
        if (bindMobile != null) {
            stmt.bindString(5, bindMobile);
        }
 
        Long status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(6, status);
        }
 
        Long bitFlag = entity.getBitFlag();
        if (bitFlag != null) {
            stmt.bindLong(7, bitFlag);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            // DatabaseStatement has no int binder, so the Integer is unboxed and widened to long.
            // A value of 1 is stored as INTEGER 1 and read back with getInt.
            stmt.bindLong(8, sex);
        }
 
        Integer birthYear = entity.getBirthYear();
        if (birthYear != null) {
            stmt.bindLong(9, birthYear);
        }
 
        Integer birthMonth = entity.getBirthMonth();
        if (birthMonth != null) {
            stmt.bindLong(10, birthMonth);
        }
 
        Integer birthDay = entity.getBirthDay();
        if (birthDay != null) {
            stmt.bindLong(11, birthDay);
        }
 
        Long age = entity.getAge();
        if (age != null) {
            stmt.bindLong(12, age);
        }
 
        String pcSignature = entity.getPcSignature();
        if (pcSignature != null) {
            stmt.bindString(13, pcSignature);
        }
 
        String pcLanguage = entity.getPcLanguage();
        if (pcLanguage != null) {
            stmt.bindString(14, pcLanguage);
        }
 
        String pcCountry = entity.getPcCountry();
        if (pcCountry != null) {
            stmt.bindString(15, pcCountry);
        }
 
        String pcProvince = entity.getPcProvince();
        if (pcProvince != null) {
            stmt.bindString(16, pcProvince);
        }
 
        String pcCity = entity.getPcCity();
        if (pcCity != null) {
            stmt.bindString(17, pcCity);
        }
 
        String pcHeadImgMD5 = entity.getPcHeadImgMD5();
        if (pcHeadImgMD5 != null) {
            stmt.bindString(18, pcHeadImgMD5);
        }
 
        String pcSmallHeadImgUrl = entity.getPcSmallHeadImgUrl();
        if (pcSmallHeadImgUrl != null) {
            stmt.bindString(19, pcSmallHeadImgUrl);
        }
 
        String pcBigHeadImgUrl = entity.getPcBigHeadImgUrl();
        if (pcBigHeadImgUrl != null) {
            stmt.bindString(20, pcBigHeadImgUrl);
        }
 
        String pcOrgHeadImgUrl = entity.getPcOrgHeadImgUrl();
        if (pcOrgHeadImgUrl != null) {
            stmt.bindString(21, pcOrgHeadImgUrl);
        }
 
        String pcCoverImgMD5 = entity.getPcCoverImgMD5();
        if (pcCoverImgMD5 != null) {
            stmt.bindString(22, pcCoverImgMD5);
        }
 
        String pcBigCoverImgUrl = entity.getPcBigCoverImgUrl();
        if (pcBigCoverImgUrl != null) {
            stmt.bindString(23, pcBigCoverImgUrl);
        }
 
        String pcOrgCoverImgUrl = entity.getPcOrgCoverImgUrl();
        if (pcOrgCoverImgUrl != null) {
            stmt.bindString(24, pcOrgCoverImgUrl);
        }
 
        String pcVoiceUrl = entity.getPcVoiceUrl();
        if (pcVoiceUrl != null) {
            stmt.bindString(25, pcVoiceUrl);
        }
 
        Long switchStatus = entity.getSwitchStatus();
        if (switchStatus != null) {
            stmt.bindLong(26, switchStatus);
        }
 
        String pcVKUid = entity.getPcVKUid();
        if (pcVKUid != null) {
            stmt.bindString(27, pcVKUid);
        }
 
        String fBUserID = entity.getFBUserID();
        if (fBUserID != null) {
            stmt.bindString(28, fBUserID);
        }
 
        String pcGoogleId = entity.getPcGoogleId();
        if (pcGoogleId != null) {
            stmt.bindString(29, pcGoogleId);
        }
 
        String bindEmail = entity.getBindEmail();
        if (bindEmail != null) {
            stmt.bindString(30, bindEmail);
        }
 
        String PendingEmail = entity.getPendingEmail();
        if (PendingEmail != null) {
            // The local variable keeps the capitalised property name PendingEmail; its ordinal is
            // 30, so it binds at position 31.
            stmt.bindString(31, PendingEmail);
        }
 
        Integer regType = entity.getRegType();
        if (regType != null) {
            stmt.bindLong(32, regType);
        }
 
        Long monitorFlag0 = entity.getMonitorFlag0();
        if (monitorFlag0 != null) {
            stmt.bindLong(33, monitorFlag0);
        }
 
        Long monitorFlag1 = entity.getMonitorFlag1();
        if (monitorFlag1 != null) {
            stmt.bindLong(34, monitorFlag1);
        }
 
        Long monitorFlag2 = entity.getMonitorFlag2();
        if (monitorFlag2 != null) {
            stmt.bindLong(35, monitorFlag2);
        }
 
        Long monitorFlag3 = entity.getMonitorFlag3();
        if (monitorFlag3 != null) {
            stmt.bindLong(36, monitorFlag3);
        }
 
        String pyInitial = entity.getPyInitial();
        if (pyInitial != null) {
            stmt.bindString(37, pyInitial);
        }
 
        String quanPin = entity.getQuanPin();
        if (quanPin != null) {
            stmt.bindString(38, quanPin);
        }
 
        String pcLiveNotice = entity.getPcLiveNotice();
        if (pcLiveNotice != null) {
            stmt.bindString(39, pcLiveNotice);
        }
 
        String pcVKID = entity.getPcVKID();
        if (pcVKID != null) {
            stmt.bindString(40, pcVKID);
        }
 
        String pcVKNickName = entity.getPcVKNickName();
        if (pcVKNickName != null) {
            stmt.bindString(41, pcVKNickName);
        }
 
        String pcTWID = entity.getPcTWID();
        if (pcTWID != null) {
            stmt.bindString(42, pcTWID);
        }
 
        String pcTWNickName = entity.getPcTWNickName();
        if (pcTWNickName != null) {
            stmt.bindString(43, pcTWNickName);
        }
 
        Long iWGID = entity.getIWGID();
        if (iWGID != null) {
            stmt.bindLong(44, iWGID);
        }
 
        String pcWGNickName = entity.getPcWGNickName();
        if (pcWGNickName != null) {
            stmt.bindString(45, pcWGNickName);
        }
 
        String pcFBNickName = entity.getPcFBNickName();
        if (pcFBNickName != null) {
            stmt.bindString(46, pcFBNickName);
        }
 
        String pcGMNickName = entity.getPcGMNickName();
        if (pcGMNickName != null) {
            stmt.bindString(47, pcGMNickName);
        }
 
        Long iThirdAccountSwitch = entity.getIThirdAccountSwitch();
        if (iThirdAccountSwitch != null) {
            stmt.bindLong(48, iThirdAccountSwitch);
        }
 
        String pcLivePreBroadCast = entity.getPcLivePreBroadCast();
        if (pcLivePreBroadCast != null) {
            stmt.bindString(49, pcLivePreBroadCast);
        }
 
        String pcTWScreenName = entity.getPcTWScreenName();
        if (pcTWScreenName != null) {
            stmt.bindString(50, pcTWScreenName);
        }
 
        Long lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindLong(51, lastModifyTime);
        }
 
        Long iIdentityFlag = entity.getIIdentityFlag();
        if (iIdentityFlag != null) {
            stmt.bindLong(52, iIdentityFlag);
        }
 
        Long iRelayRoomId = entity.getIRelayRoomId();
        if (iRelayRoomId != null) {
            // Position 53 is the last parameter, matching the 53 columns of the table.
            stmt.bindLong(53, iRelayRoomId);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but for a raw Android SQLiteStatement.
     * Both overloads must list identical positions, or rows written through one path would put
     * values in different columns than the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AccountInfo entity) {
        if (stmt == null || entity == null){return;}
        // Reset for the same reason as in the other overload: skipped null fields must bind as
        // NULL rather than keep values from the previous entity.
        stmt.clearBindings();
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(1, userName);
        }
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(2, _id);
        }
 
        String pcLinkId = entity.getPcLinkId();
        if (pcLinkId != null) {
            stmt.bindString(3, pcLinkId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String bindMobile = entity.getBindMobile();
        if (bindMobile != null) {
            stmt.bindString(5, bindMobile);
        }
 
        Long status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(6, status);
        }
 
        Long bitFlag = entity.getBitFlag();
        if (bitFlag != null) {
            stmt.bindLong(7, bitFlag);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(8, sex);
        }
 
        Integer birthYear = entity.getBirthYear();
        if (birthYear != null) {
            stmt.bindLong(9, birthYear);
        }
 
        Integer birthMonth = entity.getBirthMonth();
        if (birthMonth != null) {
            stmt.bindLong(10, birthMonth);
        }
 
        Integer birthDay = entity.getBirthDay();
        if (birthDay != null) {
            stmt.bindLong(11, birthDay);
        }
 
        Long age = entity.getAge();
        if (age != null) {
            stmt.bindLong(12, age);
        }
 
        String pcSignature = entity.getPcSignature();
        if (pcSignature != null) {
            stmt.bindString(13, pcSignature);
        }
 
        String pcLanguage = entity.getPcLanguage();
        if (pcLanguage != null) {
            stmt.bindString(14, pcLanguage);
        }
 
        String pcCountry = entity.getPcCountry();
        if (pcCountry != null) {
            stmt.bindString(15, pcCountry);
        }
 
        String pcProvince = entity.getPcProvince();
        if (pcProvince != null) {
            stmt.bindString(16, pcProvince);
        }
 
        String pcCity = entity.getPcCity();
        if (pcCity != null) {
            stmt.bindString(17, pcCity);
        }
 
        String pcHeadImgMD5 = entity.getPcHeadImgMD5();
        if (pcHeadImgMD5 != null) {
            stmt.bindString(18, pcHeadImgMD5);
        }
 
        String pcSmallHeadImgUrl = entity.getPcSmallHeadImgUrl();
        if (pcSmallHeadImgUrl != null) {
            stmt.bindString(19, pcSmallHeadImgUrl);
        }
 
        String pcBigHeadImgUrl = entity.getPcBigHeadImgUrl();
        if (pcBigHeadImgUrl != null) {
            stmt.bindString(20, pcBigHeadImgUrl);
        }
 
        String pcOrgHeadImgUrl = entity.getPcOrgHeadImgUrl();
        if (pcOrgHeadImgUrl != null) {
            stmt.bindString(21, pcOrgHeadImgUrl);
        }
 
        String pcCoverImgMD5 = entity.getPcCoverImgMD5();
        if (pcCoverImgMD5 != null) {
            stmt.bindString(22, pcCoverImgMD5);
        }
 
        String pcBigCoverImgUrl = entity.getPcBigCoverImgUrl();
        if (pcBigCoverImgUrl != null) {
            stmt.bindString(23, pcBigCoverImgUrl);
        }
 
        String pcOrgCoverImgUrl = entity.getPcOrgCoverImgUrl();
        if (pcOrgCoverImgUrl != null) {
            stmt.bindString(24, pcOrgCoverImgUrl);
        }
 
        String pcVoiceUrl = entity.getPcVoiceUrl();
        if (pcVoiceUrl != null) {
            stmt.bindString(25, pcVoiceUrl);
        }
 
        Long switchStatus = entity.getSwitchStatus();
        if (switchStatus != null) {
            stmt.bindLong(26, switchStatus);
        }
 
        String pcVKUid = entity.getPcVKUid();
        if (pcVKUid != null) {
            stmt.bindString(27, pcVKUid);
        }
 
        String fBUserID = entity.getFBUserID();
        if (fBUserID != null) {
            stmt.bindString(28, fBUserID);
        }
 
        String pcGoogleId = entity.getPcGoogleId();
        if (pcGoogleId != null) {
            stmt.bindString(29, pcGoogleId);
        }
 
        String bindEmail = entity.getBindEmail();
        if (bindEmail != null) {
            stmt.bindString(30, bindEmail);
        }
 
        String PendingEmail = entity.getPendingEmail();
        if (PendingEmail != null) {
            stmt.bindString(31, PendingEmail);
        }
 
        Integer regType = entity.getRegType();
        if (regType != null) {
            stmt.bindLong(32, regType);
        }
 
        Long monitorFlag0 = entity.getMonitorFlag0();
        if (monitorFlag0 != null) {
            stmt.bindLong(33, monitorFlag0);
        }
 
        Long monitorFlag1 = entity.getMonitorFlag1();
        if (monitorFlag1 != null) {
            stmt.bindLong(34, monitorFlag1);
        }
 
        Long monitorFlag2 = entity.getMonitorFlag2();
        if (monitorFlag2 != null) {
            stmt.bindLong(35, monitorFlag2);
        }
 
        Long monitorFlag3 = entity.getMonitorFlag3();
        if (monitorFlag3 != null) {
            stmt.bindLong(36, monitorFlag3);
        }
 
        String pyInitial = entity.getPyInitial();
        if (pyInitial != null) {
            stmt.bindString(37, pyInitial);
        }
 
        String quanPin = entity.getQuanPin();
        if (quanPin != null) {
            stmt.bindString(38, quanPin);
        }
 
        String pcLiveNotice = entity.getPcLiveNotice();
        if (pcLiveNotice != null) {
            stmt.bindString(39, pcLiveNotice);
        }
 
        String pcVKID = entity.getPcVKID();
        if (pcVKID != null) {
            stmt.bindString(40, pcVKID);
        }
 
        String pcVKNickName = entity.getPcVKNickName();
        if (pcVKNickName != null) {
            stmt.bindString(41, pcVKNickName);
        }
 
        String pcTWID = entity.getPcTWID();
        if (pcTWID != null) {
            stmt.bindString(42, pcTWID);
        }
 
        String pcTWNickName = entity.getPcTWNickName();
        if (pcTWNickName != null) {
            stmt.bindString(43, pcTWNickName);
        }
 
        Long iWGID = entity.getIWGID();
        if (iWGID != null) {
            stmt.bindLong(44, iWGID);
        }
 
        String pcWGNickName = entity.getPcWGNickName();
        if (pcWGNickName != null) {
            stmt.bindString(45, pcWGNickName);
        }
 
        String pcFBNickName = entity.getPcFBNickName();
        if (pcFBNickName != null) {
            stmt.bindString(46, pcFBNickName);
        }
 
        String pcGMNickName = entity.getPcGMNickName();
        if (pcGMNickName != null) {
            stmt.bindString(47, pcGMNickName);
        }
 
        Long iThirdAccountSwitch = entity.getIThirdAccountSwitch();
        if (iThirdAccountSwitch != null) {
            stmt.bindLong(48, iThirdAccountSwitch);
        }
 
        String pcLivePreBroadCast = entity.getPcLivePreBroadCast();
        if (pcLivePreBroadCast != null) {
            stmt.bindString(49, pcLivePreBroadCast);
        }
 
        String pcTWScreenName = entity.getPcTWScreenName();
        if (pcTWScreenName != null) {
            stmt.bindString(50, pcTWScreenName);
        }
 
        Long lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindLong(51, lastModifyTime);
        }
 
        Long iIdentityFlag = entity.getIIdentityFlag();
        if (iIdentityFlag != null) {
            stmt.bindLong(52, iIdentityFlag);
        }
 
        Long iRelayRoomId = entity.getIRelayRoomId();
        if (iRelayRoomId != null) {
            stmt.bindLong(53, iRelayRoomId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the primary key, USER_NAME, from the first column of this entity's block;
        // offset is where that block starts in the row. A NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AccountInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 53 columns starting at offset, where column offset + i
        // holds the property with ordinal i; with offset 0, nickName comes from column 3.
        // Arguments must follow the AccountInfo constructor's parameter order, and each SQL NULL
        // becomes a null wrapper rather than 0 or an empty string.
        AccountInfo entity = new AccountInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userName
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // _id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pcLinkId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bindMobile
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // bitFlag
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // sex
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // birthYear
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // birthMonth
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // birthDay
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // age
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pcSignature
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pcLanguage
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pcCountry
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pcProvince
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // pcCity
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // pcHeadImgMD5
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // pcSmallHeadImgUrl
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // pcBigHeadImgUrl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // pcOrgHeadImgUrl
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // pcCoverImgMD5
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // pcBigCoverImgUrl
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // pcOrgCoverImgUrl
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // pcVoiceUrl
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // switchStatus
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // pcVKUid
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // fBUserID
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // pcGoogleId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // bindEmail
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // PendingEmail
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // regType
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // monitorFlag0
            cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33), // monitorFlag1
            cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34), // monitorFlag2
            cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35), // monitorFlag3
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // pyInitial
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // quanPin
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // pcLiveNotice
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // pcVKID
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // pcVKNickName
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // pcTWID
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // pcTWNickName
            cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43), // iWGID
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // pcWGNickName
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // pcFBNickName
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // pcGMNickName
            cursor.isNull(offset + 47) ? null : cursor.getLong(offset + 47), // iThirdAccountSwitch
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // pcLivePreBroadCast
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // pcTWScreenName
            cursor.isNull(offset + 50) ? null : cursor.getLong(offset + 50), // lastModifyTime
            cursor.isNull(offset + 51) ? null : cursor.getLong(offset + 51), // iIdentityFlag
            cursor.isNull(offset + 52) ? null : cursor.getLong(offset + 52) // iRelayRoomId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AccountInfo entity, int offset) {
        // Overwrites every field of an existing entity from the same 53 columns. A column that is
        // NULL in the row sets the field to null rather than keeping its old value; offsets follow
        // the same rule as the other readEntity.
        entity.setUserName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.set_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPcLinkId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBindMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setBitFlag(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSex(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setBirthYear(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setBirthMonth(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setBirthDay(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setAge(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setPcSignature(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPcLanguage(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPcCountry(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPcProvince(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPcCity(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPcHeadImgMD5(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPcSmallHeadImgUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPcBigHeadImgUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPcOrgHeadImgUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPcCoverImgMD5(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPcBigCoverImgUrl(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPcOrgCoverImgUrl(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPcVoiceUrl(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSwitchStatus(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setPcVKUid(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setFBUserID(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPcGoogleId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBindEmail(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPendingEmail(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setRegType(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setMonitorFlag0(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setMonitorFlag1(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        entity.setMonitorFlag2(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
        entity.setMonitorFlag3(cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35));
        entity.setPyInitial(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setQuanPin(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setPcLiveNotice(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setPcVKID(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setPcVKNickName(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setPcTWID(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setPcTWNickName(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setIWGID(cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43));
        entity.setPcWGNickName(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setPcFBNickName(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setPcGMNickName(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setIThirdAccountSwitch(cursor.isNull(offset + 47) ? null : cursor.getLong(offset + 47));
        entity.setPcLivePreBroadCast(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setPcTWScreenName(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setLastModifyTime(cursor.isNull(offset + 50) ? null : cursor.getLong(offset + 50));
        entity.setIIdentityFlag(cursor.isNull(offset + 51) ? null : cursor.getLong(offset + 51));
        entity.setIRelayRoomId(cursor.isNull(offset + 52) ? null : cursor.getLong(offset + 52));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(AccountInfo entity, long rowId) {
        // The row id from SQLite is ignored because the key is the text user name the entity
        // already holds. That name is returned as the key for the newly inserted entity.
        return entity.getUserName();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(AccountInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUserName();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final void attachEntity(AccountInfo entity) {
        // Hands each attached entity the session in daoSession, including entities loaded through
        // loadCurrent in the deep loads. That session is null when the one-argument constructor
        // was used.
        entity.__setDaoSession(this.daoSession);
    }


    @Override
    public boolean hasKey(AccountInfo entity) {
        // Reports whether the user-name key is set. Unlike getKey, it dereferences the entity
        // directly, so callers must pass a non-null entity.
        return null != entity.getUserName();
    }


    /**
     * Executes one arbitrary SQL statement inside a session transaction. It returns 0 when the
     * statement ran and -1 when it threw; the number of rows the statement changed is not
     * reported.
     */
    public int update(String sql) {
        int lastRowId = 0;
        try {
            // callInTx begins a transaction, runs the callable and commits only if call returns
            // normally. An exception from execSQL therefore ends the transaction without commit
            // and reaches the catch below.
            lastRowId = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    getSQLiteDatabase().execSQL(sql);
                    // This constant 0 is what the caller receives on success, whatever the
                    // statement changed.
                    return 0;
                }
            });

        } catch (Exception e) {
            // -1 marks failure; StringUtils.logException records the table name, the SQL text and
            // the exception.
            lastRowId = -1;
            StringBuilder builder = StringUtils.newBuilder("updateException '");
            StringUtils.append(builder, TABLENAME, "' sql = '", sql, "'  ; e.getMessage = ");
            StringUtils.logException(e, builder, TABLENAME);
        }
        // Raw SQL bypasses the identity caches, so any cached entity may now differ from its row.
        // The caches are cleared even after a failure, and the next load builds fresh objects.
        refresh();
        return lastRowId;
    }

    /**
     * Runs SQLiteDatabase.update with the given values and filter inside a session transaction.
     * whereArgs fill the ? marks in where in order, so where USER_NAME=? with one name touches at
     * most one row, since USER_NAME is the primary key; a null where matches every row.
     */
    public int update(final ContentValues cValues, final String where, final String[] whereArgs){
        int lastRowId = 0;
        try {
            lastRowId = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    // The table name comes from getTablename(), the name held in this DAO's
                    // config, while the failure log below names the static TABLENAME.
                    final String tableName = getTablename();
                    // Returns the number of rows SQLiteDatabase.update changed; it is 0 when none
                    // matched, and -1 when an exception was logged below. The table is whatever
                    // getTablename() reports for this DAO.
                    return getSQLiteDatabase().update(tableName, cValues, where, whereArgs);
                }
            });

        } catch (Exception e) {
            // An exception from the update ends the transaction without commit in callInTx and
            // turns the result into -1.
            lastRowId = -1;
            StringUtils.logException(StringUtils.newBuilder("updateException '"), TABLENAME, "' e.getMessage = ", e, TABLENAME);
        }
        // Caches are cleared in every case for the same reason as in update(String): cached
        // entities may no longer match their rows.
        refresh();
        return lastRowId;
    }

    public SQLiteDatabase getSQLiteDatabase() {
        // Unwraps greenDAO's Database into the Android SQLiteDatabase for calls that need the
        // platform API. The cast throws ClassCastException when the raw database is of another
        // type.
        return (SQLiteDatabase) getDatabase().getRawDatabase();
    }

    /**
     * Empties both identity caches kept by AbstractDao, so entities loaded afterwards are read
     * from their rows rather than returned from memory. Either cache may be absent, hence the null
     * checks.
     */
    public void refresh(){
        if(identityScope != null) {
            identityScope.clear();
        }
        if(identityScopeLong != null) {
            identityScopeLong.clear();
        }
    }

    /**
     * Cached text of the joined SELECT built by getSelectDeep; it is null until the first call.
     */
    public String selectDeep;

    /**
     * Returns a SELECT of all AccountInfo columns aliased T followed by all AccountHelpInfo
     * columns aliased T0. The text ends in a space so that a WHERE clause can be appended
     * directly.
     */
    public String getSelectDeep() {
        // The statement is cached in selectDeep and rebuilt when TABLENAME has changed since it
        // was built. It needs a non-null daoSession, so only a DAO made with the two-argument
        // constructor can build it.
        if (selectDeep == null || !selectDeep.contains(" FROM \"" + TABLENAME + "\" T ")) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // AccountInfo columns come first, so they occupy cursor positions 0 to 52;
            // loadCurrentDeep relies on this when it reads this entity at offset 0.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // AccountHelpInfo columns follow from position 53 onward. loadCurrentDeep finds that
            // starting position from getAllColumns().length.
            SqlUtils.appendColumns(builder, "T0", daoSession.getAccountHelpInfoDao().getAllColumns());
            builder.append(" FROM \"").append(TABLENAME).append("\" T");
            // A LEFT JOIN keeps an account even when no ACCOUNT_HELP_INFO row shares its
            // USER_NAME; the T0 columns are then NULL. The joined table name is fixed here, while
            // the main table follows TABLENAME.
            builder.append(" LEFT JOIN ACCOUNT_HELP_INFO T0 ON T.\"USER_NAME\"=T0.\"USER_NAME\"");
            // This trailing space separates the ON condition from the WHERE text that loadDeep and
            // queryDeep append directly. Without it the clause would end in "USER_NAME"WHERE.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public AccountInfo loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the AccountInfo part starting at column 0 through AbstractDao.loadCurrent, which
        // may return an entity already held in the identity scope. lock tells it whether to take
        // the scope's lock itself.
        AccountInfo entity = loadCurrent(cursor, 0, lock);
        // The helper entity starts right after this entity's columns; with 53 columns here, its
        // first column is at position 53.
        int offset = getAllColumns().length;

        // loadCurrentOther reads the AccountHelpInfo part through that DAO at the computed offset,
        // and the result is stored on the account.
        entity.setAccountHelpInfo(loadCurrentOther(daoSession.getAccountHelpInfoDao(), cursor, offset));

        return entity;
    }    

    /**
     * Loads one account with its joined AccountHelpInfo by user name. It returns null for a null
     * key or when no row matches.
     */
    public AccountInfo loadDeep(String key) {
        // Throws unless the DAO has exactly one primary-key column, since the WHERE clause below
        // compares a single column to a single value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        // WHERE lands after the trailing space of the deep SELECT. appendColumnsEqValue then adds
        // T."USER_NAME"=? for the one key column.
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The user-name key is bound to the single placeholder that appendColumnsEqValue adds
        // for the primary-key column.
        String[] keyArray = new String[] { key.toString() };
        // db is the greenDAO Database held by AbstractDao, so this query goes through the same
        // database as the rest of the DAO.
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // An empty cursor means no account has this key.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // More than one row is rejected, and the message reports the row count. USER_NAME
                // is the primary key, so a second row can only come from the LEFT JOIN, when
                // several ACCOUNT_HELP_INFO rows share the user name.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load runs outside any batch that already holds the
            // identity-scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closing in finally releases the cursor on the null return, the exception and the
            // normal return alike.
            cursor.close();
        }
    }
    
    
    /** Reads all available rows from the given cursor and returns a list of new AccountInfo objects. */
    public List<AccountInfo> loadAllDeepFromCursor(Cursor cursor) {
        // The row count sizes the list. An empty cursor yields an empty list, because moveToFirst
        // fails and the loop never runs.
        int count = cursor.getCount();
        List<AccountInfo> list = new ArrayList<AccountInfo>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and room is reserved for count
            // entries. Each row is then loaded with lock false instead of taking the lock per row.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Each cursor row adds one element, so an account whose join produced two rows
                    // appears twice in the list.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps an exception while reading a row from leaving the
                // scope locked for other callers.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    public List<AccountInfo> loadDeepAllAndCloseCursor(Cursor cursor) {
        // Closes the cursor whether loading succeeds or throws, so callers must not use it
        // afterwards.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<AccountInfo> queryDeep(String where, String... selectionArg) {
        // where is appended right after the deep SELECT, so it must begin with a clause keyword,
        // for example WHERE T.NICK_NAME=? with one argument. Columns need the T or T0 alias, and
        // selectionArg fills the ? marks in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
