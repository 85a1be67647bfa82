/*
 * Builds the system database layer with greenDAO. The master registers eight DAO classes against
 * one Database, and each newSession call passes that registry to a DaoSessionSys, which builds the
 * working DAO instances. The nested helpers open the SQLite file, create every table on first open
 * and hand version changes to DbUpdateHelper. newDevSession chains these steps: the helper opens a
 * writable database, it is wrapped in a StandardDatabase, a master is built on it and a session is
 * returned.
 */
package com.syvitia.im.core.dao;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import app.log.UiLog;

import com.syvitia.im.core.dao.helper.DbUpdateHelper;
import com.syvitia.im.core.dao.helper.LinkDatabaseErrorHandler;
import com.syvitia.im.core.dao.helper.UpdateDbSystem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoMasterSys extends AbstractDaoMaster {
    /**
     * The schema version is one more than UpdateDbSystem.SQL.length: if that is 5, the version is
     * 6. Growing SQL therefore raises the version and makes the helper run onUpgrade on files that
     * already exist.
     */
    public static final int SCHEMA_VERSION = UpdateDbSystem.SQL.length + 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // When ifNotExists is true, each CREATE TABLE is skipped for a table that is already
        // there, so the call can be repeated on a populated file.
        AccountInfoDao.createTable(db, ifNotExists, AccountInfoDao.TABLENAME);
        SyncKeyInfoDao.createTable(db, ifNotExists, SyncKeyInfoDao.TABLENAME);
        SyncMultiKeyDao.createTable(db, ifNotExists, SyncMultiKeyDao.TABLENAME);
        RedotDao.createTable(db, ifNotExists, RedotDao.TABLENAME);
        AccountHelpInfoDao.createTable(db, ifNotExists, AccountHelpInfoDao.TABLENAME);
        AccountSettingDao.createTable(db, ifNotExists, AccountSettingDao.TABLENAME);
        GameInfoEntityDao.createTable(db, ifNotExists, GameInfoEntityDao.TABLENAME);
        SearchLangInfoDao.createTable(db, ifNotExists, SearchLangInfoDao.TABLENAME);
    }
    
    public static DaoSessionSys newDevSession(Context context, String name) {
        DevOpenHelper helper = new DevOpenHelper(context, name, null);
        // Opening the writable database is what triggers onCreate, onUpgrade or onDowngrade, so
        // the schema is current before any DAO uses it.
        SQLiteDatabase db = helper.getWritableDatabase();
        StandardDatabase wrapper = new StandardDatabase(db);
        DaoMasterSys daoMaster = new DaoMasterSys(wrapper);
        return daoMaster.newSession();
    }
    
    public DaoMasterSys(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMasterSys(Database db) {
        super(db, SCHEMA_VERSION);
        // Each class registered here must also be looked up by DaoSessionSys. If a class is
        // missing from daoConfigMap, get returns null there and clone throws.
        registerDaoClass(AccountInfoDao.class);
        registerDaoClass(SyncKeyInfoDao.class);
        registerDaoClass(SyncMultiKeyDao.class);
        registerDaoClass(RedotDao.class);
        registerDaoClass(AccountHelpInfoDao.class);
        registerDaoClass(AccountSettingDao.class);
        registerDaoClass(GameInfoEntityDao.class);
        registerDaoClass(SearchLangInfoDao.class);
    }
    
    /**
     * Declared public so callers outside the master can add DAO classes; it only delegates.
     */
    @Override
    public void registerDaoClass(Class<? extends AbstractDao<?, ?>> daoClass) {
        super.registerDaoClass(daoClass);
    }
    
    @Override
    public DaoSessionSys newSession() {
        // The session uses the Session scope, which caches loaded entities by key within that
        // session.
        return new DaoSessionSys(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSessionSys newSession(IdentityScopeType type) {
        return new DaoSessionSys(db, type, daoConfigMap);
    }
    
    /**
     * Creates all tables when the database is first created.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * The error-handler form of the constructor needs API 11. The version argument is not
         * passed on: SCHEMA_VERSION is used, as in the three-argument form, and database
         * corruption is handed to LinkDatabaseErrorHandler.
         */
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, SCHEMA_VERSION, new LinkDatabaseErrorHandler());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        	UiLog.d("DaoMasterSys: version = " + SCHEMA_VERSION);
            createAllTables(new StandardDatabase(db), true);
        }
    }
    
    /** Upgrades the schema through {@link DbUpdateHelper}. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        	UiLog.e("DaoMasterSys: Upgrading from version " + oldVersion + " to " + newVersion);
            // Every step from oldVersion to newVersion is left to DbUpdateHelper; nothing is
            // dropped or recreated here.
            DbUpdateHelper.onUpgradeSystem(db, oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The default SQLiteOpenHelper.onDowngrade throws an SQLiteException, so opening a
            // file written with a higher version fails here.
            super.onDowngrade(db, oldVersion, newVersion);
            UiLog.e("DaoMasterSys: onDowngrade oldVersion = " + oldVersion + " to newVersion = " + newVersion);
        }
    }
}
