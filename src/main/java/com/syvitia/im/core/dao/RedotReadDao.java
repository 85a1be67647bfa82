/*
 * Maps RedotRead rows of REDOT_READ, keyed by the text column LABEL, to objects for greenDAO's
 * AbstractDao. bindValues fills statements from the four fields, readEntity and readKey rebuild
 * entities and keys from a cursor, and getKey, hasKey and updateKeyAfterInsert use the label as
 * the key. createTable and dropTable build DDL from the shared static TABLENAME and overwrite it
 * when handed a non-empty name. Both update methods run SQL directly inside a session transaction,
 * log a failure and return -1 for it, and then clear the identity cache.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.RedotRead;

import java.util.concurrent.Callable;

import app.text.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "REDOT_READ". */
public class RedotReadDao extends AbstractDao<RedotRead, String> {

    /**
     * Static and mutable: a createTable or dropTable call with a non-empty name changes the table
     * every later static call and log message refers to.
     */
    public static String TABLENAME = "REDOT_READ";

    /**
     * Properties of entity RedotRead, with their column names.
     */
    public static class Properties {
        /**
         * Ordinals match the column order of the CREATE statement, so ordinal n binds at position
         * n + 1 and is read at cursor column offset + n. Only Label is flagged as the primary key.
         */
        public final static Property Label = new Property(0, String.class, "label", true, "LABEL");
        public final static Property Status = new Property(1, Integer.class, "status", false, "STATUS");
        public final static Property Timestamp = new Property(2, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Reserve = new Property(3, String.class, "reserve", false, "RESERVE");
    }


    /**
     * Leaves the session null, while both update methods take their transaction from getSession().
     */
    public RedotReadDao(DaoConfig config) {
        super(config, null);
    }
    
    public RedotReadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The cast succeeds only when the greenDAO Database wraps Android's SQLiteDatabase; the update
     * methods need it for execSQL and update.
     */
    public SQLiteDatabase getSQLiteDatabase() {
        return (SQLiteDatabase) getDatabase().getRawDatabase();
    }

