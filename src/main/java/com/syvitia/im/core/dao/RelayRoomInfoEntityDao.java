/*
 * Maps RelayRoomInfoEntity objects to rows of a SQLite table for greenDAO, keyed by the
 * RELAY_USER_NAME text column. Column order is fixed in four places that must agree: the
 * Properties ordinals, the CREATE TABLE text, the 1-based bind positions in both bindValues
 * overloads, and the cursor offsets in readKey and readEntity. The static TABLENAME is shared by
 * the whole class. createTable and dropTable overwrite it when given a non-empty name, and the
 * index SQL, the drop SQL and the log messages all read it afterwards. The two update methods run
 * raw SQL inside a session transaction and then clear the identity caches, so later loads read the
 * rows again.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.RelayRoomInfoEntity;

import java.util.concurrent.Callable;

import app.text.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is String, matching RELAY_USER_NAME; _ID is an ordinary nullable integer column,
 * not the row key.
 */
public class RelayRoomInfoEntityDao extends AbstractDao<RelayRoomInfoEntity, String> {
	
	/**
	 * Not final: it holds the name last passed to createTable or dropTable, so a later call with a
	 * different name changes the table that the index and drop statements target. A null or empty
	 * name leaves it unchanged.
	 */
	public static String TABLENAME = "RELAY_ROOM_INFO_ENTITY";

