/*
 * Stores SyncMultiKey entities in a six-column SQLite table through greenDAO; besides the user and
 * cmdId columns each row carries a text STR_KEY, and the unique index spans USER_ID, CMD_ID and
 * STR_KEY together. Static createTable and dropTable emit DDL and may rename the shared TABLENAME,
 * which index creation and error logging then read. bindValues and readEntity move fields in one
 * fixed order that must match the Properties ordinals and the CREATE TABLE columns. Both update
 * methods issue raw SQL on the underlying SQLiteDatabase within a session transaction and then
 * clear the identity caches through refresh.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.SyncMultiKey;

import java.util.concurrent.Callable;

import app.text.StringUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYNC_MULTI_KEY".
 */
public class SyncMultiKeyDao extends AbstractDao<SyncMultiKey, Long> {

    /**
     * Not final: a non-empty name given to createTable or dropTable replaces it for every
     * instance, and the index SQL and logged errors use whatever value it holds.
     */
    public static String TABLENAME = "SYNC_MULTI_KEY";

    /**
     * Properties of entity SyncMultiKey.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property CmdId = new Property(2, Integer.class, "cmdId", false, "CMD_ID");
        /**
         * StrKey is the only String property; ordinal 3 maps to cursor offset+3 and bind slot 4,
         * where it is bound with bindString rather than bindLong.
         */
        public final static Property StrKey = new Property(3, String.class, "strKey", false, "STR_KEY");
        public final static Property CurrKey = new Property(4, Integer.class, "currKey", false, "CURR_KEY");
        public final static Property MaxKey = new Property(5, Integer.class, "maxKey", false, "MAX_KEY");
    }

    public SyncMultiKeyDao(DaoConfig config) {
        super(config, null);
    }

    public SyncMultiKeyDao(DaoConfig config, DaoSessionSys daoSession) {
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
     * Builds text from the given name only and leaves TABLENAME alone; (false, "SYNC_MULTI_KEY")
     * gives CREATE TABLE "SYNC_MULTI_KEY" with _id, USER_ID, CMD_ID, STR_KEY, CURR_KEY and MAX_KEY
     * in that order.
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
                "\"STR_KEY\" TEXT," + // 3: strKey
                "\"CURR_KEY\" INTEGER," + // 4: currKey
                "\"MAX_KEY\" INTEGER" + // 5: maxKey
                ");");
    }

    /**
     * Drops the underlying database table; a non-empty name also becomes the current table name.
     */
    public static void dropTable(Database db, boolean ifExists, String newTableName) {
        // Null or empty keeps the current name; the two-argument dropTable passes TABLENAME back
        // in, so it drops whichever table is current.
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
    public final void bindValues(DatabaseStatement stmt, SyncMultiKey entity) {
        if (stmt == null || entity == null) {
            return;
        }
        // Earlier values are cleared so a reused statement starts blank; any null field below
        // stays unbound and is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL so SQLite assigns the next AUTOINCREMENT rowid on insert.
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

        String strKey = entity.getStrKey();
        if (strKey != null) {
            // An empty string is bound as-is and differs from NULL, so it counts as a distinct key
            // value in the unique index.
            stmt.bindString(4, strKey);
        }

        Integer currKey = entity.getCurrKey();
        if (currKey != null) {
            stmt.bindLong(5, currKey);
        }

        Integer maxKey = entity.getMaxKey();
        if (maxKey != null) {
            stmt.bindLong(6, maxKey);
        }
    }

    /**
     * Mirror of the DatabaseStatement version for the Android statement type; slot numbers in both
     * must match.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SyncMultiKey entity) {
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

        String strKey = entity.getStrKey();
        if (strKey != null) {
            stmt.bindString(4, strKey);
        }

        Integer currKey = entity.getCurrKey();
        if (currKey != null) {
            stmt.bindLong(5, currKey);
        }

        Integer maxKey = entity.getMaxKey();
        if (maxKey != null) {
            stmt.bindLong(6, maxKey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SyncMultiKey readEntity(Cursor cursor, int offset) {
        // The offset shifts all six reads, e.g. offset 2 takes _id from column 2 and maxKey from
        // column 7; the isNull checks preserve SQL NULL as Java null for every column, including
        // strKey.
        SyncMultiKey entity = new SyncMultiKey( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // cmdId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // strKey
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // currKey
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // maxKey
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SyncMultiKey entity, int offset) {
        // Overwrites every field of the given entity in place, in the same order as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCmdId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStrKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCurrKey(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMaxKey(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
    }

    @Override
    public final Long updateKeyAfterInsert(SyncMultiKey entity, long rowId) {
        // The rowid SQLite generated is stored as the id, after which hasKey reports true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SyncMultiKey entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SyncMultiKey entity) {
        // No null guard here, unlike getKey, so callers must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public void refresh() {
        // Either scope may be absent, so each is null-checked; clearing them makes later loads
        // re-read rows instead of returning stale cached objects.
        if (identityScope != null) {
            identityScope.clear();
        }
        if (identityScopeLong != null) {
            identityScopeLong.clear();
        }
    }

    public SQLiteDatabase getSQLiteDatabase() {
        // The cast holds only when the wrapped Database is backed by an Android SQLiteDatabase,
        // which the raw update methods depend on.
        return (SQLiteDatabase) getDatabase().getRawDatabase();
    }

    public static String getIndex_IDX_SYNC_MULTI_KEY_USER_ID_CMD_ID_STR_KEY(boolean ifNotExists) {
        String ifNotExistsStr = "";
        if (ifNotExists) {
            ifNotExistsStr = "IF NOT EXISTS ";
        }
        // Depends on the static TABLENAME being set first. With TABLENAME "SYNC_MULTI_KEY" the
        // index is IDX_SYNC_MULTI_KEY_USER_ID_CMD_ID_STR_KEY_SYNC_MULTI_KEY on the three columns,
        // so one userId and cmdId pair may have many rows as long as each strKey differs; a NULL
        // in any of the three means SQLite does not treat the row as a duplicate.
        return StringUtils.appendToString(StringUtils.newBuilder("CREATE UNIQUE INDEX ", ifNotExistsStr, "[IDX_SYNC_MULTI_KEY_USER_ID_CMD_ID_STR_KEY_").append(TABLENAME).append("] ON ["), TABLENAME, "] (\"USER_ID\",\"CMD_ID\",\"STR_KEY\");");
    }

    /**
     * Creates the table and its index; a non-empty name also becomes the current table name.
     */
    public static void createTable(Database db, boolean ifNotExists, String newTableName) {
        if (!TextUtils.isEmpty(newTableName)) {
            TABLENAME = newTableName;
        }
        // The name is settled before both statements are built so table and index agree, and the
        // table must exist before the index that references it.
        String createTableSql = getCreateTableSql(ifNotExists, TABLENAME);
        if (!TextUtils.isEmpty(createTableSql)) {
            db.execSQL(createTableSql);
        }
        String createIndex = getIndex_IDX_SYNC_MULTI_KEY_USER_ID_CMD_ID_STR_KEY(ifNotExists);
        if (!TextUtils.isEmpty(createIndex)) {
            db.execSQL(createIndex);
        }
    }

    /**
     * Runs in a session transaction. It yields the affected row count, or -1 after a logged
     * exception, and always clears the cache afterwards.
     */
    public int update(final ContentValues cValues, final String where, final String[] whereArgs) {
        int result = 0;
        try {
            // callInTx wraps the work in a transaction, and any exception from it propagates to
            // the catch below.
            result = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    String table = getTablename();
                    // getTablename is the config's name, independent of the static TABLENAME; the
                    // call returns how many rows were changed.
                    return getSQLiteDatabase().update(table, cValues, where, whereArgs);
                }
            }).intValue();
        } catch (Exception e) {
            StringUtils.logException(StringUtils.newBuilder("updateException '"), TABLENAME, "' e.getMessage = ", e, TABLENAME);
            result = -1;
        }
        // Raw SQL skips the identity caches, so they are emptied on both the success and failure
        // paths.
        refresh();

        return result;
    }

    /**
     * The result is 0, because execSQL returns no count, or -1 after an exception, which is logged
     * rather than thrown; the cache is still cleared.
     */
    public int update(final String sql) {
        int result = 0;
        try {
            result = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    // execSQL gives no row count, so the 0 returned next only signals that no
                    // exception occurred.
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
