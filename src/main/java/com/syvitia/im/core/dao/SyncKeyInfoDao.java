/*
 * Maps SyncKeyInfo entities to a five-column SQLite table through greenDAO, with a unique index
 * over the USER_ID and CMD_ID pair. The static createTable and dropTable build their SQL with
 * StringUtils and can replace the shared TABLENAME, which the index statement and error logs read
 * afterwards. Column order is fixed in three places: the CREATE TABLE text, the Properties
 * ordinals and the bind and cursor positions, so all must change together. The two update methods
 * run raw SQL on the underlying SQLiteDatabase inside a session transaction and then call refresh
 * to empty the identity caches.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.SyncKeyInfo;

import java.util.concurrent.Callable;

import app.text.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYNC_KEY_INFO".
 */
public class SyncKeyInfoDao extends AbstractDao<SyncKeyInfo, Long> {

    /**
     * Mutable and shared by every instance: a non-empty name passed to createTable or dropTable
     * overwrites it, and later index SQL and exception logs use the new value.
     */
    public static String TABLENAME = "SYNC_KEY_INFO";

    /**
     * Properties of entity SyncKeyInfo.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset readEntity uses and is one less than the
         * bindValues slot, e.g. CurrKey is ordinal 3, read at offset+3 and bound to slot 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property CmdId = new Property(2, Integer.class, "cmdId", false, "CMD_ID");
        public final static Property CurrKey = new Property(3, Integer.class, "currKey", false, "CURR_KEY");
        public final static Property MaxKey = new Property(4, Integer.class, "maxKey", false, "MAX_KEY");
    }

    public SyncKeyInfoDao(DaoConfig config) {
        super(config, null);
    }

    public SyncKeyInfoDao(DaoConfig config, DaoSessionSys daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    /**
     * Uses only its parameter, not TABLENAME, and changes no state; for (true, "SYNC_KEY_INFO") it
     * yields CREATE TABLE IF NOT EXISTS "SYNC_KEY_INFO" followed by the five column definitions.
     */
    public static String getCreateTableSql(boolean ifNotExists, String newTableName) {
        String ifNotExistsStr = "";
        if (ifNotExists) {
            ifNotExistsStr = "IF NOT EXISTS ";
        }
        return StringUtils.concat("CREATE TABLE ", ifNotExistsStr, "\"", newTableName, "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"CMD_ID\" INTEGER," + // 2: cmdId
                "\"CURR_KEY\" INTEGER," + // 3: currKey
                "\"MAX_KEY\" INTEGER" + // 4: maxKey
                ");");
    }

