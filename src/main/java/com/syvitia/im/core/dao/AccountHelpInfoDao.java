/*
 * Maps AccountHelpInfo rows in a greenDAO table keyed by the user name string. The static helpers
 * create and drop the table, and the bindValues and readEntity pairs move the six columns to and
 * from statements and cursors in one fixed order. The key methods tell greenDAO that the key is
 * the user name, not the SQLite row id. The two update methods run raw SQL inside a session
 * transaction and then clear the identity scope through refresh, so cached entities get reloaded.
 */
package com.syvitia.im.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.AccountHelpInfo;

import java.util.concurrent.Callable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

import app.text.StringUtils;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class AccountHelpInfoDao extends AbstractDao<AccountHelpInfo, String> {
    /**
     * Static and mutable: dropTable, like createTable, overwrites it with any non-empty name for
     * every instance, and the error logs in update read it.
     */
    public static String TABLENAME = "ACCOUNT_HELP_INFO";

    /**
     * Ordinals match the parameter index in bindValues (ordinal + 1) and the cursor column in
     * readEntity (offset + ordinal), and the column names must match getCreateTableSql; only
     * UserName is the primary key.
     */
    public static class Properties {
        public final static Property UserName = new Property(0, String.class, "userName", true, "USER_NAME");
        public final static Property SessionKey = new Property(1, String.class, "sessionKey", false, "SESSION_KEY");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property AccountName = new Property(3, String.class, "accountName", false, "ACCOUNT_NAME");
        public final static Property UserPwd = new Property(4, String.class, "userPwd", false, "USER_PWD");
        public final static Property IsLastLogin = new Property(5, Integer.class, "isLastLogin", false, "IS_LAST_LOGIN");
    }

    public AccountHelpInfoDao(DaoConfig config) {
        super(config, null);
    }

    /**
     * This session is what getSession() returns, and both update methods open their transaction on
     * it.
     */
    public AccountHelpInfoDao(DaoConfig config, DaoSessionSys daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    /**
     * A non-empty name replaces the static TABLENAME for every instance; an empty one leaves it as
     * it was. The SQL is built from TABLENAME.
     */
    public static void createTable(Database db, boolean ifNotExists, String tablename) {
        if (!TextUtils.isEmpty(tablename)) {
            TABLENAME = tablename;
        }
        String sql = getCreateTableSql(ifNotExists, TABLENAME);
        if (!TextUtils.isEmpty(sql))
            db.execSQL(sql);
    }

    /**
     * The name is wrapped in double quotes as an identifier; with ifNotExists true the default
     * name gives CREATE TABLE IF NOT EXISTS "ACCOUNT_HELP_INFO" (...), so repeating the call does
     * nothing instead of failing.
     */
    public static String getCreateTableSql(boolean ifNotExists, String tablename) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        return StringUtils.concat("CREATE TABLE ", constraint, "\"", tablename, "\" (" +
                "\"USER_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: userName
                "\"SESSION_KEY\" TEXT," + // 1: sessionKey
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"ACCOUNT_NAME\" TEXT," + // 3: accountName
                "\"USER_PWD\" TEXT," + // 4: userPwd
                "\"IS_LAST_LOGIN\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    /**
     * A non-empty name is stored into TABLENAME before the DROP is built from it; without
     * ifExists, dropping a table that is not there makes execSQL throw.
     */
    public static void dropTable(Database db, boolean ifExists, String tablename) {
        if (!TextUtils.isEmpty(tablename)) {
            TABLENAME = tablename;
        }

        String sql = StringUtils.appendToString(StringUtils.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"", TABLENAME, "\"");
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AccountHelpInfo entity) {
        // A null statement or entity returns before any binding, leaving the statement as it was.
        if (stmt == null || entity == null){
            return;
        }

        // Statements can be reused, so clearing first makes a null field, which is skipped below,
        // bind as NULL instead of the previous entity's value.
        stmt.clearBindings();

        String userName = entity.getUserName();
        if (userName != null) {
            // Parameter indexes 1 to 6 follow the column order of the CREATE TABLE statement.
            stmt.bindString(1, userName);
        }

        String sessionKey = entity.getSessionKey();
        if (sessionKey != null) {
            stmt.bindString(2, sessionKey);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(4, accountName);
        }

        String userPwd = entity.getUserPwd();
        if (userPwd != null) {
            stmt.bindString(5, userPwd);
        }

        Integer isLastLogin = entity.getIsLastLogin();
        if (isLastLogin != null) {
            stmt.bindLong(6, isLastLogin);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, AccountHelpInfo entity) {
        if (stmt == null || entity == null){
            return;
        }

        stmt.clearBindings();

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(1, userName);
        }

        String sessionKey = entity.getSessionKey();
        if (sessionKey != null) {
            stmt.bindString(2, sessionKey);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(4, accountName);
        }

        String userPwd = entity.getUserPwd();
        if (userPwd != null) {
            stmt.bindString(5, userPwd);
        }

        Integer isLastLogin = entity.getIsLastLogin();
        if (isLastLogin != null) {
            stmt.bindLong(6, isLastLogin);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column offset + 0 is USER_NAME, the primary key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AccountHelpInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and each property's ordinal
        // is added to it; e.g. with offset 0, USER_ID is read from index 2.
        AccountHelpInfo entity = new AccountHelpInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userName
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sessionKey
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // accountName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userPwd
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // isLastLogin
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AccountHelpInfo entity, int offset) {
        // Overwrites every field of an existing entity, key included, using the same column
        // mapping as the constructor form above.
        entity.setUserName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSessionKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAccountName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserPwd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsLastLogin(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
    }

    /**
     * The key is the user name, so the rowId from the insert is ignored and the entity is left
     * unchanged.
     */
    @Override
    public final String updateKeyAfterInsert(AccountHelpInfo entity, long rowId) {
        return entity.getUserName();
    }

    @Override
    public String getKey(AccountHelpInfo entity) {
        if (entity != null) {
            return entity.getUserName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccountHelpInfo entity) {
        return entity.getUserName() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public SQLiteDatabase getSQLiteDatabase() {
        // The cast only works when greenDAO's Database wraps a framework SQLiteDatabase; any other
        // raw database type raises ClassCastException.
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
                    // getTablename() is the name held by this DAO's DaoConfig, not the static
                    // TABLENAME that the catch block logs.
                    String tableName = getTablename();
                    // The row count from SQLiteDatabase.update becomes the result; e.g. a where
                    // clause matching one user name gives 1, and one matching nothing gives 0.
                    return getSQLiteDatabase().update(tableName, cValues, where, whereArgs);
                }
            });
        } catch (Exception e) {
            StringUtils.logException(StringUtils.newBuilder("updateException '"), TABLENAME, "' e.getMessage = ", e, TABLENAME);
            result = -1;
        }
        // Runs on success and failure alike; the raw update bypasses greenDAO, so entities it
        // cached could otherwise stay stale.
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
                     // execSQL returns nothing, so a statement that ran is reported as 0 however
                     // many rows it changed.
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
        // Clears the cache here too, for the same reason as the other update.
        refresh();
        return result;
    }

    public void refresh() {
        // greenDAO leaves these entity caches null when identity scoping is off, hence the checks;
        // clearing them makes the next load read rows from the table again.
        if (identityScope != null) {
            identityScope.clear();
        }
        if (identityScopeLong != null) {
            identityScopeLong.clear();
        }
    }
}
