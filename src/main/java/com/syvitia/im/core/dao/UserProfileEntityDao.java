/*
 * Maps UserProfileEntity objects to rows of an SQLite table keyed by the user name text column,
 * through greenDAO's AbstractDao. Static helpers build and run the CREATE TABLE, index and DROP
 * statements. bindValues writes an entity's eight fields to statement slots 1 to 8, and readEntity
 * and readKey read them back from cursor columns offset to offset+7, both in the column order of
 * the CREATE TABLE statement and of Properties. The static TABLENAME is shared by every instance
 * and is replaced by any createTable or dropTable call given a non-empty name, so later SQL, index
 * names and log tags use the new name. The two update methods run writes in a session transaction
 * and then clear the identity caches.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UserProfileEntity;

import java.util.concurrent.Callable;

import app.log.UiLog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The key type is String because USER_NAME is the primary key; _ID is an ordinary nullable INTEGER
 * column, not the row key.
 */
public class UserProfileEntityDao extends AbstractDao<UserProfileEntity, String> {

	// 表名
	public static String TABLENAME = "USER_PROFILE_ENTITY";

	public UserProfileEntityDao(DaoConfig config) {
		super(config, null);
	}

	public UserProfileEntityDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	public static void createTable(Database db, boolean ifNotExists) {
		//使用默认表名
		createTable(db, ifNotExists, TABLENAME);
	}

	/**
	 * A non-empty tableName overwrites the shared TABLENAME before the SQL is built, so the table
	 * and its index get that name, and later calls to the default-name overloads reuse it; a null
	 * or empty name keeps the current one.
	 */
	public static void createTable(Database db, boolean ifNotExists, String tableName) {
		if(!TextUtils.isEmpty(tableName)) {
			TABLENAME = tableName;
		}

		String sql = getCreateTableSql(ifNotExists, TABLENAME);
		if(!TextUtils.isEmpty(sql)) {
			db.execSQL(sql);
		}

		// The index is created after the table it refers to, and its name embeds TABLENAME
		// (IDX_USER_PROFILE_ENTITY_USER_NAME_USER_PROFILE_ENTITY for the default), so each renamed
		// table gets its own index name.
		sql = getIndex_IDX_USER_PROFILE_ENTITY_USER_NAME(ifNotExists);
		if(!TextUtils.isEmpty(sql)) {
			db.execSQL(sql);
		}
	}

