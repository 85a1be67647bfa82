/*
 * Builds greenDAO sessions over one SQLite database whose schema version is derived from the
 * number of upgrade statements. OpenHelper creates the three registered tables on first open, and
 * DevOpenHelper hands upgrades to DbUpdateHelper and logs version changes. A DaoMaster registers
 * the same three DAO classes, and each session it makes gets their configs plus an identity scope.
 */
package com.syvitia.im.core.dao;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.syvitia.im.core.dao.helper.DbUpdateHelper;
import com.syvitia.im.core.dao.helper.LinkDatabaseErrorHandler;
import com.syvitia.im.core.dao.helper.UpdateDbUser;

import app.log.UiLog;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * One more than the count of upgrade statements, so adding an entry to UpdateDbUser.SQL raises
     * the version; for example 4 entries give version 5, which makes SQLiteOpenHelper call
     * onUpgrade(db, 4, 5) on a database left at 4.
     */
    public static final int SCHEMA_VERSION = UpdateDbUser.SQL.length + 1;

    /**
     * Creates the tables of the three DAOs registered in the constructor, passing each its own
     * current TABLENAME, so the default names apply unless changed earlier.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        SettingDao.createTable(db, ifNotExists, SettingDao.TABLENAME);
        RedotReadDao.createTable(db, ifNotExists, RedotReadDao.TABLENAME);
        PaperInfoDao.createTable(db, ifNotExists, PaperInfoDao.TABLENAME);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDatabase opens or creates the file and runs onCreate or onUpgrade before the
        // session is built, so the returned session sees the current schema.
        SQLiteDatabase db = new DevOpenHelper(context, name, null).getWritableDatabase();
        StandardDatabase database = new StandardDatabase(db);
        return new DaoMaster(database).newSession();
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Delegates to SQLiteOpenHelper's default downgrade handling before logging.
            super.onDowngrade(db, oldVersion, newVersion);
            UiLog.errorLink("DaoMaster:" + " onDowngrade oldVersion = " + oldVersion + " to newVersion = " + newVersion);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            UiLog.errorLink("DaoMaster:" + " Upgrading from version " +
                    oldVersion +
                    " to " +
                    newVersion);
            DbUpdateHelper.onUpgradeUser(db, oldVersion, newVersion);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(SettingDao.class);
        registerDaoClass(RedotReadDao.class);
        registerDaoClass(PaperInfoDao.class);
    }

    /**
     * The Session scope caches entities per session, which is why the DAOs' raw updates clear it
     * through refresh.
     */
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * The version argument is not used: this helper opens at SCHEMA_VERSION and installs
         * LinkDatabaseErrorHandler, a constructor form that needs API 11, hence the TargetApi
         * annotation.
         */
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, SCHEMA_VERSION, new LinkDatabaseErrorHandler());
        }

        /**
         * Runs only for a database with no stored version; the tables are created with IF NOT
         * EXISTS, so a table already present does not abort creation.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            UiLog.debugLink(new StringBuilder("DaoMaster:").append(" version = ").append(SCHEMA_VERSION).toString());
            createAllTables(new StandardDatabase(db), true);
        }
    }

    /**
     * 注册DaoClass，需要指定Dao类
     */
    @Override
    public void registerDaoClass(Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>> daoClass) {
        super.registerDaoClass(daoClass);
    }

}
