/*
 * Maps InviteUserInfo entities to a six-column SQLite table keyed by a text user name, through
 * greenDAO's AbstractDao. Static methods build, create and drop the table under the shared static
 * TABLENAME, which the three-argument overloads can rename. The bindValues pair writes an entity
 * into a statement and the readEntity pair reads one back from a cursor, both relying on the
 * column order of the CREATE TABLE text and the Properties ordinals. The two update methods run
 * raw SQL in a session transaction, then call refresh to empty the identity caches so later loads
 * go back to the table.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.InviteUserInfo;

import java.util.concurrent.Callable;

import app.text.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is String because the primary key is the PC_USER_NAME text column, not the rowid.
 */
public class InviteUserInfoDao extends AbstractDao<InviteUserInfo, String> {

    /**
     * Static and non-final, so every instance shares it, and createTable or dropTable given a
     * non-empty name overwrites it; update(ContentValues) writes to getTablename() instead.
     */
    public static String TABLENAME = "INVITE_USER_INFO";

    public InviteUserInfoDao(DaoConfig daoConfig){
        super(daoConfig, null);
    }
    
    /**
     * This constructor supplies the session that getSession hands to the update methods.
     */
    public InviteUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    public static void createTable(Database db, boolean ifNotExists){
        createTable(db, ifNotExists, TABLENAME);
    }

    /**
     * TABLENAME is replaced only for a non-empty name. The SQL is built from TABLENAME either
     * way.
     */
    public static void createTable(Database db, boolean ifNotExists, String tableName){
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // TABLENAME is passed rather than tableName, so createTable(db, true, "") builds the table
        // under whatever name TABLENAME already holds.
        final String sql = getCreateTableSql(ifNotExists, TABLENAME);
		if (!TextUtils.isEmpty(sql)) {
			db.execSQL(sql);
		}
	}

    /**
     * Column order here fixes the cursor indexes in readEntity, the 1-based bind indexes in
     * bindValues and the Properties ordinals, so a column added or moved must change in all of
     * them. Because PC_USER_NAME is the text primary key, a second row with the same user name
     * violates the key.
     */
    public static String getCreateTableSql(boolean ifNotExists, String tableName) {
        return StringUtils.concat("CREATE TABLE ", ifNotExists? "IF NOT EXISTS " : "", "\"", tableName, "\" ("
                + "\"PC_USER_NAME\" TEXT PRIMARY KEY NOT NULL ," // 0: pcUserName
                + "\"PC_NICK_NAME\" TEXT," // 1: pcNickName
                + "\"PC_SMALL_IMG\" TEXT," // 2: pcSmallImg
                + "\"PC_BIG_IMG\" TEXT," // 3: pcBigImg
                + "\"I_STATUS\" INTEGER," // 4: iStatus
                + "\"IS_READ\" INTEGER);"); // 5: isRead
    }
    
