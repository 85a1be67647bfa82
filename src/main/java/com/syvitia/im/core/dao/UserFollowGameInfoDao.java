/*
 * Maps UserFollowGameInfo objects to a five-column SQLite table keyed by an autoincrementing _id,
 * using greenDAO's AbstractDao with Long keys. The static createTable and dropTable build the DDL.
 * When handed a non-empty name they overwrite the shared static TABLENAME. bindValues writes
 * parameters 1 to 5 in the column order of getCreateTableSql, and readEntity and readKey read them
 * back from offset 0. After an insert, updateKeyAfterInsert copies the new row id onto the entity
 * so it can be tracked by key. Both update methods wrap their work in a session transaction,
 * report failures as a logged -1, and clear the identity caches afterwards.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UserFollowGameInfo;

import java.util.concurrent.Callable;

import app.text.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_FOLLOW_GAME_INFO".
 *
 */

public class UserFollowGameInfoDao extends AbstractDao<UserFollowGameInfo, Long> {
    /**
     * Shared by every instance, and replaced by the three-argument createTable and dropTable
     * whenever they get a non-empty name.
     */
    public static String TABLENAME = "USER_FOLLOW_GAME_INFO";

    public UserFollowGameInfoDao(DaoConfig config) {
        super(config, null);
    }
    
