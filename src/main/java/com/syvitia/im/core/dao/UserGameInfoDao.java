/*
 * Maps UserGameInfo entities to and from a SQLite table of fifteen columns keyed by an
 * autoincrement "_id". Static helpers build and run the CREATE TABLE, two CREATE INDEX and DROP
 * TABLE statements. createTable and dropTable overwrite the shared static TABLENAME when given a
 * non-empty name, so later index names, log tags and drops use the name set last. bindValues
 * writes fields into statement slots 1 to 15, and readEntity reads cursor columns offset+0 to
 * offset+14, in the same order as Properties and the CREATE statement. The two update methods run
 * raw SQL in a session transaction and then clear the identity caches, so later loads read from
 * the database.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.syvitia.im.core.dao.model.UserGameInfo;

import java.util.concurrent.Callable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Entities are keyed by a Long id, which is the type that readKey, getKey and updateKeyAfterInsert
 * return.
 */
public class UserGameInfoDao extends AbstractDao<UserGameInfo, Long> {

    /**
     * Not final: createTable and dropTable overwrite it, and every instance and both index
     * builders read this one shared value.
     */
    public static String TABLENAME = "USER_GAME_INFO";
    /**
     * Properties of entity UserGameInfo.<br/>
     */
    public static class Properties {
        /**
         * Ordinals 0 to 14 must match the column order in getCreateTableSql, the bind slots
         * (ordinal + 1) and the cursor offsets in readEntity; RecordID, for example, has ordinal
         * 2, binds at slot 3 and is read at offset + 2. Id is the only primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property RecordID = new Property(2, Long.class, "recordID", false, "RECORD_ID");
        public final static Property GameName = new Property(3, String.class, "gameName", false, "GAME_NAME");
        public final static Property JoinTime = new Property(4, Long.class, "joinTime", false, "JOIN_TIME");
        public final static Property GameSmallHeadImgUrl = new Property(5, String.class, "gameSmallHeadImgUrl", false, "GAME_SMALL_HEAD_IMG_URL");
        public final static Property IFlag = new Property(6, Integer.class, "iFlag", false, "I_FLAG");
        public final static Property GameTagId = new Property(7, String.class, "gameTagId", false, "GAME_TAG_ID");
        public final static Property GameTagPostCount = new Property(8, Long.class, "gameTagPostCount", false, "GAME_TAG_POST_COUNT");
        public final static Property GameTagJson = new Property(9, String.class, "gameTagJson", false, "GAME_TAG_JSON");
        public final static Property PcGamePkgId = new Property(10, String.class, "pcGamePkgId", false, "PC_GAME_PKG_ID");
        public final static Property IGameBeloneId = new Property(11, Long.class, "iGameBeloneId", false, "I_GAME_BELONE_ID");
        public final static Property IPlayerCount = new Property(12, Long.class, "iPlayerCount", false, "I_PLAYER_COUNT");
        public final static Property IGroupCount = new Property(13, Long.class, "iGroupCount", false, "I_GROUP_COUNT");
        public final static Property IGBCGiftBagCount = new Property(14, Long.class, "iGBCGiftBagCount", false, "I_GBCGIFT_BAG_COUNT");
        
    };


    public UserGameInfoDao(DaoConfig config) {
        // Passes a null session to AbstractDao; the two-argument constructor attaches a
        // DaoSession.
        super(config, null);
    }
    
    public UserGameInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passes the current TABLENAME back in, so the name stays as it is unless it is empty.
        createTable(db, ifNotExists, TABLENAME);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists, String tableName) {
        // A null or empty name keeps the current TABLENAME; any other name replaces it for every
        // later statement, including the index builders, which take no name parameter.
        if (!TextUtils.isEmpty(tableName)) {
            UserGameInfoDao.TABLENAME = tableName;
        }

        // The table is created before its indexes because CREATE INDEX needs the table to exist.
        String createTableSql = getCreateTableSql(ifNotExists, TABLENAME);
        if (!TextUtils.isEmpty(createTableSql)) {
            db.execSQL(createTableSql);
        }
        String index_IDX_USER_GAME_INFO_USER_NAME_RECORD_ID = getIndex_IDX_USER_GAME_INFO_USER_NAME_RECORD_ID(ifNotExists);
        if (!TextUtils.isEmpty(index_IDX_USER_GAME_INFO_USER_NAME_RECORD_ID)) {
            db.execSQL(index_IDX_USER_GAME_INFO_USER_NAME_RECORD_ID);
        }
        String index_IDX_USER_GAME_INFO_USER_NAME = getIndex_IDX_USER_GAME_INFO_USER_NAME(ifNotExists);
        if (!TextUtils.isEmpty(index_IDX_USER_GAME_INFO_USER_NAME)) {
            db.execSQL(index_IDX_USER_GAME_INFO_USER_NAME);
        }
    }

    /**
     * 创建表的sql语句.
     * @param ifNotExists 表是否存在
     * @param tableName 参数：表名
     * @return sql
     */
    public static String getCreateTableSql(boolean ifNotExists, String tableName) {
        StringBuilder builder = new StringBuilder();
        // With ifNotExists true and the name USER_GAME_INFO, this begins 'CREATE TABLE IF NOT
        // EXISTS "USER_GAME_INFO" ('.
        builder.append("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "").append("\"" + tableName + "\" (");
        /* 1主键id */builder.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ")
        /* 2用户名称 */.append(",\"USER_NAME\" TEXT")
        /* 3记录id */.append(",\"RECORD_ID\" INTEGER")
        /* 4游戏名称 */.append(",\"GAME_NAME\" TEXT")
        /* 5关联游戏的时间 */.append(",\"JOIN_TIME\" INTEGER")
        /* 6游戏头像 */.append(",\"GAME_SMALL_HEAD_IMG_URL\" TEXT")
        /* 7flag */.append(",\"I_FLAG\" INTEGER")
        /* 8游戏标签id */.append(",\"GAME_TAG_ID\" TEXT")
        /* 9游戏标签帖子统计 */.append(",\"GAME_TAG_POST_COUNT\" INTEGER")
        /* 10游戏标签json */.append(",\"GAME_TAG_JSON\" TEXT")
        /* 11pc游戏包名 */.append(",\"PC_GAME_PKG_ID\" TEXT")
        /* 12游戏所属id */.append(",\"I_GAME_BELONE_ID\" INTEGER")
        /* 13玩家数量 */.append(",\"I_PLAYER_COUNT\" INTEGER")
        .append(",\"I_GROUP_COUNT\" INTEGER")
        .append(",\"I_GBCGIFT_BAG_COUNT\" INTEGER");
        // AUTOINCREMENT on the INTEGER PRIMARY KEY makes SQLite hand out ids that are never reused
        // from deleted rows.
        builder.append(");");
        return builder.toString();
    }

