/*
 * Maps ChallengeInfoEntity objects to and from the rows of one SQLite table under greenDAO's
 * AbstractDao, using the primary key Long id. A single column order, indices 0 to 38, is shared by
 * the Properties list, the CREATE TABLE text, the statement binding (index plus one) and the
 * cursor reads (offset plus index), so all four must change together. The static TABLENAME is
 * shared state: the table-creating and table-dropping methods can overwrite it, and the update
 * methods use it in their log messages. Both update methods run raw SQLite work inside the
 * session's transaction and then clear the identity caches, so entities cached before the change
 * are not returned afterwards.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChallengeInfoEntity;

import java.util.concurrent.Callable;

import app.text.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "CHALLENGE_INFO_ENTITY".
*/
public class ChallengeInfoEntityDao extends AbstractDao<ChallengeInfoEntity, Long> {

    /**
     * Non-final and static, so a non-empty name passed to createTable or dropTable replaces it for
     * every instance of this DAO in the process. The table the base class works on comes from the
     * DaoConfig, not from this field.
     */
    public static String TABLENAME = "CHALLENGE_INFO_ENTITY";
    /**
     * Properties of entity ChallengeInfoEntity.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position in the CREATE TABLE list and in cursor reads.
         * Id is the only entry marked as primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared Integer, stored in an INTEGER column and bound with bindLong through widening.
         * The same holds for IImgCount at ordinal 13.
         */
        public final static Property IDataType = new Property(1, Integer.class, "iDataType", false, "I_DATA_TYPE");
        public final static Property LlId = new Property(2, String.class, "llId", false, "LL_ID");
        public final static Property PcUsername = new Property(3, String.class, "pcUsername", false, "PC_USERNAME");
        public final static Property PcNickname = new Property(4, String.class, "pcNickname", false, "PC_NICKNAME");
        public final static Property PcHeadImg = new Property(5, String.class, "pcHeadImg", false, "PC_HEAD_IMG");
        public final static Property ICreateTime = new Property(6, Long.class, "iCreateTime", false, "I_CREATE_TIME");
        public final static Property IIdentityFlag = new Property(7, Long.class, "iIdentityFlag", false, "I_IDENTITY_FLAG");
        public final static Property PcTitle = new Property(8, String.class, "pcTitle", false, "PC_TITLE");
        public final static Property PcContent = new Property(9, String.class, "pcContent", false, "PC_CONTENT");
        public final static Property ILiveRoomId = new Property(10, Long.class, "iLiveRoomId", false, "I_LIVE_ROOM_ID");
        public final static Property IShowId = new Property(11, Long.class, "iShowId", false, "I_SHOW_ID");
        public final static Property IVideoId = new Property(12, Long.class, "iVideoId", false, "I_VIDEO_ID");
        public final static Property IImgCount = new Property(13, Integer.class, "iImgCount", false, "I_IMG_COUNT");
        public final static Property PtImgList = new Property(14, String.class, "ptImgList", false, "PT_IMG_LIST");
        public final static Property IGameId = new Property(15, Long.class, "iGameId", false, "I_GAME_ID");
        public final static Property PcGameName = new Property(16, String.class, "pcGameName", false, "PC_GAME_NAME");
        public final static Property PcLang = new Property(17, String.class, "pcLang", false, "PC_LANG");
        public final static Property IObjectType = new Property(18, Long.class, "iObjectType", false, "I_OBJECT_TYPE");
        public final static Property IReservationNum = new Property(19, Long.class, "iReservationNum", false, "I_RESERVATION_NUM");
        public final static Property ICollectPeriod = new Property(20, Long.class, "iCollectPeriod", false, "I_COLLECT_PERIOD");
        public final static Property IChallengeStatus = new Property(21, Long.class, "iChallengeStatus", false, "I_CHALLENGE_STATUS");
        public final static Property IOrderedNum = new Property(22, Long.class, "iOrderedNum", false, "I_ORDERED_NUM");
        public final static Property IOpenTime = new Property(23, Long.class, "iOpenTime", false, "I_OPEN_TIME");
        public final static Property IOrderCompleteTime = new Property(24, Long.class, "iOrderCompleteTime", false, "I_ORDER_COMPLETE_TIME");
        public final static Property ITotalChallengeStep = new Property(25, Long.class, "iTotalChallengeStep", false, "I_TOTAL_CHALLENGE_STEP");
        public final static Property ICurChallengeStep = new Property(26, Long.class, "iCurChallengeStep", false, "I_CUR_CHALLENGE_STEP");
        /**
         * DScore is the only floating-point property: a REAL column bound with bindDouble and read
         * with getDouble at ordinal 27.
         */
        public final static Property DScore = new Property(27, Double.class, "dScore", false, "D_SCORE");
        public final static Property ITagCount = new Property(28, Long.class, "iTagCount", false, "I_TAG_COUNT");
        public final static Property PtTagList = new Property(29, String.class, "ptTagList", false, "PT_TAG_LIST");
        public final static Property IModOpenTimeTimes = new Property(30, Long.class, "iModOpenTimeTimes", false, "I_MOD_OPEN_TIME_TIMES");
        public final static Property ICommentCount = new Property(31, Long.class, "iCommentCount", false, "I_COMMENT_COUNT");
        public final static Property IOrderFlag = new Property(32, Long.class, "iOrderFlag", false, "I_ORDER_FLAG");
        public final static Property IFollowed = new Property(33, Long.class, "iFollowed", false, "I_FOLLOWED");
        public final static Property IAnchorLevel = new Property(34, Long.class, "iAnchorLevel", false, "I_ANCHOR_LEVEL");
        public final static Property IStarRatingCount = new Property(35, Long.class, "iStarRatingCount", false, "I_STAR_RATING_COUNT");
        public final static Property PiStarRatingList = new Property(36, String.class, "piStarRatingList", false, "PI_STAR_RATING_LIST");
        public final static Property IShareCount = new Property(37, Long.class, "iShareCount", false, "I_SHARE_COUNT");
        /**
         * Ordinal 38 is the last one, so the table has 39 columns and the highest bind index in
         * bindValues is 39.
         */
        public final static Property PcGameIcon = new Property(38, String.class, "pcGameIcon", false, "PC_GAME_ICON");
    }


    /**
     * Without a session, update(String) and update(ContentValues, ...) cannot start a transaction
     * and return -1.
     */
    public ChallengeInfoEntityDao(DaoConfig config) {
        // Passing a null session leaves getSession() without a session, so the update methods
        // cannot run their transaction.
        super(config, null);
    }
    
    /**
     * With a session, the update methods can wrap their work in getSession().callInTx.
     */
    public ChallengeInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Delegates with the current static TABLENAME, so a name set by an earlier createTable or
        // dropTable call is reused here.
        createTable(db, ifNotExists, TABLENAME);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists, String tablename) {
        // An empty or null name keeps the previous TABLENAME. Any other value becomes the shared
        // name before the SQL is built, so it stays in effect for later calls.
        if (!TextUtils.isEmpty(tablename)) {
            TABLENAME = tablename;
        }
        // Built from TABLENAME after the assignment above, so the SQL always names the table the
        // static field now holds.
        String sql = getCreateTableSql(ifNotExists, TABLENAME);
        // The guard skips execSQL if the builder returns an empty string.
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    public static String getCreateTableSql(boolean ifNotExists, String tablename) {
        // With ifNotExists true, the text becomes CREATE TABLE IF NOT EXISTS "NAME" (...), so
        // running it again on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals. For example, D_SCORE is the 28th
        // column (ordinal 27), and readEntity reads it at offset + 27. Only "_id" is a primary
        // key; the other columns accept NULL.
        return StringUtils.concat("CREATE TABLE ", constraint, "\"", tablename,
                "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"I_DATA_TYPE\" INTEGER," + // 1: iDataType
                "\"LL_ID\" TEXT," + // 2: llId
                "\"PC_USERNAME\" TEXT," + // 3: pcUsername
                "\"PC_NICKNAME\" TEXT," + // 4: pcNickname
                "\"PC_HEAD_IMG\" TEXT," + // 5: pcHeadImg
                "\"I_CREATE_TIME\" INTEGER," + // 6: iCreateTime
                "\"I_IDENTITY_FLAG\" INTEGER," + // 7: iIdentityFlag
                "\"PC_TITLE\" TEXT," + // 8: pcTitle
                "\"PC_CONTENT\" TEXT," + // 9: pcContent
                "\"I_LIVE_ROOM_ID\" INTEGER," + // 10: iLiveRoomId
                "\"I_SHOW_ID\" INTEGER," + // 11: iShowId
                "\"I_VIDEO_ID\" INTEGER," + // 12: iVideoId
                "\"I_IMG_COUNT\" INTEGER," + // 13: iImgCount
                "\"PT_IMG_LIST\" TEXT," + // 14: ptImgList
                "\"I_GAME_ID\" INTEGER," + // 15: iGameId
                "\"PC_GAME_NAME\" TEXT," + // 16: pcGameName
                "\"PC_LANG\" TEXT," + // 17: pcLang
                "\"I_OBJECT_TYPE\" INTEGER," + // 18: iObjectType
                "\"I_RESERVATION_NUM\" INTEGER," + // 19: iReservationNum
                "\"I_COLLECT_PERIOD\" INTEGER," + // 20: iCollectPeriod
                "\"I_CHALLENGE_STATUS\" INTEGER," + // 21: iChallengeStatus
                "\"I_ORDERED_NUM\" INTEGER," + // 22: iOrderedNum
                "\"I_OPEN_TIME\" INTEGER," + // 23: iOpenTime
                "\"I_ORDER_COMPLETE_TIME\" INTEGER," + // 24: iOrderCompleteTime
                "\"I_TOTAL_CHALLENGE_STEP\" INTEGER," + // 25: iTotalChallengeStep
                "\"I_CUR_CHALLENGE_STEP\" INTEGER," + // 26: iCurChallengeStep
                "\"D_SCORE\" REAL," + // 27: dScore
                "\"I_TAG_COUNT\" INTEGER," + // 28: iTagCount
                "\"PT_TAG_LIST\" TEXT," + // 29: ptTagList
                "\"I_MOD_OPEN_TIME_TIMES\" INTEGER," + // 30: iModOpenTimeTimes
                "\"I_COMMENT_COUNT\" INTEGER," + // 31: iCommentCount
                "\"I_ORDER_FLAG\" INTEGER," + // 32: iOrderFlag
                "\"I_FOLLOWED\" INTEGER," + // 33: iFollowed
                "\"I_ANCHOR_LEVEL\" INTEGER," + // 34: iAnchorLevel
                "\"I_STAR_RATING_COUNT\" INTEGER," + // 35: iStarRatingCount
                "\"PI_STAR_RATING_LIST\" TEXT," + // 36: piStarRatingList
                "\"I_SHARE_COUNT\" INTEGER," + // 37: iShareCount
                "\"PC_GAME_ICON\" TEXT);"); // 38: pcGameIcon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Uses the current static TABLENAME, which may have been changed by an earlier createTable
        // or dropTable call with an explicit name.
        dropTable(db, ifExists, TABLENAME);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists, String tablename) {
        // As in createTable, a non-empty name overwrites the shared TABLENAME before the DROP
        // runs, so the DAO keeps that name afterwards.
        if (!TextUtils.isEmpty(tablename)) {
            TABLENAME = tablename;
        }
        // Produces DROP TABLE "NAME", or DROP TABLE IF EXISTS "NAME" when ifExists is true. The IF
        // EXISTS form does not fail when the table is absent.
        db.execSQL(StringUtils.appendToString(StringUtils.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"", TABLENAME, "\""));
    }

    /**
     * Fills a greenDAO DatabaseStatement from the entity for insert or update. Each non-null field
     * is bound at its Property ordinal plus one, because statement parameters start at 1. A null
     * statement or entity returns without binding anything.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ChallengeInfoEntity entity) {
        if (stmt == null || entity == null) {
            return;
        }
        
        // Clearing first matters because the statement object is reused across entities. A null
        // field is then skipped, so its parameter stays NULL instead of keeping the value bound
        // for the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite's AUTOINCREMENT assigns the row id.
        // updateKeyAfterInsert then copies that id back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer values go through bindLong by widening. For example, iDataType = 3 is bound as
        // 3L at index 2 and read back with getInt.
        Integer iDataType = entity.getIDataType();
        if (iDataType != null) {
            stmt.bindLong(2, iDataType);
        }
 
        String llId = entity.getLlId();
        if (llId != null) {
            stmt.bindString(3, llId);
        }
 
        String pcUsername = entity.getPcUsername();
        if (pcUsername != null) {
            stmt.bindString(4, pcUsername);
        }
 
        String pcNickname = entity.getPcNickname();
        if (pcNickname != null) {
            stmt.bindString(5, pcNickname);
        }
 
        String pcHeadImg = entity.getPcHeadImg();
        if (pcHeadImg != null) {
            stmt.bindString(6, pcHeadImg);
        }
 
        Long iCreateTime = entity.getICreateTime();
        if (iCreateTime != null) {
            stmt.bindLong(7, iCreateTime);
        }
 
        Long iIdentityFlag = entity.getIIdentityFlag();
        if (iIdentityFlag != null) {
            stmt.bindLong(8, iIdentityFlag);
        }
 
        String pcTitle = entity.getPcTitle();
        if (pcTitle != null) {
            stmt.bindString(9, pcTitle);
        }
 
        String pcContent = entity.getPcContent();
        if (pcContent != null) {
            stmt.bindString(10, pcContent);
        }
 
        Long iLiveRoomId = entity.getILiveRoomId();
        if (iLiveRoomId != null) {
            stmt.bindLong(11, iLiveRoomId);
        }
 
        Long iShowId = entity.getIShowId();
        if (iShowId != null) {
            stmt.bindLong(12, iShowId);
        }
 
        Long iVideoId = entity.getIVideoId();
        if (iVideoId != null) {
            stmt.bindLong(13, iVideoId);
        }
 
        Integer iImgCount = entity.getIImgCount();
        if (iImgCount != null) {
            stmt.bindLong(14, iImgCount);
        }
 
        String ptImgList = entity.getPtImgList();
        if (ptImgList != null) {
            stmt.bindString(15, ptImgList);
        }
 
        Long iGameId = entity.getIGameId();
        if (iGameId != null) {
            stmt.bindLong(16, iGameId);
        }
 
        String pcGameName = entity.getPcGameName();
        if (pcGameName != null) {
            stmt.bindString(17, pcGameName);
        }
 
        String pcLang = entity.getPcLang();
        if (pcLang != null) {
            stmt.bindString(18, pcLang);
        }
 
        Long iObjectType = entity.getIObjectType();
        if (iObjectType != null) {
            stmt.bindLong(19, iObjectType);
        }
 
        Long iReservationNum = entity.getIReservationNum();
        if (iReservationNum != null) {
            stmt.bindLong(20, iReservationNum);
        }
 
        Long iCollectPeriod = entity.getICollectPeriod();
        if (iCollectPeriod != null) {
            stmt.bindLong(21, iCollectPeriod);
        }
 
        Long iChallengeStatus = entity.getIChallengeStatus();
        if (iChallengeStatus != null) {
            stmt.bindLong(22, iChallengeStatus);
        }
 
        Long iOrderedNum = entity.getIOrderedNum();
        if (iOrderedNum != null) {
            stmt.bindLong(23, iOrderedNum);
        }
 
        Long iOpenTime = entity.getIOpenTime();
        if (iOpenTime != null) {
            stmt.bindLong(24, iOpenTime);
        }
 
        Long iOrderCompleteTime = entity.getIOrderCompleteTime();
        if (iOrderCompleteTime != null) {
            stmt.bindLong(25, iOrderCompleteTime);
        }
 
        Long iTotalChallengeStep = entity.getITotalChallengeStep();
        if (iTotalChallengeStep != null) {
            stmt.bindLong(26, iTotalChallengeStep);
        }
 
        Long iCurChallengeStep = entity.getICurChallengeStep();
        if (iCurChallengeStep != null) {
            stmt.bindLong(27, iCurChallengeStep);
        }
 
        // Ordinal 27 plus one gives bind index 28. The double goes through bindDouble so the REAL
        // column keeps its fraction.
        Double dScore = entity.getDScore();
        if (dScore != null) {
            stmt.bindDouble(28, dScore);
        }
 
        Long iTagCount = entity.getITagCount();
        if (iTagCount != null) {
            stmt.bindLong(29, iTagCount);
        }
 
        String ptTagList = entity.getPtTagList();
        if (ptTagList != null) {
            stmt.bindString(30, ptTagList);
        }
 
        Long iModOpenTimeTimes = entity.getIModOpenTimeTimes();
        if (iModOpenTimeTimes != null) {
            stmt.bindLong(31, iModOpenTimeTimes);
        }
 
        Long iCommentCount = entity.getICommentCount();
        if (iCommentCount != null) {
            stmt.bindLong(32, iCommentCount);
        }
 
        Long iOrderFlag = entity.getIOrderFlag();
        if (iOrderFlag != null) {
            stmt.bindLong(33, iOrderFlag);
        }
 
        Long iFollowed = entity.getIFollowed();
        if (iFollowed != null) {
            stmt.bindLong(34, iFollowed);
        }
 
        Long iAnchorLevel = entity.getIAnchorLevel();
        if (iAnchorLevel != null) {
            stmt.bindLong(35, iAnchorLevel);
        }
 
        Long iStarRatingCount = entity.getIStarRatingCount();
        if (iStarRatingCount != null) {
            stmt.bindLong(36, iStarRatingCount);
        }
 
        String piStarRatingList = entity.getPiStarRatingList();
        if (piStarRatingList != null) {
            stmt.bindString(37, piStarRatingList);
        }
 
        Long iShareCount = entity.getIShareCount();
        if (iShareCount != null) {
            stmt.bindLong(38, iShareCount);
        }
 
        // The last column, ordinal 38, uses bind index 39. Adding a property means adding a bind
        // here at index 40 and a read at offset + 39.
        String pcGameIcon = entity.getPcGameIcon();
        if (pcGameIcon != null) {
            stmt.bindString(39, pcGameIcon);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, applied to a raw Android SQLiteStatement.
     * The two bodies must be kept identical, or rows written through one path will differ from the
     * other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ChallengeInfoEntity entity) {
        if (stmt == null || entity == null) {
            return;
        }
        
        // Clears the bindings left on the reused statement, so fields skipped as null are written
        // as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer iDataType = entity.getIDataType();
        if (iDataType != null) {
            stmt.bindLong(2, iDataType);
        }
 
        String llId = entity.getLlId();
        if (llId != null) {
            stmt.bindString(3, llId);
        }
 
        String pcUsername = entity.getPcUsername();
        if (pcUsername != null) {
            stmt.bindString(4, pcUsername);
        }
 
        String pcNickname = entity.getPcNickname();
        if (pcNickname != null) {
            stmt.bindString(5, pcNickname);
        }
 
        String pcHeadImg = entity.getPcHeadImg();
        if (pcHeadImg != null) {
            stmt.bindString(6, pcHeadImg);
        }
 
        Long iCreateTime = entity.getICreateTime();
        if (iCreateTime != null) {
            stmt.bindLong(7, iCreateTime);
        }
 
        Long iIdentityFlag = entity.getIIdentityFlag();
        if (iIdentityFlag != null) {
            stmt.bindLong(8, iIdentityFlag);
        }
 
        String pcTitle = entity.getPcTitle();
        if (pcTitle != null) {
            stmt.bindString(9, pcTitle);
        }
 
        String pcContent = entity.getPcContent();
        if (pcContent != null) {
            stmt.bindString(10, pcContent);
        }
 
        Long iLiveRoomId = entity.getILiveRoomId();
        if (iLiveRoomId != null) {
            stmt.bindLong(11, iLiveRoomId);
        }
 
        Long iShowId = entity.getIShowId();
        if (iShowId != null) {
            stmt.bindLong(12, iShowId);
        }
 
        Long iVideoId = entity.getIVideoId();
        if (iVideoId != null) {
            stmt.bindLong(13, iVideoId);
        }
 
        Integer iImgCount = entity.getIImgCount();
        if (iImgCount != null) {
            stmt.bindLong(14, iImgCount);
        }
 
        String ptImgList = entity.getPtImgList();
        if (ptImgList != null) {
            stmt.bindString(15, ptImgList);
        }
 
        Long iGameId = entity.getIGameId();
        if (iGameId != null) {
            stmt.bindLong(16, iGameId);
        }
 
        String pcGameName = entity.getPcGameName();
        if (pcGameName != null) {
            stmt.bindString(17, pcGameName);
        }
 
        String pcLang = entity.getPcLang();
        if (pcLang != null) {
            stmt.bindString(18, pcLang);
        }
 
        Long iObjectType = entity.getIObjectType();
        if (iObjectType != null) {
            stmt.bindLong(19, iObjectType);
        }
 
        Long iReservationNum = entity.getIReservationNum();
        if (iReservationNum != null) {
            stmt.bindLong(20, iReservationNum);
        }
 
        Long iCollectPeriod = entity.getICollectPeriod();
        if (iCollectPeriod != null) {
            stmt.bindLong(21, iCollectPeriod);
        }
 
        Long iChallengeStatus = entity.getIChallengeStatus();
        if (iChallengeStatus != null) {
            stmt.bindLong(22, iChallengeStatus);
        }
 
        Long iOrderedNum = entity.getIOrderedNum();
        if (iOrderedNum != null) {
            stmt.bindLong(23, iOrderedNum);
        }
 
        Long iOpenTime = entity.getIOpenTime();
        if (iOpenTime != null) {
            stmt.bindLong(24, iOpenTime);
        }
 
        Long iOrderCompleteTime = entity.getIOrderCompleteTime();
        if (iOrderCompleteTime != null) {
            stmt.bindLong(25, iOrderCompleteTime);
        }
 
        Long iTotalChallengeStep = entity.getITotalChallengeStep();
        if (iTotalChallengeStep != null) {
            stmt.bindLong(26, iTotalChallengeStep);
        }
 
        Long iCurChallengeStep = entity.getICurChallengeStep();
        if (iCurChallengeStep != null) {
            stmt.bindLong(27, iCurChallengeStep);
        }
 
        Double dScore = entity.getDScore();
        if (dScore != null) {
            stmt.bindDouble(28, dScore);
        }
 
        Long iTagCount = entity.getITagCount();
        if (iTagCount != null) {
            stmt.bindLong(29, iTagCount);
        }
 
        String ptTagList = entity.getPtTagList();
        if (ptTagList != null) {
            stmt.bindString(30, ptTagList);
        }
 
        Long iModOpenTimeTimes = entity.getIModOpenTimeTimes();
        if (iModOpenTimeTimes != null) {
            stmt.bindLong(31, iModOpenTimeTimes);
        }
 
        Long iCommentCount = entity.getICommentCount();
        if (iCommentCount != null) {
            stmt.bindLong(32, iCommentCount);
        }
 
        Long iOrderFlag = entity.getIOrderFlag();
        if (iOrderFlag != null) {
            stmt.bindLong(33, iOrderFlag);
        }
 
        Long iFollowed = entity.getIFollowed();
        if (iFollowed != null) {
            stmt.bindLong(34, iFollowed);
        }
 
        Long iAnchorLevel = entity.getIAnchorLevel();
        if (iAnchorLevel != null) {
            stmt.bindLong(35, iAnchorLevel);
        }
 
        Long iStarRatingCount = entity.getIStarRatingCount();
        if (iStarRatingCount != null) {
            stmt.bindLong(36, iStarRatingCount);
        }
 
        String piStarRatingList = entity.getPiStarRatingList();
        if (piStarRatingList != null) {
            stmt.bindString(37, piStarRatingList);
        }
 
        Long iShareCount = entity.getIShareCount();
        if (iShareCount != null) {
            stmt.bindLong(38, iShareCount);
        }
 
        String pcGameIcon = entity.getPcGameIcon();
        if (pcGameIcon != null) {
            stmt.bindString(39, pcGameIcon);
        }
    }

    /**
     * Reads only the primary key, at offset + 0, so a lookup can find an entity without building
     * the whole object.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL "_id" becomes a null key instead of getLong's 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChallengeInfoEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 39 consecutive columns starting at offset. A non-zero offset
        // lets a joined query put this entity's columns after others; with offset 5, dScore comes
        // from cursor column 32. Each NULL column gives a null field rather than the getter's
        // default of 0 or an empty value.
        ChallengeInfoEntity entity = new ChallengeInfoEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // iDataType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // llId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pcUsername
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pcNickname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pcHeadImg
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // iCreateTime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // iIdentityFlag
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pcTitle
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pcContent
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // iLiveRoomId
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // iShowId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // iVideoId
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // iImgCount
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ptImgList
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // iGameId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // pcGameName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // pcLang
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // iObjectType
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // iReservationNum
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // iCollectPeriod
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // iChallengeStatus
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // iOrderedNum
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // iOpenTime
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // iOrderCompleteTime
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // iTotalChallengeStep
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // iCurChallengeStep
            cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27), // dScore
            cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28), // iTagCount
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // ptTagList
            cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30), // iModOpenTimeTimes
            cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31), // iCommentCount
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // iOrderFlag
            cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33), // iFollowed
            cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34), // iAnchorLevel
            cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35), // iStarRatingCount
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // piStarRatingList
            cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37), // iShareCount
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38) // pcGameIcon
        );
        // The returned object is new. The overload below instead overwrites an existing instance.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChallengeInfoEntity entity, int offset) {
        // Fills an existing entity in place, in the same column order. Every field, including id,
        // is assigned, so a NULL column clears a value the entity held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIDataType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLlId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPcUsername(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPcNickname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPcHeadImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setICreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setIIdentityFlag(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setPcTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPcContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setILiveRoomId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setIShowId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setIVideoId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setIImgCount(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setPtImgList(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIGameId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setPcGameName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPcLang(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIObjectType(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setIReservationNum(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setICollectPeriod(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setIChallengeStatus(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setIOrderedNum(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setIOpenTime(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setIOrderCompleteTime(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setITotalChallengeStep(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setICurChallengeStep(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setDScore(cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27));
        entity.setITagCount(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
        entity.setPtTagList(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setIModOpenTimeTimes(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        entity.setICommentCount(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setIOrderFlag(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setIFollowed(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        entity.setIAnchorLevel(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
        entity.setIStarRatingCount(cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35));
        entity.setPiStarRatingList(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setIShareCount(cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37));
        entity.setPcGameIcon(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ChallengeInfoEntity entity, long rowId) {
        // Called after an insert with the row id SQLite assigned. Storing it in the entity makes
        // hasKey true and lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChallengeInfoEntity entity) {
        // A null entity gives a null key instead of an exception. hasKey below has no such guard.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChallengeInfoEntity entity) {
        // True only once the entity has an id, set either by the caller or by updateKeyAfterInsert
        // after an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class run update and refresh operations on these entities.
        return true;
    }
    
    /**
     * The cast succeeds only when the greenDAO Database wraps an Android SQLiteDatabase. Otherwise
     * it throws ClassCastException, which the update methods catch and report as -1.
     */
    public SQLiteDatabase getSQLiteDatabase() {
        return (SQLiteDatabase) getDatabase().getRawDatabase();
    }

    /**
     * Clears the caches the base class keeps of loaded entities. Raw SQL bypasses those caches, so
     * without this a later load could return an object with pre-update values.
     */
    public void refresh(){
        // Either cache may be null when the DAO was configured without that identity scope, so
        // each clear is guarded separately.
        if(identityScope != null)
            identityScope.clear();
        if(identityScopeLong != null)
            identityScopeLong.clear();
    }

    /**
     * Runs arbitrary SQL in a session transaction. The result is 0 when the statement succeeded,
     * whether or not it changed rows, and -1 when it failed.
     */
    public int update(String sql){
        // Starts at 0. The success path returns 0 from the callable, and the catch block changes
        // it to -1.
        int i = 0;
        try {
            // callInTx runs the callable inside a transaction on the session's database. If the
            // callable throws, the transaction is not committed and the exception reaches the
            // catch below.
            i = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    // execSQL returns nothing, so the number of affected rows cannot be known
                    // here. That is why success is reported as a constant 0.
                    getSQLiteDatabase().execSQL(sql);
                    // Boxed as Integer for the Callable and unboxed by intValue() on the outer
                    // line.
                    return 0;
                }
            }).intValue();
        }  catch (Exception e) {
            // The log tag and message use the static TABLENAME plus the failing SQL text, so the
            // entry shows which statement broke. The exception is passed to
            // StringUtils.logException instead of being rethrown.
            String tag = TABLENAME;
            StringBuilder builder = StringUtils.newBuilder("updateException '");
            StringUtils.append(builder, TABLENAME, "' sql = '", sql, "'  ; e.getMessage = ");
            StringUtils.logException(e, builder, tag);
            i = -1;
        }
        // Runs on both the success and failure paths, so the cached entities are dropped even when
        // the statement failed partway.
        refresh();
        return i;
    }

    /**
     * Updates the rows matching where and whereArgs, in a session transaction. Returns the number
     * of rows changed, 0 when nothing matched, or -1 when an exception was caught and logged.
     */
    public int update(final ContentValues cValues, final String where, final String[] whereArgs){
        // Holds the changed-row count from the transaction, or -1 when the catch block runs.
        int i = 0;
        try {
            i = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    // The target table comes from getTablename(), the DaoConfig's name, while the
                    // log message below uses the static TABLENAME. The two differ if createTable
                    // or dropTable was given another name.
                    String tablename = getTablename();
                    // SQLiteDatabase.update returns the number of rows changed. A where clause
                    // matching nothing gives 0, and a null where updates every row. Each ? in
                    // where is filled from whereArgs in order.
                    return getSQLiteDatabase().update(tablename, cValues, where, whereArgs);
                }
            }).intValue();
        }  catch (Exception e) {
            // Logs the table name and exception under the TABLENAME tag. The where clause and its
            // arguments are not part of the message.
            String tag = TABLENAME;
            StringUtils.logException(StringUtils.newBuilder("updateException '"), TABLENAME, "' e.getMessage = ", e, tag);
            i = -1;
        }
        // Clears the identity caches after the update, whatever its result, so entities loaded
        // earlier are read again from the table instead of being served from memory.
        refresh();
        return i;
    }
}