    public UserFollowGameInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }
    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
    /**
     * A null or empty name keeps TABLENAME; otherwise the new name is stored before the SQL is
     * built from it.
     */
    public static void createTable(Database db, boolean ifNotExists , String _tablename) {
        if (!TextUtils.isEmpty(_tablename)) {
            TABLENAME = _tablename;
        }
        final String sql = getCreateTableSql(ifNotExists , TABLENAME);
        if(!TextUtils.isEmpty(sql)) {
           db.execSQL(sql);
        }
    }

    public static String getCreateTableSql(boolean ifNotExists , String _tablename){
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // For name USER_FOLLOW_GAME_INFO with ifNotExists false, the pieces read CREATE TABLE
        // "USER_FOLLOW_GAME_INFO" ("_id" INTEGER PRIMARY KEY AUTOINCREMENT ,"I_GAME_ID"
        // INTEGER,"PC_ICON" TEXT,"PC_ICON_THUMB" TEXT,"PC_GAME_NAME" TEXT); without IF NOT EXISTS,
        // SQLite rejects a second run once the table exists.
        return StringUtils.concat("CREATE TABLE ",constraint,"\"",_tablename,
                "\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"I_GAME_ID\" INTEGER," + // 1: iGameId
                "\"PC_ICON\" TEXT," + // 2: pcIcon
                "\"PC_ICON_THUMB\" TEXT," + // 3: pcIconThumb
                "\"PC_GAME_NAME\" TEXT);");
    }

    /**
     * Applies the same name rule as createTable before issuing DROP TABLE on the quoted name,
     * adding IF EXISTS when asked.
     */
    public static void dropTable(Database db, boolean ifExists , String _tablename) {
        if (!TextUtils.isEmpty(_tablename)) {
            TABLENAME = _tablename;
        }
        String sql = StringUtils.appendToString(StringUtils.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"", TABLENAME, "\"");
        db.execSQL(sql);
    }
    
    /**
     * Returns 0, as execSQL gives no row count, or -1 on an error, which is logged, not rethrown.
     */
    public int update(final String sql) {
        int update = 0;
        try {
            // The statement runs inside a transaction; if it throws, nothing is committed and the
            // exception lands in the catch below.
            update = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    getSQLiteDatabase().execSQL(sql);
                    return 0;
                }
            });
        } catch (Exception e) {
            StringBuilder builder = StringUtils.newBuilder("updateException '");
	        StringUtils.append(builder, TABLENAME, "' sql = '", sql, "'  ; e.getMessage = ");
            StringUtils.logException(e,builder,TABLENAME);
            update = -1;
        }
        // Raw SQL does not update cached entities, so the caches are cleared whether or not the
        // statement worked, and later loads reread the rows.
        refresh();
        return update;
    }

    /**
     * Returns rows affected, or -1 if the transaction threw.
     */
    public int update(final ContentValues cValues,final String where,final String[] whereArgs) {
        int update = 0;
        try {
            update = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    // Uses the DAO's configured table name rather than the static TABLENAME, which
                    // the static table methods can replace.
                    String dbName = getTablename();
                     // SQLiteDatabase.update returns the number of rows matched by where, and a
                     // null where updates every row.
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
     * Casts greenDAO's wrapped database; the raw database must be an Android SQLiteDatabase or the
     * cast throws.
     */
    public SQLiteDatabase getSQLiteDatabase(){
        return (SQLiteDatabase) getDatabase().getRawDatabase();
    }
    
    public void refresh(){
        // Each scope is checked for null because greenDAO may run without an identity cache.
        if (identityScope != null) {
            identityScope.clear();
        }
        if (identityScopeLong != null) {
            identityScopeLong.clear();
        }
    }
    /**
     * Properties of entity UserFollowGameInfo.<br/>
     */
    public static class Properties {
        /**
         * Only Id has the primary-key flag set, and it maps to the lowercase _id column. Ordinals
         * 0 to 4 equal the readEntity offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IGameId = new Property(1, Long.class, "iGameId", false, "I_GAME_ID");
        public final static Property PcIcon = new Property(2, String.class, "pcIcon", false, "PC_ICON");
        public final static Property PcIconThumb = new Property(3, String.class, "pcIconThumb", false, "PC_ICON_THUMB");
        public final static Property PcGameName = new Property(4, String.class, "pcGameName", false, "PC_GAME_NAME");
    }


    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserFollowGameInfo entity) {
        if(stmt == null || entity == null) return;
        // Clearing the bindings makes every skipped null value bind as SQL NULL instead of a value
        // left over from a previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, and SQLite then assigns the next row id to the
        // INTEGER PRIMARY KEY column. For example, after rows 1 to 6 an insert gets 7, which
        // updateKeyAfterInsert copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long iGameId = entity.getIGameId();
        if (iGameId != null) {
            stmt.bindLong(2, iGameId);
        }
 
        String pcIcon = entity.getPcIcon();
        if (pcIcon != null) {
            stmt.bindString(3, pcIcon);
        }
 
        String pcIconThumb = entity.getPcIconThumb();
        if (pcIconThumb != null) {
            stmt.bindString(4, pcIconThumb);
        }
 
        String pcGameName = entity.getPcGameName();
        if (pcGameName != null) {
            stmt.bindString(5, pcGameName);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload through greenDAO's statement wrapper, so the two must
     * change together.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, UserFollowGameInfo entity) {
        if(stmt == null || entity == null) return;
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long iGameId = entity.getIGameId();
        if (iGameId != null) {
            stmt.bindLong(2, iGameId);
        }
 
        String pcIcon = entity.getPcIcon();
        if (pcIcon != null) {
            stmt.bindString(3, pcIcon);
        }
 
        String pcIconThumb = entity.getPcIconThumb();
        if (pcIconThumb != null) {
            stmt.bindString(4, pcIconThumb);
        }
 
        String pcGameName = entity.getPcGameName();
        if (pcGameName != null) {
            stmt.bindString(5, pcGameName);
        }
    }

    @Override
    public Long getKey(UserFollowGameInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(UserFollowGameInfo entity) {
        // This dereferences the entity directly, so callers must pass a non-null entity. An
        // unsaved entity with a null id reports false.
        return entity.getId() != null;
   }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the row segment that starts at offset, giving
        // null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserFollowGameInfo readEntity(Cursor cursor, int offset) {
        // The isNull guards keep a SQL NULL as a Java null instead of 0 or a missing string for
        // each of the five columns.
        UserFollowGameInfo entity = new UserFollowGameInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // iGameId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pcIcon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pcIconThumb
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // pcGameName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserFollowGameInfo entity, int offset) {
        // Overwrites all five fields of the given object in place, using the same offsets as the
        // constructing form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIGameId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPcIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPcIconThumb(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPcGameName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    public final Long updateKeyAfterInsert(UserFollowGameInfo entity, long rowId) {
        // Stores the row id SQLite assigned at insert and returns it as the key. An entity
        // inserted with a null id as row 7 afterwards has id 7.
        entity.setId(rowId);
        return rowId;
    }
 
}