    public static String getIndex_IDX_USER_GAME_INFO_USER_NAME(boolean ifNotExists) {
        StringBuilder buff = new StringBuilder();
        buff.append("CREATE INDEX ").append(ifNotExists ? "IF NOT EXISTS " : "");
        // The table name is added as a suffix, giving
        // [IDX_USER_GAME_INFO_USER_NAME_USER_GAME_INFO] for the default table. SQLite index names
        // are shared across the database, so each table name gets an index of its own.
        buff.append("[IDX_USER_GAME_INFO_USER_NAME_").append(TABLENAME).append("] ON ");
        buff.append("[").append(TABLENAME).append("] ");
        buff.append("(\"USER_NAME\");");
        return buff.toString();
    }

    public static String getIndex_IDX_USER_GAME_INFO_USER_NAME_RECORD_ID(boolean ifNotExists) {
        StringBuilder buff = new StringBuilder();
        // UNIQUE makes an insert of a second row with the same USER_NAME and RECORD_ID fail with a
        // constraint error; SQLite treats NULLs as distinct here, so rows with a null RECORD_ID do
        // not clash.
        buff.append("CREATE UNIQUE INDEX ").append(ifNotExists ? "IF NOT EXISTS " : "");
        buff.append("[IDX_USER_GAME_INFO_USER_NAME_RECORD_ID_").append(TABLENAME).append("] ON ");
        buff.append("[").append(TABLENAME).append("] ");
        buff.append("(\"USER_NAME\",\"RECORD_ID\");");
        return buff.toString();
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
    
    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists, String tableName) {
        // This updates TABLENAME exactly as createTable does, and the DROP statement uses it.
        if (!TextUtils.isEmpty(tableName)) {
            UserGameInfoDao.TABLENAME = tableName;
        }
        // With ifExists false and the default name, this runs DROP TABLE "USER_GAME_INFO", which
        // throws when the table is absent; SQLite drops the table's indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserGameInfo entity) {
        // A null statement or entity returns without touching any bindings.
        if (stmt == null || entity == null) {
            return;
        }
        // Clearing first means a null field leaves its slot NULL rather than keeping the value
        // bound for the previous entity when the statement is reused.
        stmt.clearBindings();
        
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so on insert SQLite assigns the next rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
        
        Long recordID = entity.getRecordID();
        if (recordID != null) {
            stmt.bindLong(3, recordID);
        }
        
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(4, gameName);
        }
        
