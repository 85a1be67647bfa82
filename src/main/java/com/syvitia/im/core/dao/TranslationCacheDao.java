/*
 * Maps TranslationCache objects to a four-column SQLite table with no primary key, using
 * greenDAO's AbstractDao. The static createTable and dropTable build the DDL. When given a
 * non-empty name they overwrite the shared static TABLENAME. bindValues writes parameters 1 to 4
 * in the column order of getCreateTableSql, and readEntity reads them back at offsets 0 to 3,
 * matching the Properties ordinals. Both update methods run inside a session transaction, turn any
 * exception into a logged -1, and then clear the identity caches.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.TranslationCache;

import java.util.concurrent.Callable;

import app.text.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRANSLATION_CACHE".
 *
 */

public class TranslationCacheDao extends AbstractDao<TranslationCache, Void> {
    /**
     * This is mutable and shared by every instance. The three-argument createTable and dropTable
     * replace it, and both update methods put it in their failure logs.
     */
    public static String TABLENAME = "TRANSLATION_CACHE";

    public TranslationCacheDao(DaoConfig config) {
        super(config, null);
    }
    
    public TranslationCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Delegates with the current TABLENAME, so the stored name stays the same.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }
    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
    /**
     * A null or empty name leaves TABLENAME unchanged, and the SQL uses TABLENAME.
     */
    public static void createTable(Database db, boolean ifNotExists , String _tablename) {
        if (!TextUtils.isEmpty(_tablename)) {
            TABLENAME = _tablename;
        }
        // Built from TABLENAME after any replacement, so the created table and the static name
        // agree.
        final String sql = getCreateTableSql(ifNotExists , TABLENAME);
        if(!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    public static String getCreateTableSql(boolean ifNotExists , String _tablename){
        // With ifNotExists true and name TRANSLATION_CACHE, the pieces read CREATE TABLE IF NOT
        // EXISTS "TRANSLATION_CACHE" ("_ID" INTEGER,"CONTENT" TEXT,"TRANSLATION" TEXT,"LANGUAGE"
        // TEXT); here _ID is a plain integer column, not a key.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        return StringUtils.concat("CREATE TABLE ",constraint,"\"",_tablename,
                "\" (\"_ID\" INTEGER," + // 0: _id
                "\"CONTENT\" TEXT," + // 1: content
                "\"TRANSLATION\" TEXT," + // 2: translation
                "\"LANGUAGE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists , String _tablename) {
        // Same rule as createTable: an empty name keeps TABLENAME and any other name replaces it.
        // The quoted name then goes into DROP TABLE, with IF EXISTS when ifExists is true.
        if (!TextUtils.isEmpty(_tablename)) {
            TABLENAME = _tablename;
        }
        String sql = StringUtils.appendToString(StringUtils.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"", TABLENAME, "\"");
        db.execSQL(sql);
    }
    
    /**
     * Returns 0, as execSQL reports no row count, or -1 on a failure, which is logged, not thrown.
     */
    public int update(final String sql) {
        int update = 0;
        try {
            // callInTx runs the statement in a transaction, so a throwing statement is not
            // committed and its exception reaches the catch below.
            update = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    getSQLiteDatabase().execSQL(sql);
                    return 0;
                }
            });
        } catch (Exception e) {
            StringBuilder builder = StringUtils.newBuilder("updateException '");
            StringUtils.append(builder, TABLENAME,"' sql = '",sql,"'  ; e.getMessage = ");
	        StringUtils.logException(e,builder,TABLENAME);
            update = -1;
        }
        // Runs on success and failure alike. Raw SQL changes rows without touching cached
        // entities, so the caches are emptied and later loads read the database again.
        refresh();
        return update;
    }

    /**
     * Returns the affected row count, or -1 when the statement fails. The table name comes from getTablename(), the DAO's configured name,
     * not the static TABLENAME.
     */
    public int update(final ContentValues cValues,final String where,final String[] whereArgs) {
        int update = 0;
        try {
            update = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    String dbName = getTablename();
                     return getSQLiteDatabase().update(dbName, cValues, where, whereArgs);
                }
            });
        } catch (Exception e) {
	        StringUtils.logException(StringUtils.newBuilder("updateException '"),TABLENAME,"' e.getMessage = ",e,TABLENAME);
	        update = -1;
        }
        refresh();
        return update;
    }
    
    /**
     * Assumes greenDAO wraps a standard Android SQLiteDatabase; any other raw database type fails
     * this cast.
     */
    public SQLiteDatabase getSQLiteDatabase(){
        return (SQLiteDatabase) getDatabase().getRawDatabase();
    }
    
    public void refresh(){
        // Each scope is checked separately because greenDAO may run without an identity cache,
        // leaving either one null.
        if (identityScope != null) {
            identityScope.clear();
        }
        if (identityScopeLong != null) {
            identityScopeLong.clear();
        }
    }

    /**
     * Properties of entity TranslationCache.<br/>
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Every flag here is false, matching a table without a key, and each ordinal equals the
         * cursor offset used in readEntity.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Translation = new Property(2, String.class, "translation", false, "TRANSLATION");
        public final static Property Language = new Property(3, String.class, "language", false, "LANGUAGE");
    }


    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TranslationCache entity) {
        if(stmt == null || entity == null) return;
        // Clearing first leaves any parameter skipped for a null value bound as SQL NULL, so a
        // reused statement never keeps a value from the previous entity.
        stmt.clearBindings();
 
        // Positions 1 to 4 follow the CREATE TABLE column order. A null _id is written as NULL,
        // since _ID is not a key column.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        String translation = entity.getTranslation();
        if (translation != null) {
            stmt.bindString(3, translation);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(4, language);
        }
    }

    /**
     * Same bindings as the SQLiteStatement overload, done through greenDAO's statement wrapper; a
     * change to one must be made to both.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, TranslationCache entity) {
        if(stmt == null || entity == null) return;
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        String translation = entity.getTranslation();
        if (translation != null) {
            stmt.bindString(3, translation);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(4, language);
        }
    }

    /**
     * The entity has no key type (Void), so getKey, hasKey and readKey all report no key.
     */
    @Override
    public Void getKey(TranslationCache entity) {
        return null;
    }

    @Override    
    public boolean hasKey(TranslationCache entity) {
        return false;
   }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public TranslationCache readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so a SQL NULL becomes a Java null rather than 0. The
        // offset lets the columns start later in a joined row.
        TranslationCache entity = new TranslationCache(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // translation
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // language
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TranslationCache entity, int offset) {
        // Fills an existing object in place, using the same offsets as the constructing form
        // above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTranslation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLanguage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * Returns null and leaves the entity unchanged; with no key column, the SQLite row id is
     * discarded after insert.
     */
    @Override
    public final Void updateKeyAfterInsert(TranslationCache entity, long rowId) {
        return null;
    }
 
}