    /**
     * Passing TABLENAME leaves the field as it is.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists, String tableName) {
        // A null or empty name keeps the previous TABLENAME, which the SQL below uses.
        if(!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        String sql = getCreateTableSql(ifNotExists, TABLENAME);
        if(!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    public static String getCreateTableSql(boolean ifNotExists, String tableName) {
        // Only the tableName argument goes into the SQL. LABEL is TEXT PRIMARY KEY NOT NULL, so
        // inserting an entity with a null label fails at the database, and a second row with the
        // same label violates the key.
        return StringUtils.concat("CREATE TABLE ", (ifNotExists? "IF NOT EXISTS " : ""),
                "\"" , tableName,
                "\" (" +
                "\"LABEL\" TEXT PRIMARY KEY NOT NULL ," + // 0: label
                "\"STATUS\" INTEGER," + // 1: status
                "\"TIMESTAMP\" INTEGER," + // 2: timestamp
                "\"RESERVE\" TEXT" + // 3: reserve
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists, String tableName) {
        if(!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // With ifExists false and TABLENAME "REDOT_READ" this yields DROP TABLE "REDOT_READ",
        // which throws if the table is missing.
        String sql = StringUtils.concat(
                StringUtils.newBuilder("DROP TABLE "),
                (ifExists ? "IF EXISTS " : ""),
                "\"" , TABLENAME, "\"");
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, RedotRead entity) {
        // Nothing is bound for a null statement or entity. clearBindings runs first so that a null
        // field in this entity goes in as SQL NULL rather than a value left over from the previous
        // use of the reused statement.
        if((null != stmt) && (null != entity)) {
	        stmt.clearBindings();
	 
	        String label = entity.getLabel();
	        if (label != null) {
	            stmt.bindString(1, label);
	        }
	 
	        Integer status = entity.getStatus();
	        if (status != null) {
	            stmt.bindLong(2, status);
	        }
	 
	        Long timestamp = entity.getTimestamp();
	        if (timestamp != null) {
	            stmt.bindLong(3, timestamp);
	        }
	 
	        String reserve = entity.getReserve();
	        if (reserve != null) {
	            stmt.bindString(4, reserve);
	        }
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, RedotRead entity) {
        // Same positions 1 to 4 as the DatabaseStatement overload; the two must change together.
        if(null == stmt || null == entity) {
            return;
        }

        stmt.clearBindings();
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(1, label);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(2, status);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(3, timestamp);
        }
 
        String reserve = entity.getReserve();
        if (reserve != null) {
            stmt.bindString(4, reserve);
        }
    }

    @Override
    public  void readEntity(Cursor cursor, RedotRead entity, int offset) {
        // offset is where this entity's columns start in the cursor, so with offset 2 the
        // timestamp comes from column 4. SQL NULL maps to a null field, not 0.
        entity.setLabel(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTimestamp(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setReserve(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    public  String readKey(Cursor cursor, int offset) {
        // The label is both the first column and the key, hence offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }       

    @Override
    public  RedotRead readEntity(Cursor cursor, int offset) {
        RedotRead entity = new RedotRead( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // label
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // status
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // timestamp
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // reserve
        );
        return entity;
    }
     
    @Override
    public  String getKey(RedotRead entity) {
        // A null entity has a null key.
        if(entity != null) {
            return entity.getLabel();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RedotRead entity) {
        return entity.getLabel() != null;
    }

    /**
     * LABEL is a text key, not the rowid, so the row id SQLite returns is ignored and the label
     * the entity already holds stays its key.
     */
    @Override
    public final String updateKeyAfterInsert(RedotRead entity, long rowId) {
        return entity.getLabel();
    }
    
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Clears the cached entities. */
    public void refresh() {
        // A scope is null when no identity caching is set up, so each is checked before clearing.
        // Clearing forces the next load to rebuild RedotRead objects from the table.
        if(null != identityScope) {
            identityScope.clear();
        }
        if(null != identityScopeLong) {
            identityScopeLong.clear();
        }
    }
    /**
     * Executes the given SQL in a transaction; returns 0, or -1 if it fails.
     */
    public int update(final String sql) {
        // This becomes -1 if the transaction throws. The exception is logged.
        int rc = 0;
        try {
            // callInTx runs execSQL inside a session transaction; a thrown exception rolls it back
            // and lands in the catch below.
            rc = this.getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    SQLiteDatabase db = getSQLiteDatabase();
                    db.execSQL(sql);
                    return 0;
                }
            });
        } catch(Exception e) {
            StringBuilder sb = StringUtils.newBuilder("updateException '");
            StringUtils.append(sb, TABLENAME, "' sql = '", sql, "'  ; e.getMessage = ");
            StringUtils.logException(e, sb, TABLENAME);
            rc = -1;
        }
        // Runs whether or not the SQL succeeded, because rows changed by raw SQL are not reflected
        // in cached entities.
        refresh();
        return rc;
    }

    public int update(final ContentValues cValues,//
            final String where, final String[] whereArgs) {
        int rc = 0;
        try {
            // Unlike update(String), this returns the count of changed rows, as reported by
            // SQLiteDatabase.update for the table from getTablename().
            rc = this.getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    final String tableName = getTablename();
                    SQLiteDatabase db = getSQLiteDatabase();
                    final int rc = db.update(tableName, cValues, where, whereArgs);
                    // This is the number of rows changed. The method returns -1 when the
                    // transaction fails.
                    return rc;
                }
            });
        } catch(Exception e) {
            // The message is built with the static TABLENAME, which can differ from the
            // getTablename() value used for the update itself.
            StringUtils.logException(StringUtils
					.newBuilder("updateException '"), TABLENAME,
					"' e.getMessage = ", e, TABLENAME);
            rc = -1;
        }
        refresh();
        return rc;
    }

}