        Long joinTime = entity.getJoinTime();
        if (joinTime != null) {
            stmt.bindLong(5, joinTime);
        }
        
        String gameSmallHeadImgUrl = entity.getGameSmallHeadImgUrl();
        if (gameSmallHeadImgUrl != null) {
            stmt.bindString(6, gameSmallHeadImgUrl);
        }
        
        Integer iFlag = entity.getIFlag();
        if (iFlag != null) {
            // The Integer flag is widened to long for binding and is read back with getInt.
            stmt.bindLong(7, iFlag);
        }
        
        String gameTagId = entity.getGameTagId();
        if (gameTagId != null) {
            stmt.bindString(8, gameTagId);
        }
        
        Long gameTagPostCount = entity.getGameTagPostCount();
        if (gameTagPostCount != null) {
            stmt.bindLong(9, gameTagPostCount);
        }
        
        String gameTagJson = entity.getGameTagJson();
        if (gameTagJson != null) {
            stmt.bindString(10, gameTagJson);
        }
        
        String pcGamePkgId = entity.getPcGamePkgId();
        if (pcGamePkgId != null) {
            stmt.bindString(11, pcGamePkgId);
        }
        
        Long iGameBeloneId = entity.getIGameBeloneId();
        if (iGameBeloneId != null) {
            stmt.bindLong(12, iGameBeloneId);
        }
        
        Long iPlayerCount = entity.getIPlayerCount();
        if (iPlayerCount != null) {
            stmt.bindLong(13, iPlayerCount);
        }
        
        Long iGroupCount = entity.getIGroupCount();
        if (iGroupCount != null) {
            stmt.bindLong(14, iGroupCount);
        }
        
        Long iGBCGiftBagCount = entity.getIGBCGiftBagCount();
        if (iGBCGiftBagCount != null) {
            stmt.bindLong(15, iGBCGiftBagCount);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserGameInfo entity) {
        // Same slots and null handling as the DatabaseStatement version, for a raw Android
        // statement; both must change together when a column is added or moved.
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();
        
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
        
        Long recordID = entity.getRecordID();
        if (recordID != null) {
            stmt.bindLong(3, recordID);
        }
        
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(4, gameName);
        }
        
        Long joinTime = entity.getJoinTime();
        if (joinTime != null) {
            stmt.bindLong(5, joinTime);
        }
        
        String gameSmallHeadImgUrl = entity.getGameSmallHeadImgUrl();
        if (gameSmallHeadImgUrl != null) {
            stmt.bindString(6, gameSmallHeadImgUrl);
        }
        
        Integer iFlag = entity.getIFlag();
        if (iFlag != null) {
            stmt.bindLong(7, iFlag);
        }
        
        String gameTagId = entity.getGameTagId();
        if (gameTagId != null) {
            stmt.bindString(8, gameTagId);
        }
        
        Long gameTagPostCount = entity.getGameTagPostCount();
        if (gameTagPostCount != null) {
            stmt.bindLong(9, gameTagPostCount);
        }
        
        String gameTagJson = entity.getGameTagJson();
        if (gameTagJson != null) {
            stmt.bindString(10, gameTagJson);
        }
        
        String pcGamePkgId = entity.getPcGamePkgId();
        if (pcGamePkgId != null) {
            stmt.bindString(11, pcGamePkgId);
        }
        