	/**
	* Properties of entity RelayRoomInfoEntity.<br/>
	* Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * Each ordinal n is cursor offset n and bind position n+1; for example, IRoomId has
		 * ordinal 7, is read at offset+7 and is bound at position 8. Only RelayUserName has the
		 * primary-key flag, the fourth argument, set to true.
		 */
		public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
		public final static Property Uid = new Property(1, Long.class, "uid", false, "UID");
		public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
		public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
		public final static Property PcSmallHeadImgUrl = new Property(4, String.class, "pcSmallHeadImgUrl", false, "PC_SMALL_HEAD_IMG_URL");
		public final static Property PcBigHeadImgUrl = new Property(5, String.class, "pcBigHeadImgUrl", false, "PC_BIG_HEAD_IMG_URL");
		public final static Property ISex = new Property(6, Integer.class, "iSex", false, "I_SEX");
		public final static Property IRoomId = new Property(7, Long.class, "iRoomId", false, "I_ROOM_ID");
		public final static Property IRoomStatus = new Property(8, Long.class, "iRoomStatus", false, "I_ROOM_STATUS");
		public final static Property PcRoomName = new Property(9, String.class, "pcRoomName", false, "PC_ROOM_NAME");
		public final static Property PcRoomCover = new Property(10, String.class, "pcRoomCover", false, "PC_ROOM_COVER");
		public final static Property ILevel = new Property(11, Long.class, "iLevel", false, "I_LEVEL");
		public final static Property IReplyCount = new Property(12, Long.class, "iReplyCount", false, "I_REPLY_COUNT");
		public final static Property RelayUserName = new Property(13, String.class, "relayUserName", true, "RELAY_USER_NAME");
	}


	public RelayRoomInfoEntityDao(DaoConfig config) {
		super(config, null);
	}
	
	/**
	 * The session passed here is what getSession returns, and both update methods use it to open
	 * their transaction.
	 */
	public RelayRoomInfoEntityDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		createTable(db, ifNotExists, TABLENAME);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists, String tableName) {
		// A non-empty name must replace the shared TABLENAME before any SQL is built, because the
		// index method reads the static field and takes no name parameter.
		if (!TextUtils.isEmpty(tableName)) {
			TABLENAME = tableName;
		}
		String sql = getCreateTableSql(ifNotExists, TABLENAME);
		if (!TextUtils.isEmpty(sql)) {
			db.execSQL(sql);
		}
		// The index name embeds the table name, so tables created under different names get
		// distinct indexes; a table named ROOMS_A gets
		// IDX_RELAY_ROOM_INFO_ENTITY_USER_NAME_ROOMS_A on [ROOMS_A].
		sql = getIndex_IDX_RELAY_ROOM_INFO_ENTITY_USER_NAME(ifNotExists);
		if (!TextUtils.isEmpty(sql)) {
			db.execSQL(sql);
		}
	}
	
	/** get table create sql */
	public static String getCreateTableSql(boolean ifNotExists, String tableName) {
		// The primary key is declared on RELAY_USER_NAME with NOT NULL, so a second row with the
		// same relay user name violates the key. _ID is a plain INTEGER column, not a rowid alias,
		// and gets no automatic values.
		return StringUtils.concat(
				"CREATE TABLE ",
				ifNotExists ? "IF NOT EXISTS " : "",
				"\"", tableName,
				"\" (\"_ID\" INTEGER,\"UID\" INTEGER,\"USER_NAME\" TEXT,\"NICK_NAME\" TEXT,\"PC_SMALL_HEAD_IMG_URL\" TEXT,\"PC_BIG_HEAD_IMG_URL\" TEXT,\"I_SEX\" INTEGER,\"I_ROOM_ID\" INTEGER,\"I_ROOM_STATUS\" INTEGER,\"PC_ROOM_NAME\" TEXT,\"PC_ROOM_COVER\" TEXT,\"I_LEVEL\" INTEGER,\"I_REPLY_COUNT\" INTEGER,\"RELAY_USER_NAME\" TEXT PRIMARY KEY NOT NULL );");
	}
	
	/** get index sql for USER_NAME(java.lang.String) */
	public static String getIndex_IDX_RELAY_ROOM_INFO_ENTITY_USER_NAME(boolean ifNotExists) {
		// Both the index name suffix and the ON target read TABLENAME, so the table name appears
		// twice in the statement.
		return StringUtils.appendToString(
				StringUtils.newBuilder("CREATE INDEX ", (ifNotExists ? "IF NOT EXISTS " : ""), "[IDX_RELAY_ROOM_INFO_ENTITY_USER_NAME_").append(TABLENAME).append("] ON ["),
				TABLENAME, "] (\"USER_NAME\");");
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		dropTable(db, ifExists, TABLENAME);
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists, String tableName) {
		if (!TextUtils.isEmpty(tableName)) {
			TABLENAME = tableName;
		}
		// With ifExists false, dropping a missing table makes execSQL throw; with true, SQLite
		// ignores the missing table.
		String sql = StringUtils.appendToString(StringUtils.newBuilder("DROP TABLE "), (ifExists ? "IF EXISTS " : ""),
				"\"", TABLENAME, "\"");
		db.execSQL(sql);
	}

	@Override
	public final void bindValues(DatabaseStatement stmt, RelayRoomInfoEntity libChatAvatarEntity) {
		// A null statement or entity returns at once and leaves the statement untouched, including
		// any earlier bindings.
		if (stmt == null || libChatAvatarEntity == null) {
			return;
		}
		// Clearing first matters because the statement is reused. A null field is skipped below,
		// so without this step it would keep the value bound for the previous entity instead of
		// becoming NULL.
		stmt.clearBindings();
		 
		Long id = libChatAvatarEntity.get_id();
		if (id != null) {
			stmt.bindLong(1, id);
		}
 
		Long uid = libChatAvatarEntity.getUid();
		if (uid != null) {
			stmt.bindLong(2, uid);
		}
 
		String userName = libChatAvatarEntity.getUserName();
		if (userName != null) {
			stmt.bindString(3, userName);
		}
 
		String nickName = libChatAvatarEntity.getNickName();
		if (nickName != null) {
			stmt.bindString(4, nickName);
		}
 
		String pcSmallHeadImgUrl = libChatAvatarEntity.getPcSmallHeadImgUrl();
		if (pcSmallHeadImgUrl != null) {
			stmt.bindString(5, pcSmallHeadImgUrl);
		}
 
		String pcBigHeadImgUrl = libChatAvatarEntity.getPcBigHeadImgUrl();
		if (pcBigHeadImgUrl != null) {
			stmt.bindString(6, pcBigHeadImgUrl);
		}
 
		// The Integer is widened to long for binding; readEntity reads it back with getInt.
		Integer iSex = libChatAvatarEntity.getISex();
		if (iSex != null) {
			stmt.bindLong(7, iSex);
		}
 
		Long iRoomId = libChatAvatarEntity.getIRoomId();
		if (iRoomId != null) {
			stmt.bindLong(8, iRoomId);
		}
 
		Long iRoomStatus = libChatAvatarEntity.getIRoomStatus();
		if (iRoomStatus != null) {
			stmt.bindLong(9, iRoomStatus);
		}
 
		String pcRoomName = libChatAvatarEntity.getPcRoomName();
		if (pcRoomName != null) {
			stmt.bindString(10, pcRoomName);
		}
 
		String pcRoomCover = libChatAvatarEntity.getPcRoomCover();
		if (pcRoomCover != null) {
			stmt.bindString(11, pcRoomCover);
		}
 
		Long iLevel = libChatAvatarEntity.getILevel();
		if (iLevel != null) {
			stmt.bindLong(12, iLevel);
		}
 
		Long iReplyCount = libChatAvatarEntity.getIReplyCount();
		if (iReplyCount != null) {
			stmt.bindLong(13, iReplyCount);
		}
 
		// Position 14 is the primary key. If it is null nothing is bound, so it stays NULL after
		// clearBindings and the NOT NULL constraint rejects the row.
		String relayUserName = libChatAvatarEntity.getRelayUserName();
		if (relayUserName != null) {
			stmt.bindString(14, relayUserName);
		}
	}

	@Override
	public final void bindValues(SQLiteStatement stmt, RelayRoomInfoEntity libChatAvatarEntity) {
		if (stmt == null || libChatAvatarEntity == null) {
			return;
		}
		stmt.clearBindings();
 
		Long id = libChatAvatarEntity.get_id();
		if (id != null) {
			stmt.bindLong(1, id);
		}
 
		Long uid = libChatAvatarEntity.getUid();
		if (uid != null) {
			stmt.bindLong(2, uid);
		}
 
		String userName = libChatAvatarEntity.getUserName();
		if (userName != null) {
			stmt.bindString(3, userName);
		}
 
		String nickName = libChatAvatarEntity.getNickName();
		if (nickName != null) {
			stmt.bindString(4, nickName);
		}
 
		String pcSmallHeadImgUrl = libChatAvatarEntity.getPcSmallHeadImgUrl();
		if (pcSmallHeadImgUrl != null) {
			stmt.bindString(5, pcSmallHeadImgUrl);
		}
 
		String pcBigHeadImgUrl = libChatAvatarEntity.getPcBigHeadImgUrl();
		if (pcBigHeadImgUrl != null) {
			stmt.bindString(6, pcBigHeadImgUrl);
		}
 
		Integer iSex = libChatAvatarEntity.getISex();
		if (iSex != null) {
			stmt.bindLong(7, iSex);
		}
		 
		Long iRoomId = libChatAvatarEntity.getIRoomId();
		if (iRoomId != null) {
			stmt.bindLong(8, iRoomId);
		}
		 
		Long iRoomStatus = libChatAvatarEntity.getIRoomStatus();
		if (iRoomStatus != null) {
			stmt.bindLong(9, iRoomStatus);
		}
		 
		String pcRoomName = libChatAvatarEntity.getPcRoomName();
		if (pcRoomName != null) {
			stmt.bindString(10, pcRoomName);
		}
		 
		String pcRoomCover = libChatAvatarEntity.getPcRoomCover();
		if (pcRoomCover != null) {
			stmt.bindString(11, pcRoomCover);
		}
		 
		Long iLevel = libChatAvatarEntity.getILevel();
		if (iLevel != null) {
			stmt.bindLong(12, iLevel);
		}
		 
		Long iReplyCount = libChatAvatarEntity.getIReplyCount();
		if (iReplyCount != null) {
			stmt.bindLong(13, iReplyCount);
		}
		 
		String relayUserName = libChatAvatarEntity.getRelayUserName();
		if (relayUserName != null) {
			stmt.bindString(14, relayUserName);
		}
	}

	@Override
	public String readKey(Cursor cursor, int offset) {
		// Offset 13 is RELAY_USER_NAME, the last column. The offset lets this entity's columns
		// start partway through a wider cursor.
		return cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
	}
	
	@Override
	public final boolean isEntityUpdateable() {
		return true;
	}

	@Override
	public RelayRoomInfoEntity readEntity(Cursor cursor, int offset) {
		// Constructor arguments follow the column order; a NULL column becomes a null wrapper
		// rather than 0.
		RelayRoomInfoEntity entity = new RelayRoomInfoEntity( //
				  
			cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
			cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // uid
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
			cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pcSmallHeadImgUrl
			cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pcBigHeadImgUrl
			cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // iSex
			cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // iRoomId
			cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // iRoomStatus
			cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pcRoomName
			cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pcRoomCover
			cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // iLevel
			cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // iReplyCount
			cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // relayUserName
		);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, RelayRoomInfoEntity libChatAvatarEntity, int offset) {
		// Refills an existing object in place and overwrites every field, including the key, so a
		// NULL column clears the matching field.
		libChatAvatarEntity.set_id((cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)));// _id
		libChatAvatarEntity.setUid((cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1)));// uid
		libChatAvatarEntity.setUserName((cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)));// userName
		libChatAvatarEntity.setNickName((cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)));// nickName
		libChatAvatarEntity.setPcSmallHeadImgUrl((cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)));// pcSmallHeadImgUrl
		libChatAvatarEntity.setPcBigHeadImgUrl((cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)));// pcBigHeadImgUrl
		libChatAvatarEntity.setISex((cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6)));// iSex
		libChatAvatarEntity.setIRoomId((cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7)));// iRoomId
		libChatAvatarEntity.setIRoomStatus((cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8)));// iRoomStatus
		libChatAvatarEntity.setPcRoomName((cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9)));// pcRoomName
		libChatAvatarEntity.setPcRoomCover((cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10)));// pcRoomCover
		libChatAvatarEntity.setILevel((cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11)));// iLevel
		libChatAvatarEntity.setIReplyCount((cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12)));// iReplyCount
		libChatAvatarEntity.setRelayUserName((cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13)));// relayUserName
	}
	
	@Override
	public final String updateKeyAfterInsert(RelayRoomInfoEntity entity, long rowId) {
		// The key is the relay user name already set on the entity, so the SQLite rowId returned
		// by the insert is ignored.
		return entity.getRelayUserName();
	}
	
	@Override
	public String getKey(RelayRoomInfoEntity entity) {
		if (entity != null) {
			return entity.getRelayUserName();
		} else {
			return null;
		}
	}
	
	@Override
	public boolean hasKey(RelayRoomInfoEntity entity) {
		return entity.getRelayUserName() != null;
	}
	

	public SQLiteDatabase getSQLiteDatabase() {
		// Unwraps greenDAO's Database wrapper. The cast throws unless the wrapper holds an Android
		// SQLiteDatabase.
		return (SQLiteDatabase)getDatabase().getRawDatabase();
	}
	
	/** Clears the cached entities of both identity scopes. */
	public void refresh() {
		// Raw updates bypass the DAO's entity cache, so cached objects would otherwise keep old
		// field values. Each scope is null-checked because a DAO can run without one.
		if (identityScope != null) {
			identityScope.clear();
		}
		if (identityScopeLong != null) {
			identityScopeLong.clear();
		}
	}
	
	/**
	 * Returns the number of rows changed. On failure, the exception is logged, not rethrown, and -1
	 * is returned.
	 */
	public int update(final ContentValues cValues, final String where, final String[] whereArgs) {
		int result = 0;
		try {
			result = getSession().callInTx(new Callable<Integer>() {
				@Override
				public Integer call() throws Exception {
					// The table name comes from the DAO config through getTablename, while the log
					// message below uses the static TABLENAME; the two can differ after
					// createTable or dropTable set another name.
					final String TABLE_NAME = getTablename();
					// Returns the row count from SQLiteDatabase.update; a null where clause
					// updates every row.
					return getSQLiteDatabase().update(TABLE_NAME, cValues, where, whereArgs);
				}
			});
		} catch (final Exception ex) {
			StringUtils.logException(StringUtils.newBuilder("updateException '"), TABLENAME, "' e.getMessage = ", ex, TABLENAME);
			result = -1;
		}
		// Placed after the try block, so the caches are cleared whether the update succeeded or
		// failed.
		refresh();
		return result;
	}
	
	/**
	 * Returns 0, because execSQL reports no row count, or -1 on an error, which is logged with the
	 * SQL text and not rethrown.
	 */
	public int update(final String sql) {
		int result = 0;
		try {
			result = getSession().callInTx(new Callable<Integer>() {
				@Override
				public Integer call() throws Exception {
					// Any statement text runs here, not only UPDATE. Because it runs inside the
					// session transaction, a thrown exception rolls it back before the catch below
					// logs it.
					getSQLiteDatabase().execSQL(sql);
					return 0;
				}
			});
		} catch (final Exception ex) {
			StringBuilder builder = StringUtils.newBuilder("updateException '");
			// The failing SQL text goes into the log next to the table name so the statement can
			// be traced.
			StringUtils.append(builder, TABLENAME, "' sql = '", sql, "'  ; e.getMessage = ");
			StringUtils.logException(ex, builder, TABLENAME);
			result = -1;
		}
		refresh();
		return result;
	}

}
