/*
 * Maps Setting entities to a five-column SQLite table through greenDAO's AbstractDao and keeps a
 * unique index on the key and user-name pair. createTable first builds the table, then the index.
 * bindValues fills statement positions 1–5 and readEntity reads cursor offsets 0–4, so the column
 * order, bind positions, offsets and Properties ordinals must stay aligned. The entity has no key.
 * Raw updates run in a session transaction and then clear the identity caches so cached entities
 * are not left with old values.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Setting;

import java.util.concurrent.Callable;

import app.text.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SETTING".
*/
public class SettingDao extends AbstractDao<Setting, Void> {
    /**
     * Mutable and shared by every instance: a non-empty name passed to createTable or dropTable
     * replaces it, and the index name, the index target and the update log lines all read it.
     */
    public static String TABLENAME = "SETTING";
    public SettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With no session, getSession() gives null, so both update methods fail inside their try
     * blocks and return -1.
     */
    public SettingDao(DaoConfig config) {
        super(config, null);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, SettingDao.TABLENAME);
    }

    /**
     * TABLENAME must be set before the index SQL is built, since
     * getIndex_IDX_SETTING_KEY_USER_NAME reads the static field instead of taking tName;
     * createTable(db, true, "S2") builds both the table and its index on "S2".
     */
    public static void createTable(Database db, boolean ifNotExists, String tName) {
        if (!TextUtils.isEmpty(tName)) TABLENAME = tName;
        String sql = getCreateTableSql(ifNotExists, TABLENAME);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
        // With ifNotExists false, this fails if the index already exists, even when the table
        // statement succeeded.
        sql = getIndex_IDX_SETTING_KEY_USER_NAME(ifNotExists);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }
    /**
     * Uses tName as given, not TABLENAME. _ID is a plain INTEGER column with no PRIMARY KEY,
     * matching the keyless DAO.
     */
    public static String getCreateTableSql(boolean ifNotExists, String tName) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder stringBuilder = new StringBuilder("CREATE TABLE ").append(constraint);
        stringBuilder.append("\"").append(tName).append("\" (");
        stringBuilder.append("\"_ID\" INTEGER,"); // 0: id
        stringBuilder.append("\"USER_NAME\" TEXT,"); // 1: userName
        stringBuilder.append("\"KEY\" TEXT,"); // 2: key
        stringBuilder.append("\"VALUE\" TEXT,"); // 3: value
        stringBuilder.append("\"INSERT_TIME\" INTEGER);"); // 4: insertTime
        return stringBuilder.toString();
    }
    
    /**
     * For TABLENAME "SETTING" this yields CREATE UNIQUE INDEX IF NOT EXISTS
     * [IDX_SETTING_KEY_USER_NAME_SETTING] ON [SETTING] ("KEY","USER_NAME"); and appending the
     * table name gives each renamed table its own index name.
     */
    public static String getIndex_IDX_SETTING_KEY_USER_NAME(boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder stringBuilder = new StringBuilder("CREATE UNIQUE INDEX ").append(constraint);
        stringBuilder.append("[IDX_SETTING_KEY_USER_NAME_");
        stringBuilder.append(TABLENAME).append("] ON [").append(TABLENAME).append("]");
        // An insert that repeats an existing KEY and USER_NAME pair breaks this unique index.
        // SQLite treats NULLs as distinct here, so rows with a null key or user name never
        // collide.
        stringBuilder.append(" (\"KEY\",\"USER_NAME\");");
        return stringBuilder.toString();
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, SettingDao.TABLENAME);
    }

    /**
     * A null or empty tName keeps the current TABLENAME. Without ifExists, a missing table makes
     * execSQL throw.
     */
    public static void dropTable(Database db, boolean ifExists, String tName) {
        if (!TextUtils.isEmpty(tName)) TABLENAME = tName;
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS ": "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * Bind positions are 1-based and equal the Properties ordinal plus one. A null statement or
     * entity leaves the statement untouched.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Setting entity) {
        if (null == stmt || null == entity) {
            return ;
        }
        // The statement is reused; clearing first makes each null field below go in as NULL rather
        // than the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
 
        Long insertTime = entity.getInsertTime();
        if (insertTime != null) {
            stmt.bindLong(5, insertTime);
        }
    }

    /**
     * Binds the same positions as the DatabaseStatement variant, but for a raw Android statement;
     * the two must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Setting entity) {
        if (null == stmt || null == entity) {
            return ;
        }
        stmt.clearBindings();
 
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
 
        Long insertTime = entity.getInsertTime();
        if (insertTime != null) {
            stmt.bindLong(5, insertTime);
        }
    }

    /**
     * The key type is Void, so there is no key column to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Column i is read at offset + i. The isNull checks keep NULL columns as null instead of the 0
     * that getLong returns.
     */
    @Override
    public Setting readEntity(Cursor cursor, int offset) {
        Setting entity = new Setting(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // value
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // insertTime
        );
        return entity;
    }
     
    /**
     * Refills an existing entity with the same offsets and null handling as the constructor path
     * above.
     */
    @Override
    public void readEntity(Cursor cursor, Setting entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInsertTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /**
     * The rowid from the insert is discarded, so _id is never filled in by an insert.
     */
    @Override
    public final Void updateKeyAfterInsert(Setting entity, long rowId) {
         return null;
    }
    
    @Override
    public Void getKey(Setting entity) {
        return null;
    }

    @Override
    public boolean hasKey(Setting entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * The cast throws ClassCastException if the wrapped database is not an Android SQLiteDatabase.
     */
    public SQLiteDatabase getSQLiteDatabase(){
        return (SQLiteDatabase)getDatabase().getRawDatabase();
    }

    /**
     * Clears whichever identity caches exist, because the raw updates below change rows that
     * cached Setting objects may still mirror.
     */
    public void refresh() {
        if (null != identityScope) {
            identityScope.clear();
        }
        if (null != identityScopeLong) {
            identityScopeLong.clear();
        }
    }
    
    /**
     * Runs inside a session transaction and returns the row count. An exception is logged and
     * yields -1. refresh runs either way.
     */
    public int update(final ContentValues cValues, final String where, final String[] whereArgs) {
        int result = 0;
        try {
            result = getSession().callInTx(new Callable<Integer>(){
                @Override
                public Integer call() throws Exception {
                    // The target is the config's table name from getTablename(), while the log
                    // line below uses the static TABLENAME; they name the same table only if both
                    // were set alike.
                    String tableName = getTablename();
                    return getSQLiteDatabase().update(tableName, cValues, where, whereArgs);
                }
            });
        } catch (Exception e) {
            // An exception thrown inside callInTx ends the transaction and lands here. A result of
            // 0 from the happy path means no rows matched, unlike this -1.
            StringUtils.logException(StringUtils.newBuilder("updateException '"), TABLENAME, "' e.getMessage = ", e, TABLENAME);
            result = -1;
        }
        refresh();
        return result;
    }
    
    /**
     * Returns 0 when execSQL succeeds and -1 when it fails.
     */
    public int update(final String sql) {
        int result = 0;
        try {
            result = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    getSQLiteDatabase().execSQL(sql);
                    return 0;
                }
            });
        } catch (Exception e) {
            StringBuilder builder = StringUtils.newBuilder("updateException '");
            // The failing SQL text is placed in the log message alongside the table name.
            StringUtils.append(builder, TABLENAME, "' sql = '", sql, "'  ; e.getMessage = ");
            StringUtils.logException(e, builder, TABLENAME);
            result = -1;
        }
        refresh();
        return result;
    }
    
    /**
     * Each Property gives ordinal, Java type, field name, primary-key flag (false for all) and
     * column name; the ordinal is the cursor offset that readEntity uses.
     */
    public static class Properties {
		public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
		public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
		public final static Property Key = new Property(2, String.class, "key", false, "KEY");
		public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
		public final static Property InsertTime = new Property(4, Long.class, "insertTime", false, "INSERT_TIME");
    }
    
}
