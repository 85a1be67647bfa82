/*
 * Maps Redot rows of the REDOT table to objects for greenDAO, whose AbstractDao drives the
 * callbacks here. bindValues writes an entity's five fields into an insert or update statement,
 * and readEntity and readKey turn a cursor row back into an entity or its key. getKey, hasKey and
 * updateKeyAfterInsert tie the entity to REDOT_ID as its primary key. The static createTable and
 * dropTable build DDL from the shared TABLENAME field, and overwrite it when given a non-empty
 * name. Both update methods run SQL directly inside a session transaction and then clear the
 * identity cache, so later loads reread the rows.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Redot;

import java.util.concurrent.Callable;

import app.text.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "REDOT". */
public class RedotDao extends AbstractDao<Redot, Long> {

    /**
     * Static and mutable: createTable and dropTable replace it when passed a non-empty name. After
     * createTable(db, true, "X"), every later DDL call and the log text in update use "X".
     */
    public static String TABLENAME = "REDOT";

    /**
     * Properties of entity Redot, with their column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal follows the column order in getCreateTableSql, so ordinal n is bind
         * position n + 1 and cursor column offset + n. Only RedotId is flagged as the key; _id is
         * an ordinary nullable column.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property RedotId = new Property(1, Long.class, "redotId", true, "REDOT_ID");
        public final static Property ParentId = new Property(2, Long.class, "parentId", false, "PARENT_ID");
        public final static Property Status = new Property(3, Integer.class, "status", false, "STATUS");
        public final static Property Reserve = new Property(4, String.class, "reserve", false, "RESERVE");
    }


    /**
     * Passes a null session to AbstractDao, while both update methods take their transaction from
     * getSession().
     */
    public RedotDao(DaoConfig config) {
        super(config, null);
    }
    
    public RedotDao(DaoConfig config, DaoSessionSys daoSession) {
        super(config, daoSession);
    }

    /**
     * The cast succeeds only when the greenDAO Database wraps Android's own SQLiteDatabase. The
     * update methods use it to call execSQL and update directly.
     */
    public SQLiteDatabase getSQLiteDatabase() {
        return (SQLiteDatabase) getDatabase().getRawDatabase();
    }

