/*
 * Maps AccountSetting key/value rows, each tied to a user name, in a greenDAO table with an
 * autoincrement _id key and a unique index on the item key and user name pair. Table and index
 * creation, statement binding and cursor reading all follow one four-column order. The row id from
 * an insert becomes the entity id, and a lazily built query lists one user's settings. The update
 * methods run raw SQL in a session transaction and then clear greenDAO's entity cache.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.AccountSetting;

import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import app.text.StringUtils;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.WhereCondition;

public class AccountSettingDao extends AbstractDao<AccountSetting, Long> {
    /**
     * Shared by every instance and overwritten by createTable or dropTable when either gets a
     * non-empty name; the index name and the update error logs are built from it.
     */
    public static String TABLENAME = "ACCOUNT_SETTING";

    /**
     * Ordinals match the bindValues parameter (ordinal + 1) and the readEntity column (offset +
     * ordinal); Id maps to the _id column and is the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ItemKey = new Property(1, String.class, "itemKey", false, "ITEM_KEY");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property ItemValue = new Property(3, String.class, "itemValue", false, "ITEM_VALUE");
    }

    public AccountSettingDao(DaoConfig config) {
        super(config, null);
    }

    public AccountSettingDao(DaoConfig config, DaoSessionSys daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    /**
     * A non-empty tablename is stored in TABLENAME first, and the index SQL reads that static
     * afterwards, so the table and its index name the same table.
     */
    public static void createTable(Database db, boolean ifNotExists, String tablename) {
        if (!TextUtils.isEmpty(tablename)) {
            TABLENAME = tablename;
        }
        String sql = getCreateTableSql(ifNotExists, TABLENAME);
        if (!TextUtils.isEmpty(sql))
            db.execSQL(sql);
        sql = getIndex_IDX_ACCOUNT_SETTING_ITEM_KEY_USER_NAME(ifNotExists);
        if (!TextUtils.isEmpty(sql))
            db.execSQL(sql);
    }

    public static String getCreateTableSql(boolean ifNotExists, String tablename) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declared INTEGER PRIMARY KEY, _id aliases SQLite's rowid, and AUTOINCREMENT keeps the
        // ids of deleted rows from being reused.
        return StringUtils.concat("CREATE TABLE ", constraint, "\"", tablename, "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_KEY\" TEXT," + // 1: itemKey
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"ITEM_VALUE\" TEXT);");
    }

    /**
     * The index name ends with TABLENAME, e.g.
     * IDX_ACCOUNT_SETTING_ITEM_KEY_USER_NAME_ACCOUNT_SETTING for the default table, so each
     * renamed table gets its own index. Because it is UNIQUE, a second row with the same ITEM_KEY
     * and USER_NAME fails, but rows where either column is NULL never conflict, since SQLite
     * treats NULLs as distinct there.
     */
    public static String getIndex_IDX_ACCOUNT_SETTING_ITEM_KEY_USER_NAME(boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        return StringUtils.appendToString(StringUtils.newBuilder("CREATE UNIQUE INDEX ", constraint,
                "[IDX_ACCOUNT_SETTING_ITEM_KEY_USER_NAME_").append(TABLENAME).append("] ON ["), TABLENAME,
                "] (\"ITEM_KEY\",\"USER_NAME\");");
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    /**
     * Also stores a non-empty name into TABLENAME; SQLite drops the table's index together with
     * the table.
     */
    public static void dropTable(Database db, boolean ifExists, String tablename) {
        if (!TextUtils.isEmpty(tablename)) {
            TABLENAME = tablename;
        }

        String sql = StringUtils.appendToString(StringUtils.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"", TABLENAME, "\"");
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AccountSetting entity) {
        if (stmt == null || entity == null){
            return;
        }

        // Cleared first so that a null field, skipped below, binds as NULL instead of keeping an
        // earlier entity's value on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, and on insert SQLite then assigns the next
            // autoincrement id.
            stmt.bindLong(1, id);
        }

        String itemKey = entity.getItemKey();
        if (itemKey != null) {
            stmt.bindString(2, itemKey);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String itemValue = entity.getItemValue();
        if (itemValue != null) {
            stmt.bindString(4, itemValue);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, AccountSetting entity) {
        if (stmt == null || entity == null){
            return;
        }

        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String itemKey = entity.getItemKey();
        if (itemKey != null) {
            stmt.bindString(2, itemKey);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String itemValue = entity.getItemValue();
        if (itemValue != null) {
            stmt.bindString(4, itemValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AccountSetting readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal; e.g. with offset 0, ITEM_VALUE comes
        // from index 3.
        AccountSetting entity = new AccountSetting( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // itemKey
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // itemValue
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AccountSetting entity, int offset) {
        // Overwrites every field of the given entity, including its id, from the same columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public final Long updateKeyAfterInsert(AccountSetting entity, long rowId) {
        // Because _id aliases the rowid, the insert's rowId is the new id; it is written back into
        // the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AccountSetting entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AccountSetting entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }


    /**
     * Built once and shared; each caller takes its own copy through forCurrentThread before
     * setting the parameter.
     */
    public Query<AccountSetting> accountInfo_AccountSettingListQuery;


    public List<AccountSetting> _queryAccountInfo_AccountSettingList(String userName) {
        // The lock lets only one thread build the query while the field is still null; eq(null)
        // only fixes the USER_NAME = ? condition, and each call supplies the value through
        // setParameter.
        synchronized (this) {
            if (accountInfo_AccountSettingListQuery == null) {
                QueryBuilder<AccountSetting> queryBuilder = queryBuilder();
                WhereCondition condition = Properties.UserName.eq(null);
                WhereCondition[] moreConditions = new WhereCondition[0];
                queryBuilder.where(condition, moreConditions);
                accountInfo_AccountSettingListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own Query instance, so setting parameter 0 does
        // not disturb another thread; e.g. userName "alice" lists every row whose USER_NAME is
        // 'alice'.
        Query<AccountSetting> query = accountInfo_AccountSettingListQuery.forCurrentThread();
        query.setParameter(0, userName);
        return query.list();
    }


    public SQLiteDatabase getSQLiteDatabase() {
        // The cast requires the greenDAO Database to wrap a framework SQLiteDatabase; any other
        // raw type raises ClassCastException.
        return (SQLiteDatabase) this.getDatabase().getRawDatabase();
    }

    /** 返回受影响的行数，异常时返回-1 */
    public int update(ContentValues cValues, String where, String[] whereArgs) {
        // Runs in a transaction; on any exception the error is logged and -1 is returned.
        int result = 0;
        try {
            result = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    // The table name comes from the DaoConfig, not from the static TABLENAME used
                    // in the error log.
                    String tableName = getTablename();
                    // The count of changed rows is the result, e.g. 0 when the where clause
                    // matches no setting.
                    return getSQLiteDatabase().update(tableName, cValues, where, whereArgs);
                }
            });
        } catch (Exception e) {
            StringUtils.logException(StringUtils.newBuilder("updateException '"), TABLENAME, "' e.getMessage = ", e, TABLENAME);
            result = -1;
        }
        // Clears cached entities after success and failure alike, because the raw update bypasses
        // greenDAO's bookkeeping.
        refresh();
        return result;
    }

    /**
     * @param sql 单条sql 语句
     *                    create table, insert, update, delete,transaction 成功返回0
     */
    public int update(final String sql) {
        // Success returns 0 and failure -1; the log shows the error.
        int result = 0;
        try {
            result = getSession().callInTx(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                     // execSQL gives no row count, so a statement that completed is reported as 0
                     // whatever it changed.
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
        // Clears the cache here as well, since raw SQL may have changed rows greenDAO still holds.
        refresh();
        return result;
    }

    public void refresh() {
        // Either cache is null when identity scoping is off; clearing them forces later loads to
        // read the table again.
        if (identityScope != null) {
            identityScope.clear();
        }
        if (identityScopeLong != null) {
            identityScopeLong.clear();
        }
    }
}