	/**
	 * Reads the static TABLENAME rather than taking a name, so it reflects whatever createTable or
	 * dropTable last set.
	 */
	public static String getIndex_IDX_USER_PROFILE_ENTITY_USER_NAME(boolean ifNotExists) {
		return "CREATE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") + "[IDX_USER_PROFILE_ENTITY_USER_NAME_" + TABLENAME + "] ON [" + TABLENAME + "] (\"USER_NAME\");";
	}

	/**
	 * The column order here fixes the bind slots and cursor offsets used below; USER_NAME is the
	 * non-null primary key, and the Long fields are stored as INTEGER.
	 */
	public static String getCreateTableSql(boolean ifNotExists, String tableName) {
		return "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + tableName + "\" (\"_ID\" INTEGER,\"USER_NAME\" TEXT PRIMARY KEY NOT NULL ,\"I_USER_TOTAL_POINTS\" INTEGER,\"I_FOLLOWED_USER_COUNT\" INTEGER,\"I_FOLLOWING_USER_COUNT\" INTEGER,\"I_WE_ANSWER_COUNT\" INTEGER,\"FOLLOWED\" INTEGER,\"FOLLOWING\" INTEGER);";
	}

	public static void dropTable(Database db, boolean ifExists) {
		//使用默认表名
		dropTable(db, ifExists, TABLENAME);
	}

	/**
	 * As in createTable, a non-empty tableName replaces the shared TABLENAME, which stays set
	 * after the table is dropped.
	 */
	public static void dropTable(Database db, boolean ifExists, String tableName) {
		if(!TextUtils.isEmpty(tableName)) {
			TABLENAME = tableName;
		}

		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
		db.execSQL(sql);
	}

	@Override
	public String getKey(UserProfileEntity entity) {
		// A null entity yields a null key instead of throwing.
		return entity != null ? entity.getUserName() : null;
	}

	@Override
	public boolean hasKey(UserProfileEntity entity) {
		return entity.getUserName() != null;
	}

	@Override
	public final boolean isEntityUpdateable() {
		return true;
	}

	// 绑定值
	@Override
	public final void bindValues(SQLiteStatement stmt, UserProfileEntity entity) {
		// A null statement or entity returns without binding anything.
		if(stmt == null || entity == null) return;

		// Clearing first matters because null fields are skipped, which leaves their slot NULL
		// instead of holding a value from the previously bound entity.
		stmt.clearBindings();
		Long id = entity.get_id();
		if (id != null) {
			// Slot numbers are column positions counted from 1, one more than the Property
			// ordinal, so _id (ordinal 0) goes to slot 1.
			stmt.bindLong(1, id);
		}

		String userName = entity.getUserName();
		if (userName != null) {
			// A null user name leaves the primary-key slot NULL, which SQLite's NOT NULL
			// constraint rejects on insert.
			stmt.bindString(2, userName);
		}

		Long iUserTotalPoints = entity.getIUserTotalPoints();
		if (iUserTotalPoints != null) {
			stmt.bindLong(3, iUserTotalPoints);
		}

		Long iFollowedUserCount = entity.getIFollowedUserCount();
		if (iFollowedUserCount != null) {
			stmt.bindLong(4, iFollowedUserCount);
		}

		Long iFollowingUserCount = entity.getIFollowingUserCount();
		if (iFollowingUserCount != null) {
			stmt.bindLong(5, iFollowingUserCount);
		}

		Long iWeAnswerCount = entity.getIWeAnswerCount();
		if (iWeAnswerCount != null) {
			stmt.bindLong(6, iWeAnswerCount);
		}
		Long followed = entity.getFollowed();
		if (followed != null) {
			stmt.bindLong(7, followed);
		}
		Long following = entity.getFollowing();
		if (following != null) {
			stmt.bindLong(8, following);
		}

	}

	@Override
	public final void bindValues(DatabaseStatement statement, UserProfileEntity entity) {
		// Uses the same slot layout as the SQLiteStatement overload; both must change together if
		// a column is added.
		if(statement == null || entity == null) return;

		statement.clearBindings();
		Long id = entity.get_id();
		if (id != null) {
			statement.bindLong(1, id);
		}

		String userName = entity.getUserName();
		if (userName != null) {
			statement.bindString(2, userName);
		}

		Long iUserTotalPoints = entity.getIUserTotalPoints();
		if (iUserTotalPoints != null) {
			statement.bindLong(3, iUserTotalPoints);
		}

		Long iFollowedUserCount = entity.getIFollowedUserCount();
		if (iFollowedUserCount != null) {
			statement.bindLong(4, iFollowedUserCount);
		}

		Long iFollowingUserCount = entity.getIFollowingUserCount();
		if (iFollowingUserCount != null) {
			statement.bindLong(5, iFollowingUserCount);
		}

		Long iWeAnswerCount = entity.getIWeAnswerCount();
		if (iWeAnswerCount != null) {
			statement.bindLong(6, iWeAnswerCount);
		}
		Long followed = entity.getFollowed();
		if (followed != null) {
			statement.bindLong(7, followed);
		}
		Long following = entity.getFollowing();
		if (following != null) {
			statement.bindLong(8, following);
		}
	}

	@Override
	public UserProfileEntity readEntity(Cursor cursor, int offset) {
		// Column offset+i holds the field with Property ordinal i, so an entity can be read from a
		// wider row: with offset 3, _id comes from column 3 and following from column 10.
		UserProfileEntity entity = new UserProfileEntity( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
				cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // iUserTotalPoints
				cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // iFollowedUserCount
				cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // iFollowingUserCount
				cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // iWeAnswerCount
				cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // followed
				cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // following
		);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, UserProfileEntity entity, int offset) {
		// Overwrites every field of the given entity, setting a field to null wherever its column
		// is NULL.
		entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setIUserTotalPoints(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
		entity.setIFollowedUserCount(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
		entity.setIFollowingUserCount(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
		entity.setIWeAnswerCount(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
		entity.setFollowed(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
		entity.setFollowing(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
	}

	@Override
	public final String updateKeyAfterInsert(UserProfileEntity entity, long rowId) {
		// The key is the entity's own user name, so the SQLite rowId is not needed and the name is
		// returned unchanged.
		return entity.getUserName();
	}

	@Override
	public String readKey(Cursor cursor, int offset) {
		// Column offset+1 is USER_NAME, the primary key.
		return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
	}

	// Executes the raw SQL inside a transaction; returns 0, or -1 on failure
	public int update(final String sql) {
		// A failure is logged and not thrown, and the caller gets -1.
		int effect = 0;
		try {
			effect = getSession().callInTx(new Callable<Integer>() {
				@Override
				public Integer call() throws Exception {
					getSQLiteDatabase().execSQL(sql);
					// execSQL returns nothing, so success reports 0 rather than a row count; an
					// exception thrown here leaves callInTx without committing and reaches the
					// catch below.
					return 0;
				}
			}).intValue();
		} catch (Exception e) {
			UiLog.error(TABLENAME, "updateException '" + TABLENAME + "' sql = '" + sql + "'  ; e.getMessage = " + e.getMessage());
			effect = -1;
		}

		// Runs after success and after failure, because raw SQL can change rows that cached
		// entities still mirror.
		refresh();
		return effect;
	}

	/**
	 * Returns the number of rows updated, or -1 when the transaction throws; the table name comes
	 * from getTablename(), not from the static TABLENAME.
	 */
	public int update(final ContentValues cValues, final String where, final String[] whereArgs) {
		int effect = 0;
		try {
			effect = getSession().callInTx(new Callable<Integer>() {
				@Override
				public Integer call() throws Exception {
					String tablename = getTablename();

					// Returns SQLite's count of changed rows; a null where clause updates every
					// row of the table.
					return getSQLiteDatabase().update(tablename, cValues, where, whereArgs);
				}
			}).intValue();
		} catch (Exception e) {
			UiLog.error(TABLENAME, "updateException '" + TABLENAME + "' e.getMessage = " + e.getMessage());
			effect = -1;
		}

		refresh();
		return effect;
	}

	public SQLiteDatabase getSQLiteDatabase() {
		// The cast holds only when the greenDAO Database wraps an Android SQLiteDatabase;
		// otherwise it throws ClassCastException, which the update methods catch and turn into -1.
		return (SQLiteDatabase) getDatabase().getRawDatabase();
	}

	/**
	 * Empties both identity caches so later loads read rows from the table instead of returning
	 * objects loaded earlier; either cache may be null and is then skipped.
	 */
	public void refresh() {
		if(identityScopeLong != null) {
			identityScopeLong.clear();
		}
		if(identityScope != null) {
			identityScope.clear();
		}
	}

	/** Properties of entity UserProfileEntity.<br/>
	 * Can be used for QueryBuilder and for referencing column names. */
	public static class Properties {
		/**
		 * Ordinals 0 to 7 follow the column order of getCreateTableSql, and only UserName is
		 * flagged as the primary key.
		 */
		public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
		public final static Property UserName = new Property(1, String.class, "userName", true, "USER_NAME");
		public final static Property IUserTotalPoints = new Property(2, Long.class, "iUserTotalPoints", false, "I_USER_TOTAL_POINTS");
		public final static Property IFollowedUserCount = new Property(3, Long.class, "iFollowedUserCount", false, "I_FOLLOWED_USER_COUNT");
		public final static Property IFollowingUserCount = new Property(4, Long.class, "iFollowingUserCount", false, "I_FOLLOWING_USER_COUNT");
		public final static Property IWeAnswerCount = new Property(5, Long.class, "iWeAnswerCount", false, "I_WE_ANSWER_COUNT");
		public final static Property Followed = new Property(6, Long.class, "followed", false, "FOLLOWED");
		public final static Property Following = new Property(7, Long.class, "following", false, "FOLLOWING");
	}

}
