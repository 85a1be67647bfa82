/*
 * Maps ProfileAnchorInfo entities to one SQLite table through greenDAO, keyed by the text
 * USER_NAME column. Static helpers build the CREATE TABLE, CREATE INDEX and DROP TABLE SQL.
 * createTable and dropTable overwrite the shared static table name when given a non-empty one, so
 * later index SQL and raw updates use the last name set. Both bindValues variants write entity
 * fields into statement parameters 1 to 17, and both readEntity variants read them back from
 * cursor positions offset+0 to offset+16, all in the Properties ordinal order. The two update
 * methods change rows inside a session transaction, return -1 on an exception, and always clear
 * the identity caches afterwards.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ProfileAnchorInfo;

import java.util.concurrent.Callable;

import app.text.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * A greenDAO DAO whose key type is String, holding the user name rather than a numeric row id.
 */
public class ProfileAnchorInfoDao extends AbstractDao<ProfileAnchorInfo, String> {

	/**
	 * This field is static and not final, so it is shared by every instance. It changes whenever
	 * createTable or dropTable receives a non-empty name. The ContentValues update uses
	 * getTablename() from the DaoConfig instead of this field.
	 */
	public static String TABLENAME = "PROFILE_ANCHOR_INFO";

	/**
	 * Each Property ordinal is its column's position: the bind index minus one, and the cursor
	 * offset added in readEntity and readKey. Only UserName is flagged as the primary key.
	 */
	public static class Properties {
		public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
		public final static Property UserName = new Property(1, String.class, "userName", true, "USER_NAME");
		public final static Property IRoomId = new Property(2, Long.class, "iRoomId", false, "I_ROOM_ID");
		public final static Property ICAUId = new Property(3, Long.class, "iCAUId", false, "I_CAUID");
		public final static Property IAnchorLevel = new Property(4, Long.class, "iAnchorLevel", false, "I_ANCHOR_LEVEL");
		public final static Property IWealthLevel = new Property(5, Long.class, "iWealthLevel", false, "I_WEALTH_LEVEL");
		public final static Property IRoomStatus = new Property(6, Long.class, "iRoomStatus", false, "I_ROOM_STATUS");
		public final static Property PcRoomName = new Property(7, String.class, "pcRoomName", false, "PC_ROOM_NAME");
		public final static Property PcRoomCover = new Property(8, String.class, "pcRoomCover", false, "PC_ROOM_COVER");
		public final static Property FIncome = new Property(9, Double.class, "fIncome", false, "F_INCOME");
		public final static Property FBalance = new Property(10, Double.class, "fBalance", false, "F_BALANCE");
		public final static Property IViewer = new Property(11, Long.class, "iViewer", false, "I_VIEWER");
		public final static Property Exp = new Property(12, String.class, "exp", false, "EXP");
		public final static Property NextExp = new Property(13, String.class, "nextExp", false, "NEXT_EXP");
		public final static Property DTotalIncome = new Property(14, Double.class, "dTotalIncome", false, "D_TOTAL_INCOME");
		public final static Property FlagType = new Property(15, Long.class, "flagType", false, "FLAG_TYPE");
		public final static Property DTotalSilver = new Property(16, Double.class, "dTotalSilver", false, "D_TOTAL_SILVER");
	}

	/**
	 * Builds the DAO without a DaoSession. The update methods reach the session through
	 * getSession().
	 */
	public ProfileAnchorInfoDao(DaoConfig config) {
		super(config, null);
	}

	public ProfileAnchorInfoDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * Delegates with the current static name, so the stored table name stays unchanged.
	 */
	public static void createTable(Database db, boolean ifNotExists) {
		createTable(db, ifNotExists, TABLENAME);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists, String tableName) {
		// A null or empty name keeps the previously stored static name. A non-empty name replaces
		// it for all later static and instance calls in the process.
		if(!TextUtils.isEmpty(tableName)) {
			ProfileAnchorInfoDao.TABLENAME = tableName;
		}

		// Reads TABLENAME after the possible reassignment, so an empty tableName falls back to the
		// earlier stored name.
		String sql = ProfileAnchorInfoDao.getCreateTableSql(ifNotExists, TABLENAME);
		if(!TextUtils.isEmpty(sql)) {
			db.execSQL(sql);
		}

		// Runs after the table SQL because the index needs the table to exist. For the default
		// name it yields CREATE INDEX IF NOT EXISTS
		// [IDX_PROFILE_ANCHOR_INFO_USER_NAME_PROFILE_ANCHOR_INFO] ON [PROFILE_ANCHOR_INFO]
		// ("USER_NAME"); with a renamed table, the index name gets a matching suffix.
		sql = ProfileAnchorInfoDao.getIndex_IDX_PROFILE_ANCHOR_INFO_USER_NAME(ifNotExists);
		if(!TextUtils.isEmpty(sql)) {
			db.execSQL(sql);
		}
	}

