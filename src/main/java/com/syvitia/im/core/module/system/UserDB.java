/*
 * Keeps one user database open at a time, keyed by user id, and switches it when the signed-in id
 * changes. getDaoSession reads the stored user id. initUserDb then closes the previous session and
 * helper and opens that user's file in a per-user folder. All of this runs under one lock, so two
 * threads never open it twice.
 */
package com.syvitia.im.core.module.system;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.syvitia.im.core.dao.DaoMaster;
import com.syvitia.im.core.dao.DaoSession;

import app.log.UiLog;

public class UserDB {

    public static final String DB_USER_NAME = "link_main.db"; //用户数据库

    public DaoMaster.DevOpenHelper helper;
    public DaoMaster daoMasterUser;
    public DaoSession daoSessionUser;
    public SQLiteDatabase dbSys; //系统数据库
    public SQLiteDatabase dbUser; //用户数据库
    public long preUserIdUserDB; //用户数据库对应的ID
    public int openUserDatabaseTryTimes = 10; // 重试的次数
    public Context mContext;
    /**
     * Guards the check-close-open sequence; closeUserDb is only called while this lock is held.
     */
    public final Object synchronizedUser = new Object();

    public UserDB(SQLiteDatabase dbSys, Context mContext) {
        this.dbSys = dbSys;
        this.mContext = mContext;
    }

    private void closeUserDb() {
        if (daoSessionUser != null) {
            daoSessionUser.clear();
            daoSessionUser = null;
        }
        if (daoMasterUser != null) {
            daoMasterUser = null;
        }
        if (helper != null) {
            helper.close();
            helper = null;
        }
        dbUser = null;
    }

    private void initUserDb(long userId) {
        // Without a system database, no user database is opened and getDaoSession returns null.
        if (dbSys == null) {
            return;
        }
        synchronized (synchronizedUser) {
            // Reopens when any part is missing or the id differs: switching from user 5 to user 7
            // closes user 5's database first.
            if (!isNeedInitUserDb(userId)) {
                return;
            }
            closeUserDb();

            // The id is recorded before opening, so a failed open leaves it set, but the null
            // dbUser makes the next call retry.
            preUserIdUserDB = userId;
            String userPath = DbModule.getAccountRoot(mContext, userId) + DB_USER_NAME;


            helper = new DaoMaster.DevOpenHelper(mContext, userPath, null, 11);
            openUserDatabase(helper);
            if (dbUser == null) {
                return;
            }
            daoMasterUser = new DaoMaster(dbUser);
            daoSessionUser = daoMasterUser.newSession();
        }
    }

    private boolean isNeedInitUserDb(long userId) {
        return dbUser == null || daoSessionUser == null || daoMasterUser == null ||
                preUserIdUserDB != userId;
    }

    private void openUserDatabase(DaoMaster.DevOpenHelper helper) {
        try {
            dbUser = helper.getWritableDatabase();
        } catch (Throwable e) {
            // The counter is an instance field that is not reset, so this retry budget is shared
            // by every open on this object.
            if (openUserDatabaseTryTimes-- > 0) {
                openUserDatabase(helper);
            }
            UiLog.errorLink("openUserDatabase DaoMaster Throwable : " + e.getMessage());
        }
    }

    public DaoSession getDaoSession() {
        // Opens the signed-in user's database, or keeps the one open for that user; null while no
        // user database can be opened.
        initUserDb(ConfigMng.getInstance().loadLongKey("account_user_id", 0));
        return daoSessionUser;
    }

}