    public static void dropTable(Database db, boolean ifExists){
        dropTable(db, ifExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists, String tableName){
        if (!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // With ifExists false and no such table, execSQL throws, since nothing guards this
        // statement.
        String sql = StringUtils.appendToString(StringUtils.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"", TABLENAME, "\"");
        db.execSQL(sql);
    }

    /**
     * Clearing first keeps a reused statement from carrying the previous entity's values; a null
     * field is then left unbound, which SQLite reads as NULL. Index n takes the column with
     * ordinal n-1, so isRead at ordinal 5 binds to 6, IS_READ.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, InviteUserInfo entity) {
        if(stmt != null && entity != null) {
            stmt.clearBindings();

            String pcUserName = entity.getPcUserName();
            if (pcUserName != null) {
                stmt.bindString(1, pcUserName);
            }

            String pcNickName = entity.getPcNickName();
            if (pcNickName != null) {
                stmt.bindString(2, pcNickName);
            }

            String pcSmallImg = entity.getPcSmallImg();
            if (pcSmallImg != null) {
                stmt.bindString(3, pcSmallImg);
            }
            String pcBigImg = entity.getPcBigImg();
            if (pcBigImg != null) {
                stmt.bindString(4, pcBigImg);
            }

            Long iStatus = entity.getIStatus();
            if (iStatus != null) {
                stmt.bindLong(5, iStatus);
            }

            Integer isRead = entity.getIsRead();
            if (isRead != null) {
                stmt.bindLong(6, isRead);
            }
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement; a change
     * to one must be made in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, InviteUserInfo entity) {
        if(stmt != null && entity != null) {
            stmt.clearBindings();

            String pcUserName = entity.getPcUserName();
            if (pcUserName != null) {
                stmt.bindString(1, pcUserName);
            }

            String pcNickName = entity.getPcNickName();
            if (pcNickName != null) {
                stmt.bindString(2, pcNickName);
            }

            String pcSmallImg = entity.getPcSmallImg();
            if (pcSmallImg != null) {
                stmt.bindString(3, pcSmallImg);
            }
            String pcBigImg = entity.getPcBigImg();
            if (pcBigImg != null) {
                stmt.bindString(4, pcBigImg);
            }

            Long iStatus = entity.getIStatus();
            if (iStatus != null) {
                stmt.bindLong(5, iStatus);
            }

            Integer isRead = entity.getIsRead();
            if (isRead != null) {
                stmt.bindLong(6, isRead);
            }
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so with offset 3 the key is read
        // from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * @inheritdoc
     */
    @Override
    public InviteUserInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; isNull is checked before each getter, so a SQL NULL
        // becomes a null field rather than 0.
        InviteUserInfo entity = new InviteUserInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pcUserName
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pcNickName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pcSmallImg
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // iStatus
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // isRead
        );
        return entity;
    }
     
    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, InviteUserInfo entity, int offset) {
        entity.setPcUserName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPcNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPcSmallImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPcBigImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIStatus(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIsRead(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /**
     * @inheritdoc
     */
    @Override
    public final String updateKeyAfterInsert(InviteUserInfo entity, long rowId) {
        // The key is the user name, so the SQLite rowId is ignored and the entity is left
        // unchanged.
        return entity.getPcUserName();
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public String getKey(InviteUserInfo entity) {
        if(entity != null) {
            return entity.getPcUserName();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(InviteUserInfo entity) {
        // Calls getPcUserName with no null check, unlike getKey, so the argument must be non-null.
        return entity.getPcUserName() != null;
    }

    /** Properties of entity InviteUserInfo.*/
	public static class Properties {
        /**
         * Ordinals match the CREATE TABLE column order; only PcUserName is flagged as the primary
         * key.
         */
        public final static Property PcUserName = new Property(0, String.class, "pcUserName", true, "PC_USER_NAME");
        public final static Property PcNickName = new Property(1, String.class, "pcNickName", false, "PC_NICK_NAME");
        public final static Property PcSmallImg = new Property(2, String.class, "pcSmallImg", false, "PC_SMALL_IMG");
        public final static Property PcBigImg = new Property(3, String.class, "pcBigImg", false, "PC_BIG_IMG");
        public final static Property IStatus = new Property(4, Long.class, "iStatus", false, "I_STATUS");
        public final static Property IsRead = new Property(5, Integer.class, "isRead", false, "IS_READ");
	};

	public SQLiteDatabase getSQLiteDatabase() {
		// getRawDatabase returns an Object; the cast holds only when it wraps an Android
		// SQLiteDatabase and throws ClassCastException otherwise.
		return (SQLiteDatabase) getDatabase().getRawDatabase();
	}

	public void refresh () {
		// Raw SQL bypasses the entity cache, so clearing it stops later loads from returning
		// objects with stale values; either scope may be null.
		if (identityScope != null) {
			identityScope.clear();
		}
		if (identityScopeLong != null) {
			identityScopeLong.clear();
		}
	}

	/**
	 * Runs inside a session transaction and returns the number of affected rows. Any exception is
	 * logged and -1 is returned. refresh runs in both cases.
	 */
	public int update (final ContentValues cValues, final String where, final String[] whereArgs) {
		int result = 0;
		try {
			result = getSession().callInTx(
					new Callable<Integer>() {
						@Override
						public Integer call() throws Exception {
							return getSQLiteDatabase().update(getTablename(), cValues, where, whereArgs);
						}
					}).intValue();
		} catch (Exception e) {
			StringUtils.logException(StringUtils.newBuilder("updateException '"), TABLENAME, "' e.getMessage = ", e, TABLENAME);
			result = -1;
		}
		refresh();
		return result;
	}

	/**
	 * Returns 0, because execSQL reports no row count, or -1 after a logged failure. The SQL
	 * runs exactly as given, with no arguments bound.
	 */
	public int update (final String sql) {
		int result = 0;
		try {
			result = getSession().callInTx(
					new Callable<Integer>() {
						@Override
						public Integer call() throws Exception {
							// Any statement text is accepted, not only UPDATE; callInTx marks the
							// transaction successful only if this returns, so an exception rolls
							// it back before the catch.
							getSQLiteDatabase().execSQL(sql);
							return 0;
						}
					}
			).intValue();
		} catch (Exception e) {
			StringBuilder builder = StringUtils.newBuilder("updateException '");
			StringUtils.append(builder, TABLENAME, "' sql = '", sql, "'  ; e.getMessage = ");
			StringUtils.logException(e, builder, TABLENAME);
			result = -1;
		}
		refresh();
		return result;
	}

}