        Long iGameBeloneId = entity.getIGameBeloneId();
        if (iGameBeloneId != null) {
            stmt.bindLong(12, iGameBeloneId);
        }
        
        Long iPlayerCount = entity.getIPlayerCount();
        if (iPlayerCount != null) {
            stmt.bindLong(13, iPlayerCount);
        }
        
        Long iGroupCount = entity.getIGroupCount();
        if (iGroupCount != null) {
            stmt.bindLong(14, iGroupCount);
        }
        
        Long iGBCGiftBagCount = entity.getIGBCGiftBagCount();
        if (iGBCGiftBagCount != null) {
            stmt.bindLong(15, iGBCGiftBagCount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway into a row; the key is always the
        // first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserGameInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because the Cursor result of getLong, getInt
        // or getString on a NULL value is implementation-defined, and a null field must stay null.
        UserGameInfo entity = new UserGameInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // recordID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gameName
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // joinTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gameSmallHeadImgUrl
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // iFlag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // gameTagId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // gameTagPostCount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gameTagJson
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pcGamePkgId
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // iGameBeloneId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // iPlayerCount
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // iGroupCount
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // iGBCGiftBagCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserGameInfo entity, int offset) {
        // Fills an existing instance in place, using the same column order as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecordID(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setGameName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJoinTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setGameSmallHeadImgUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIFlag(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setGameTagId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGameTagPostCount(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setGameTagJson(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPcGamePkgId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIGameBeloneId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setIPlayerCount(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setIGroupCount(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setIGBCGiftBagCount(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserGameInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserGameInfo entity) {
        // Expects a non-null entity; a null one throws NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates and refreshes on these entities.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(UserGameInfo entity, long rowId) {
        // Because "_id" is an INTEGER PRIMARY KEY it is the SQLite rowid, so the rowid returned by
        // the insert is the new id.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Either AbstractDao identity cache may be null when no identity scope is in use. Clearing
     * them drops cached entities, so the next load reads rows from the database instead.
     */
    public void refresh() {
        if (null != identityScope) {
            identityScope.clear();
        }
        if (null != identityScopeLong) {
            identityScopeLong.clear();
        }
    }

    public SQLiteDatabase getSQLiteDatabase() {
        // The cast works only when the Database wraps an Android SQLiteDatabase; any other wrapper
        // would throw ClassCastException.
        Object object = this.getDatabase().getRawDatabase();
        return (SQLiteDatabase) object;
    }
    
    public int update(final ContentValues cValues, final String where, final String[] whereArgs) {
    	int updateCount = 0;
    	try {
    		// Runs inside the session's transaction and yields the number of rows changed; three
    		// rows matching where, for example, give 3.
    		updateCount = getSession().callInTx(new Callable<Integer>() {
				@Override
				public Integer call() throws Exception {
					// The table name comes from the DAO's config, not the static TABLENAME, so it
					// need not match the name last set by createTable.
					String tablename = getTablename();
					return getSQLiteDatabase().update(tablename, cValues, where, whereArgs);
				}
			});
		} catch (Exception e) {
			// Any failure is logged and reported as -1.
			Log.e(TABLENAME, "updateException '" + TABLENAME + "' e.getMessage = " + e.getMessage());
			updateCount = -1;
		}
    	// Runs after success and failure alike, since the raw write bypasses the identity cache.
    	refresh();
    	return updateCount;
    }
    
    /**
     * Runs any SQL text as given. It returns 0 when the statement succeeds and -1 when it fails,
     * so the result carries no row count.
     */
    public int update(final String sql) {
		int updateCount = 0;
		try {
			updateCount = getSession().callInTx(new Callable<Integer>() {
				@Override
				public Integer call() throws Exception {
					getSQLiteDatabase().execSQL(sql);
					// execSQL returns nothing, so 0 is the only success value.
					return 0;
				}
			});
		} catch (Exception e) {
			// The full SQL text is written to the log along with the exception message.
			Log.e(TABLENAME, "updateException '" + TABLENAME + "' sql = '" + sql + "'  ; e.getMessage = " + e.getMessage());
			updateCount = -1;
		}
		refresh();
		return updateCount;
	}
    
}
