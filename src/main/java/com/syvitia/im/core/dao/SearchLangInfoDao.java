/*
 * Maps SearchLangInfo entities to rows of a six-column SQLite table through greenDAO's
 * AbstractDao. Static helpers build and run CREATE and DROP statements. bindValues writes an
 * entity into statement positions 1–6 and readEntity reads it back from cursor offsets 0–5, so the
 * column order in getCreateTableSql, the bind positions, the cursor offsets and the Properties
 * ordinals must stay aligned. The entity has no key, and every key hook returns null or false. Two
 * update methods run raw changes in a session transaction and then clear the identity caches.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.SearchLangInfo;

import java.util.concurrent.Callable;

import app.text.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_LANG_INFO".
*/
public class SearchLangInfoDao extends AbstractDao<SearchLangInfo, Void> {
    /**
     * Mutable and shared by every instance: createTable and dropTable overwrite it whenever they
     * get a non-empty name, so later calls without a name, and the log lines in update, use the
     * last name set.
     */
    public static String TABLENAME = "SEARCH_LANG_INFO";
    public SearchLangInfoDao(DaoConfig config, DaoSessionSys daoSession) {
        super(config, daoSession);
    }

    /**
     * With no session, getSession() gives null, so both update methods fail inside their try
     * blocks and return -1.
     */
    public SearchLangInfoDao(DaoConfig config) {
        super(config, null);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, SearchLangInfoDao.TABLENAME);
    }

    /**
     * A null or empty tName keeps the current TABLENAME; otherwise, for example createTable(db,
     * true, "LANG_B"), the static name becomes "LANG_B" before the SQL is built. The built SQL is
     * never empty, so execSQL always runs.
     */
    public static void createTable(Database db, boolean ifNotExists, String tName) {
        if (!TextUtils.isEmpty(tName)) TABLENAME = tName;
        String sql = getCreateTableSql(ifNotExists, TABLENAME);
        if (!TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }
    /**
     * Uses tName as given, not TABLENAME. With ifNotExists true and "SEARCH_LANG_INFO" it yields
     * CREATE TABLE IF NOT EXISTS "SEARCH_LANG_INFO" ("_ID" INTEGER, … "PC_LANG_ICON_URL" TEXT);
     * and _ID is declared without PRIMARY KEY, matching the keyless DAO.
     */
    public static String getCreateTableSql(boolean ifNotExists, String tName) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder stringBuilder = new StringBuilder("CREATE TABLE ").append(constraint);
        stringBuilder.append("\"").append(tName).append("\" (");
        stringBuilder.append("\"_ID\" INTEGER,"); // 0: id
        stringBuilder.append("\"PC_LANG\" TEXT,"); // 1: pcLang
        stringBuilder.append("\"PC_LANG_NAME\" TEXT,"); // 2: pcLangName
        stringBuilder.append("\"OBJ_COUNT\" INTEGER,"); // 3: objCount
        stringBuilder.append("\"GAME_ID\" INTEGER,"); // 4: gameId
        stringBuilder.append("\"PC_LANG_ICON_URL\" TEXT);"); // 5: pcLangIconUrl
        return stringBuilder.toString();
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, SearchLangInfoDao.TABLENAME);
    }

    /**
     * As in createTable, a non-empty tName replaces TABLENAME, so dropTable(db, true, "X") runs
     * DROP TABLE IF EXISTS "X". Without ifExists, a missing table makes execSQL throw.
     */
    public static void dropTable(Database db, boolean ifExists, String tName) {
        if (!TextUtils.isEmpty(tName)) TABLENAME = tName;
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * Bind positions are 1-based and equal the Properties ordinal plus one. A null statement or
     * entity makes this return with nothing bound.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, SearchLangInfo entity) {
        if (null == stmt || null == entity) {
            return ;
        }
        // The statement is reused across entities; clearing first turns every field skipped below
        // into NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pcLang = entity.getPcLang();
        if (pcLang != null) {
            stmt.bindString(2, pcLang);
        }
 
        String pcLangName = entity.getPcLangName();
        if (pcLangName != null) {
            stmt.bindString(3, pcLangName);
        }
 
        Integer objCount = entity.getObjCount();
        if (objCount != null) {
            stmt.bindLong(4, objCount);
        }
 
        Integer gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindLong(5, gameId);
        }
 
        String pcLangIconUrl = entity.getPcLangIconUrl();
        if (pcLangIconUrl != null) {
            stmt.bindString(6, pcLangIconUrl);
        }
    }

    /**
     * Binds the same positions as the DatabaseStatement variant, but for a raw Android statement;
     * the two must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SearchLangInfo entity) {
        if (null == stmt || null == entity) {
            return ;
        }
        stmt.clearBindings();
 
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pcLang = entity.getPcLang();
        if (pcLang != null) {
            stmt.bindString(2, pcLang);
        }
 
        String pcLangName = entity.getPcLangName();
        if (pcLangName != null) {
            stmt.bindString(3, pcLangName);
        }
 
        Integer objCount = entity.getObjCount();
        if (objCount != null) {
            stmt.bindLong(4, objCount);
        }
 
        Integer gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindLong(5, gameId);
        }
 
        String pcLangIconUrl = entity.getPcLangIconUrl();
        if (pcLangIconUrl != null) {
            stmt.bindString(6, pcLangIconUrl);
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
     * Column i of the row is read at offset + i; the isNull checks keep absent values as null
     * instead of the 0 that getLong and getInt return for NULL.
     */
    @Override
    public SearchLangInfo readEntity(Cursor cursor, int offset) {
        SearchLangInfo entity = new SearchLangInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pcLang
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pcLangName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // objCount
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // gameId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // pcLangIconUrl
        );
        return entity;
    }
     
    /**
     * Refills an existing entity with the same offsets and null handling as the constructor path
     * above.
     */
    @Override
    public void readEntity(Cursor cursor, SearchLangInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPcLang(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPcLangName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setObjCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setGameId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPcLangIconUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /**
     * The rowid SQLite assigns is not stored on the entity, so _id keeps whatever value the caller
     * set.
     */
    @Override
    public final Void updateKeyAfterInsert(SearchLangInfo entity, long rowId) {
         return null;
    }
    
    @Override
    public Void getKey(SearchLangInfo entity) {
        return null;
    }

    /**
     * Returns false for every entity, matching getKey and readKey, which give null.
     */
    @Override
    public boolean hasKey(SearchLangInfo entity) {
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
     * The update methods change rows without going through greenDAO's entity tracking. Clearing
     * whichever identity caches exist keeps cached entities from holding old values.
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
     * Runs inside a session transaction and returns the number of rows changed. Any exception is
     * logged and yields -1. refresh runs on both paths.
     */
    public int update(final ContentValues cValues, final String where, final String[] whereArgs) {
        int result = 0;
        try {
            result = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    // The target comes from the DAO config via getTablename(), while the log line
                    // below uses the static TABLENAME; they name the same table only if both were
                    // set alike.
                    String tableName = getTablename();
                    return getSQLiteDatabase().update(tableName, cValues, where, whereArgs);
                }
            });
        } catch (Exception e) {
            // An exception thrown inside callInTx ends the transaction and lands here. A result of
            // 0 from the happy path means no rows matched, which stays distinct from this -1.
            StringUtils.logException(StringUtils.newBuilder("updateException '"), TABLENAME, "' e.getMessage = ", e, TABLENAME);
            result = -1;
        }
        refresh();
        return result;
    }
    
    /**
     * execSQL reports no count, so this returns 0 on success, and -1 on failure, which is also
     * logged.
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
		public final static Property PcLang = new Property(1, String.class, "pcLang", false, "PC_LANG");
		public final static Property PcLangName = new Property(2, String.class, "pcLangName", false, "PC_LANG_NAME");
		public final static Property ObjCount = new Property(3, Integer.class, "objCount", false, "OBJ_COUNT");
		public final static Property GameId = new Property(4, Integer.class, "gameId", false, "GAME_ID");
		public final static Property PcLangIconUrl = new Property(5, String.class, "pcLangIconUrl", false, "PC_LANG_ICON_URL");
    }
    
}