    /**
     * Drops the underlying database table; a non-empty name also becomes the current table name.
     */
    public static void dropTable(Database db, boolean ifExists, String newTableName) {
        // A null or empty name keeps the current TABLENAME, so the two-argument overload, which
        // passes TABLENAME itself, drops whatever table is current.
        if (!TextUtils.isEmpty(newTableName)) {
            TABLENAME = newTableName;
        }
        String ifExistsStr = "";
        if (ifExists) {
            ifExistsStr = "IF EXISTS ";
        }
        db.execSQL(StringUtils.appendToString(StringUtils.newBuilder("DROP TABLE "), ifExistsStr, "\"", TABLENAME, "\""));
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SyncKeyInfo entity) {
        if (stmt == null || entity == null) {
            return;
        }
        // Clearing first stops a reused statement from keeping an earlier entity's values; a null
        // field then leaves its slot unbound, which SQLite treats as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // With a null id slot 1 stays NULL, and the INTEGER PRIMARY KEY AUTOINCREMENT column
            // lets SQLite pick a new rowid.
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Integer cmdId = entity.getCmdId();
        if (cmdId != null) {
            stmt.bindLong(3, cmdId);
        }

        Integer currKey = entity.getCurrKey();
        if (currKey != null) {
            stmt.bindLong(4, currKey);
        }

        Integer maxKey = entity.getMaxKey();
        if (maxKey != null) {
            stmt.bindLong(5, maxKey);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for the framework statement type; the two
     * must keep identical slot numbers.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SyncKeyInfo entity) {
        if (stmt == null || entity == null) {
            return;
        }
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Integer cmdId = entity.getCmdId();
        if (cmdId != null) {
            stmt.bindLong(3, cmdId);
        }

        Integer currKey = entity.getCurrKey();
        if (currKey != null) {
            stmt.bindLong(4, currKey);
        }

        Integer maxKey = entity.getMaxKey();
        if (maxKey != null) {
            stmt.bindLong(5, maxKey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SyncKeyInfo readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a row: with offset 3, _id is
        // read from column 3 and maxKey from column 7. Each isNull check keeps SQL NULL as Java
        // null instead of relying on getLong or getInt for a NULL column.
        SyncKeyInfo entity = new SyncKeyInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // cmdId
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // currKey
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // maxKey
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SyncKeyInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCmdId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCurrKey(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMaxKey(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    public final Long updateKeyAfterInsert(SyncKeyInfo entity, long rowId) {
        // The SQLite rowid becomes the id, so hasKey returns true and getKey returns it once the
        // insert finishes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SyncKeyInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SyncKeyInfo entity) {
        // Unlike getKey there is no null check, so entity must not be null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public void refresh() {
        // Either scope field may be null, so each is checked; once cleared, later loads build
        // entities from the database rather than handing back cached objects.
        if (identityScope != null) {
            identityScope.clear();
        }
        if (identityScopeLong != null) {
            identityScopeLong.clear();
        }
    }

    public SQLiteDatabase getSQLiteDatabase() {
        // The cast only succeeds when the wrapped Database holds an Android SQLiteDatabase, as the
        // raw update methods require.
        return (SQLiteDatabase) getDatabase().getRawDatabase();
    }

    public static String getIndex_IDX_SYNC_KEY_INFO_USER_ID_CMD_ID(boolean ifNotExists) {
        String ifNotExistsStr = "";
        if (ifNotExists) {
            ifNotExistsStr = "IF NOT EXISTS ";
        }
        // Reads the static TABLENAME, so it must run after any rename. With TABLENAME
        // "SYNC_KEY_INFO" the index is named IDX_SYNC_KEY_INFO_USER_ID_CMD_ID_SYNC_KEY_INFO,
        // giving each renamed table its own index name. UNIQUE rejects a second row with the same
        // userId and cmdId, though SQLite does not count rows with NULL in either column as
        // duplicates.
        return StringUtils.appendToString(StringUtils.newBuilder("CREATE UNIQUE INDEX ", ifNotExistsStr, "[IDX_SYNC_KEY_INFO_USER_ID_CMD_ID_").append(TABLENAME).append("] ON ["), TABLENAME, "] (\"USER_ID\",\"CMD_ID\");");
    }

    /**
     * Creates the table and its index; a non-empty name also becomes the current table name.
     */
    public static void createTable(Database db, boolean ifNotExists, String newTableName) {
        if (!TextUtils.isEmpty(newTableName)) {
            TABLENAME = newTableName;
        }
        // TABLENAME is set before either statement is built so the table and its index share one
        // name, and the table is created first because the index refers to it.
        String createTableSql = getCreateTableSql(ifNotExists, TABLENAME);
        if (!TextUtils.isEmpty(createTableSql)) {
            db.execSQL(createTableSql);
        }
        String createIndex = getIndex_IDX_SYNC_KEY_INFO_USER_ID_CMD_ID(ifNotExists);
        if (!TextUtils.isEmpty(createIndex)) {
            db.execSQL(createIndex);
        }
    }

    /**
     * Returns the number of rows changed, or -1 if the update throws. The exception is logged, not
     * rethrown, and the cache is cleared either way.
     */
    public int update(final ContentValues cValues, final String where, final String[] whereArgs) {
        int result = 0;
        try {
            // callInTx runs the update in a transaction; an exception thrown inside propagates to
            // the catch below.
            result = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    String table = getTablename();
                    // getTablename comes from the DAO config, not from the static TABLENAME; the
                    // return value is the number of rows changed.
                    return getSQLiteDatabase().update(table, cValues, where, whereArgs);
                }
            }).intValue();
        } catch (Exception e) {
            StringUtils.logException(StringUtils.newBuilder("updateException '"), TABLENAME, "' e.getMessage = ", e, TABLENAME);
            result = -1;
        }
        // Raw SQL bypasses the identity caches, so stale cached entities are dropped whether the
        // update succeeded or not.
        refresh();

        return result;
    }

    /**
     * Returns 0 on success, since execSQL reports no row count, and -1 on failure. Failures are
     * logged and swallowed, and the cache is cleared either way.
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
            }).intValue();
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