	/**
	 * Takes the table name from the static field rather than a parameter, so it must be called
	 * after the field holds the intended name.
	 */
	public static String getIndex_IDX_PROFILE_ANCHOR_INFO_USER_NAME(final boolean ifNotExists) {
		StringBuilder sqlBuilder = new StringBuilder().append("CREATE INDEX ")
				.append(ifNotExists ? "IF NOT EXISTS " : "")
				.append("[IDX_PROFILE_ANCHOR_INFO_USER_NAME_").append(ProfileAnchorInfoDao.TABLENAME).append("] ")
				.append("ON [").append(ProfileAnchorInfoDao.TABLENAME).append("] (").append("\"USER_NAME\"").append(");");
		return sqlBuilder.toString();
	}

	/**
	 * Column order here must stay in step with the Properties ordinals, the bind positions and the
	 * readEntity offsets. Adding or reordering a column means changing all four places together.
	 */
	public static String getCreateTableSql(boolean ifNotExists, String tableName) {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "");
		sqlBuilder.append('\"').append(tableName).append('\"').append(" (");
		// USER_NAME is the TEXT PRIMARY KEY NOT NULL, while _ID is an ordinary nullable INTEGER,
		// so _ID does not act as the row id.
		sqlBuilder.append("\"_ID\" INTEGER,\"USER_NAME\" TEXT PRIMARY KEY NOT NULL ,");
		sqlBuilder.append("\"I_ROOM_ID\" INTEGER,");
		sqlBuilder.append("\"I_CAUID\" INTEGER,");
		sqlBuilder.append("\"I_ANCHOR_LEVEL\" INTEGER,");
		sqlBuilder.append("\"I_WEALTH_LEVEL\" INTEGER,");
		sqlBuilder.append("\"I_ROOM_STATUS\" INTEGER,");
		sqlBuilder.append("\"PC_ROOM_NAME\" TEXT,");
		sqlBuilder.append("\"PC_ROOM_COVER\" TEXT,");
		sqlBuilder.append("\"F_INCOME\" REAL,");
		sqlBuilder.append("\"F_BALANCE\" REAL,");
		sqlBuilder.append("\"I_VIEWER\" INTEGER,");
		sqlBuilder.append("\"EXP\" TEXT,");
		sqlBuilder.append("\"NEXT_EXP\" TEXT,");
		sqlBuilder.append("\"D_TOTAL_INCOME\" REAL,");
		sqlBuilder.append("\"FLAG_TYPE\" INTEGER,");
		sqlBuilder.append("\"D_TOTAL_SILVER\" REAL);");
		return sqlBuilder.toString();
	}

	public static void dropTable(Database db, boolean ifExists) {
		dropTable(db, ifExists, TABLENAME);
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists, String tableName) {
		if(!TextUtils.isEmpty(tableName)) {
			ProfileAnchorInfoDao.TABLENAME = tableName;
		}

		// The table name is concatenated inside double quotes. With the default name this gives
		// DROP TABLE IF EXISTS "PROFILE_ANCHOR_INFO".
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + '\"' + TABLENAME + '\"';
		db.execSQL(sql);
	}

	/**
	 * clearBindings runs first so that a reused statement carries no values from a previous
	 * entity. A null field leaves its parameter unbound, and SQLite treats an unbound parameter as
	 * NULL. A null statement or null entity binds nothing.
	 */
	@Override
	public final void bindValues(DatabaseStatement stmt, ProfileAnchorInfo entity) {

		if(stmt != null && entity != null) {
			stmt.clearBindings();

			Long _id = entity.get_id();
			if(_id != null) {
				stmt.bindLong(1, _id);
			}

			String userName = entity.getUserName();
			if(userName != null) {
				stmt.bindString(2, userName);
			}

			Long iRoomId = entity.getIRoomId();
			if(iRoomId != null) {
				stmt.bindLong(3, iRoomId);
			}

			Long iCAUId = entity.getICAUId();
			if(iCAUId != null) {
				stmt.bindLong(4, iCAUId);
			}

			Long iAnchorLevel = entity.getIAnchorLevel();
			if(iAnchorLevel != null) {
				stmt.bindLong(5, iAnchorLevel);
			}

			Long iWealthLevel = entity.getIWealthLevel();
			if(iWealthLevel != null) {
				stmt.bindLong(6, iWealthLevel);
			}

			Long iRoomStatus = entity.getIRoomStatus();
			if(iRoomStatus != null) {
				stmt.bindLong(7, iRoomStatus);
			}

			String pcRoomName = entity.getPcRoomName();
			if(pcRoomName != null) {
				stmt.bindString(8, pcRoomName);
			}

			String pcRoomCover = entity.getPcRoomCover();
			if(pcRoomCover != null) {
				stmt.bindString(9, pcRoomCover);
			}

			Double fIncome = entity.getFIncome();
			if(fIncome != null) {
				stmt.bindDouble(10, fIncome);
			}

			Double fBalance = entity.getFBalance();
			if(fBalance != null) {
				stmt.bindDouble(11, fBalance);
			}

			Long iViewer = entity.getIViewer();
			if(iViewer != null) {
				stmt.bindLong(12, iViewer);
			}

			String exp = entity.getExp();
			if(exp != null) {
				stmt.bindString(13, exp);
			}

			String nextExp = entity.getNextExp();
			if(nextExp != null) {
				stmt.bindString(14, nextExp);
			}

			Double dTotalIncome = entity.getDTotalIncome();
			if(dTotalIncome != null) {
				stmt.bindDouble(15, dTotalIncome);
			}

			Long flagType = entity.getFlagType();
			if(flagType != null) {
				stmt.bindLong(16, flagType);
			}

			Double dTotalSilver = entity.getDTotalSilver();
			if(dTotalSilver != null) {
				stmt.bindDouble(17, dTotalSilver);
			}
		}

	}

	/**
	 * Mirrors the DatabaseStatement variant for the Android SQLiteStatement path, so any column
	 * change must be made in both methods.
	 */
	@Override
	public final void bindValues(SQLiteStatement stmt, ProfileAnchorInfo entity) {

		if(stmt != null && entity != null) {
			stmt.clearBindings();

			Long _id = entity.get_id();
			if(_id != null) {
				stmt.bindLong(1, _id);
			}

			String userName = entity.getUserName();
			if(userName != null) {
				stmt.bindString(2, userName);
			}

			Long iRoomId = entity.getIRoomId();
			if(iRoomId != null) {
				stmt.bindLong(3, iRoomId);
			}

			Long iCAUId = entity.getICAUId();
			if(iCAUId != null) {
				stmt.bindLong(4, iCAUId);
			}

			Long iAnchorLevel = entity.getIAnchorLevel();
			if(iAnchorLevel != null) {
				stmt.bindLong(5, iAnchorLevel);
			}

			Long iWealthLevel = entity.getIWealthLevel();
			if(iWealthLevel != null) {
				stmt.bindLong(6, iWealthLevel);
			}

			Long iRoomStatus = entity.getIRoomStatus();
			if(iRoomStatus != null) {
				stmt.bindLong(7, iRoomStatus);
			}

			String pcRoomName = entity.getPcRoomName();
			if(pcRoomName != null) {
				stmt.bindString(8, pcRoomName);
			}

			String pcRoomCover = entity.getPcRoomCover();
			if(pcRoomCover != null) {
				stmt.bindString(9, pcRoomCover);
			}

			Double fIncome = entity.getFIncome();
			if(fIncome != null) {
				stmt.bindDouble(10, fIncome);
			}

			Double fBalance = entity.getFBalance();
			if(fBalance != null) {
				stmt.bindDouble(11, fBalance);
			}

			Long iViewer = entity.getIViewer();
			if(iViewer != null) {
				stmt.bindLong(12, iViewer);
			}

			String exp = entity.getExp();
			if(exp != null) {
				stmt.bindString(13, exp);
			}

			String nextExp = entity.getNextExp();
			if(nextExp != null) {
				stmt.bindString(14, nextExp);
			}

			Double dTotalIncome = entity.getDTotalIncome();
			if(dTotalIncome != null) {
				stmt.bindDouble(15, dTotalIncome);
			}

			Long flagType = entity.getFlagType();
			if(flagType != null) {
				stmt.bindLong(16, flagType);
			}

			Double dTotalSilver = entity.getDTotalSilver();
			if(dTotalSilver != null) {
				stmt.bindDouble(17, dTotalSilver);
			}
		}

	}

	/**
	 * The key is the user name itself, so the SQLite rowId is ignored and the entity's existing
	 * key is returned.
	 */
	@Override
	public final String updateKeyAfterInsert(ProfileAnchorInfo entity, long rowId) {
		return entity.getUserName();
	}

	/**
	 * Returns null for a null entity instead of throwing.
	 */
	@Override
	public String getKey(ProfileAnchorInfo entity) {
		if(entity != null) {
			return entity.getUserName();
		} else {
			return null;
		}
	}

	/**
	 * Expects a non-null entity, since the user name is read without a check.
	 */
	@Override
	public boolean hasKey(ProfileAnchorInfo entity) {
		return entity.getUserName() != null;
	}

	/**
	 * Returning true lets existing instances be refilled in place by the three-argument
	 * readEntity.
	 */
	@Override
	public final boolean isEntityUpdateable() {
		return true;
	}

	/**
	 * offset is the cursor index of this entity's first column, so a row that starts with other
	 * columns can still be read. A NULL column becomes a null field rather than 0 or 0.0.
	 */
	@Override
	public void readEntity(Cursor cursor, ProfileAnchorInfo entity, int offset) {
		entity.set_id(cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0));
		entity.setUserName(cursor.isNull(offset + 1)? null: cursor.getString(offset + 1));
		entity.setIRoomId(cursor.isNull(offset + 2)? null: cursor.getLong(offset + 2));
		entity.setICAUId(cursor.isNull(offset + 3)? null: cursor.getLong(offset + 3));
		entity.setIAnchorLevel(cursor.isNull(offset + 4)? null: cursor.getLong(offset + 4));
		entity.setIWealthLevel(cursor.isNull(offset + 5)? null: cursor.getLong(offset + 5));
		entity.setIRoomStatus(cursor.isNull(offset + 6)? null: cursor.getLong(offset + 6));
		entity.setPcRoomName(cursor.isNull(offset + 7)? null: cursor.getString(offset + 7));
		entity.setPcRoomCover(cursor.isNull(offset + 8)? null: cursor.getString(offset + 8));
		entity.setFIncome(cursor.isNull(offset + 9)? null: cursor.getDouble(offset + 9));
		entity.setFBalance(cursor.isNull(offset + 10)? null: cursor.getDouble(offset + 10));
		entity.setIViewer(cursor.isNull(offset + 11)? null: cursor.getLong(offset + 11));
		entity.setExp(cursor.isNull(offset + 12)? null: cursor.getString(offset + 12));
		entity.setNextExp(cursor.isNull(offset + 13)? null: cursor.getString(offset + 13));
		entity.setDTotalIncome(cursor.isNull(offset + 14)? null: cursor.getDouble(offset + 14));
		entity.setFlagType(cursor.isNull(offset + 15)? null: cursor.getLong(offset + 15));
		entity.setDTotalSilver(cursor.isNull(offset + 16)? null: cursor.getDouble(offset + 16));
	}

	/**
	 * Builds a fresh instance, passing columns in the constructor's parameter order, which matches
	 * the Properties ordinals.
	 */
	@Override
	public ProfileAnchorInfo readEntity(Cursor cursor, int offset) {
		ProfileAnchorInfo entity = new ProfileAnchorInfo(
			cursor.isNull(offset + 0)? null: cursor.getLong(offset + 0), // _id
			cursor.isNull(offset + 1)? null: cursor.getString(offset + 1), // userName
			cursor.isNull(offset + 2)? null: cursor.getLong(offset + 2), // iRoomId
			cursor.isNull(offset + 3)? null: cursor.getLong(offset + 3), // iCAUId
			cursor.isNull(offset + 4)? null: cursor.getLong(offset + 4), // iAnchorLevel
			cursor.isNull(offset + 5)? null: cursor.getLong(offset + 5), // iWealthLevel
			cursor.isNull(offset + 6)? null: cursor.getLong(offset + 6), // iRoomStatus
			cursor.isNull(offset + 7)? null: cursor.getString(offset + 7), // pcRoomName
			cursor.isNull(offset + 8)? null: cursor.getString(offset + 8), // pcRoomCover
			cursor.isNull(offset + 9)? null: cursor.getDouble(offset + 9), // fIncome
			cursor.isNull(offset + 10)? null: cursor.getDouble(offset + 10), // fBalance
			cursor.isNull(offset + 11)? null: cursor.getLong(offset + 11), // iViewer
			cursor.isNull(offset + 12)? null: cursor.getString(offset + 12), // exp
			cursor.isNull(offset + 13)? null: cursor.getString(offset + 13), // nextExp
			cursor.isNull(offset + 14)? null: cursor.getDouble(offset + 14), // dTotalIncome
			cursor.isNull(offset + 15)? null: cursor.getLong(offset + 15), // flagType
			cursor.isNull(offset + 16)? null: cursor.getDouble(offset + 16) // dTotalSilver
		);
		return entity;
	}

	/**
	 * The key is read from offset+1, the USER_NAME column, not from offset+0, which holds _ID.
	 */
	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 1)? null: cursor.getString(offset + 1);
	}

	/**
	 * The cast holds only when the DaoConfig wraps a standard Android SQLiteDatabase. Any other
	 * raw database type throws ClassCastException.
	 */
	public SQLiteDatabase getSQLiteDatabase() {
		return (SQLiteDatabase) getDatabase().getRawDatabase();
	}

	/**
	 * Raw SQL bypasses the identity caches, so clearing them makes the next load read current rows
	 * instead of cached instances. Only the scope that is non-null gets cleared.
	 */
	public void refresh() {
		if(identityScope != null) {
			identityScope.clear();
		}
		if(identityScopeLong != null) {
			identityScopeLong.clear();
		}
	}

	/**
	 * Returns 0 when the SQL succeeded and -1 when it failed. Exceptions are logged and never
	 * rethrown.
	 */
	public int update(String sql) {
		int result;
		try {
			// callInTx runs the statement in a transaction, and an exception rolls it back. A
			// successful call yields 0 because execSQL gives no row count.
			result = getSession().callInTx(new Callable<Integer>() {
				public Integer call() throws Exception {
					getSQLiteDatabase().execSQL(sql);
					return 0;
				}
			});
		} catch(Exception e) {
			// The log message holds the table name and the full SQL text.
			StringBuilder builder = StringUtils.newBuilder("updateException '");
			builder.append(TABLENAME).append("' sql = '").append(sql).append("'  ; e.getMessage = ");
			StringUtils.logException(e, builder, TABLENAME);
			result = -1;
		}
		// Runs on both success and failure, so the caches are dropped even after a failed
		// statement.
		this.refresh();
		return result;
	}

	/**
	 * Returns the number of rows changed, or -1 when the call throws.
	 */
	public int update(final ContentValues cValues, final String where, final String[] whereArgs) {
		int result;

		try {
			result = getSession().callInTx(new Callable<Integer>() {
				public Integer call() throws Exception {
					// Returns SQLiteDatabase.update's affected-row count, so 0 means no row
					// matched. A null where clause updates every row in the table.
					return getSQLiteDatabase().update(getTablename(), cValues, where, whereArgs);
				}
			});
		} catch(Exception e) {
			// Unlike the raw-SQL overload, the log message omits the values and the where clause.
			StringUtils.logException(StringUtils.newBuilder("updateException '"), TABLENAME, "' e.getMessage = ", e, TABLENAME);
			result = -1;
		}
		// Clears the caches whatever the outcome, as in the raw-SQL overload, so no cached entity
		// can differ from its updated row.
		this.refresh();
		return result;
	}

}