    /**
     * Passes the current TABLENAME, so the field keeps its value.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists, String tableName) {
        // A null or empty name leaves TABLENAME unchanged, which the SQL below uses.
        if(!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        String sql = getCreateTableSql(ifNotExists, TABLENAME);
        if(!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    public static String getCreateTableSql(boolean ifNotExists, String tableName) {
        // The tableName argument, not TABLENAME, goes into the SQL. With ifNotExists true and
        // "REDOT" this gives CREATE TABLE IF NOT EXISTS "REDOT" (...). Because REDOT_ID is
        // declared INTEGER PRIMARY KEY, SQLite makes it the rowid, which updateKeyAfterInsert
        // relies on.
        return StringUtils.concat("CREATE TABLE ", (ifNotExists? "IF NOT EXISTS " : ""),
                "\"" , tableName,
                "\" (" +
                "\"_ID\" INTEGER," + // 0: _id
                "\"REDOT_ID\" INTEGER PRIMARY KEY ," + // 1: redotId
                "\"PARENT_ID\" INTEGER," + // 2: parentId
                "\"STATUS\" INTEGER," + // 3: status
                "\"RESERVE\" TEXT" + // 4: reserve
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists, String tableName) {
        if(!TextUtils.isEmpty(tableName)) {
            TABLENAME = tableName;
        }
        // With ifExists true and TABLENAME "REDOT" this yields DROP TABLE IF EXISTS "REDOT".
        String sql = StringUtils.concat(
                StringUtils.newBuilder("DROP TABLE "),
                (ifExists ? "IF EXISTS " : ""),
                "\"" , TABLENAME, "\"");
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Redot entity) {
        // A null statement or entity binds nothing. Clearing first matters because greenDAO reuses
        // prepared statements: a field that is null now is left unbound and so goes in as SQL NULL
        // rather than the previous row's value. Positions 1 to 5 follow the column order.
        if((null != stmt) && (null != entity)) {
	        stmt.clearBindings();

	        Long _id = entity.get_id();
	        if (_id != null) {
	            stmt.bindLong(1, _id);
	        }
	 
	        Long redotId = entity.getRedotId();
	        if (redotId != null) {
	            stmt.bindLong(2, redotId);
	        }
	 
	        Long parentId = entity.getParentId();
	        if (parentId != null) {
	            stmt.bindLong(3, parentId);
	        }
	 
	        Integer status = entity.getStatus();
	        if (status != null) {
	            stmt.bindLong(4, status);
	        }
	 
	        String reserve = entity.getReserve();
	        if (reserve != null) {
	            stmt.bindString(5, reserve);
	        }
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Redot entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; the
        // two must keep identical positions.
        if(null == stmt || null == entity) {
            return;
        }

        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long redotId = entity.getRedotId();
        if (redotId != null) {
            stmt.bindLong(2, redotId);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(3, parentId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(4, status);
        }
 
        String reserve = entity.getReserve();
        if (reserve != null) {
            stmt.bindString(5, reserve);
        }
    }

    @Override
    public  void readEntity(Cursor cursor, Redot entity, int offset) {
        // offset is the cursor index of this entity's first column, so with offset 3 the redotId
        // is read from column 4. A SQL NULL becomes a null field rather than 0.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRedotId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setParentId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setReserve(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    public  Long readKey(Cursor cursor, int offset) {
        // The key is REDOT_ID at offset + 1, not the _id column at offset + 0.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }       

    @Override
    public  Redot readEntity(Cursor cursor, int offset) {
        Redot entity = new Redot( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // redotId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // parentId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // reserve
        );
        return entity;
    }
     
    @Override
    public  Long getKey(Redot entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getRedotId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Redot entity) {
        return entity.getRedotId() != null;
    }

    @Override
    public final Long updateKeyAfterInsert(Redot entity, long rowId) {
        // REDOT_ID is the rowid alias, so the row id SQLite returned for the insert is the stored
        // key and is copied back onto the entity.
        entity.setRedotId(rowId);
        return rowId;
    }
    
    @Override
    public final boolean isEntityUpdateable() {
        // true lets greenDAO write keys back through updateKeyAfterInsert after inserts.
        return true;
    }
    
    /** Clears the cached entities. */
    public void refresh() {
        // Either scope can be null when no identity caching is set up. Clearing drops every cached
        // Redot, so the next load builds fresh objects from the database.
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
        // This becomes -1 if the transaction throws. The exception is logged and not rethrown.
        int rc = 0;
        try {
            // callInTx wraps the statement in a session transaction; if execSQL throws, the
            // transaction is rolled back and the exception reaches the catch below.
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
        // Runs on success and failure alike: raw SQL bypasses the cached entities, so clearing
        // them keeps later loads from returning objects that no longer match their rows.
        refresh();
        return rc;
    }

    public int update(final ContentValues cValues,//
            final String where, final String[] whereArgs) {
        int rc = 0;
        try {
            // Same flow as update(String), but the new values and the row filter come from
            // cValues, where and whereArgs.
            rc = this.getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    // getTablename() comes from the DaoConfig, whereas the log text below uses the
                    // static TABLENAME.
                    final String tableName = getTablename();
                    SQLiteDatabase db = getSQLiteDatabase();
                    // This is the number of rows changed. The method returns -1 when the
                    // transaction fails.
                    final int rc = db.update(tableName, cValues, where, whereArgs);
                    return rc;
                }
            });
        } catch(Exception e) {
            StringUtils.logException(StringUtils
					.newBuilder("updateException '"), TABLENAME,
					"' e.getMessage = ", e, TABLENAME);
            rc = -1;
        }
        refresh();
        return rc;
    }

}
