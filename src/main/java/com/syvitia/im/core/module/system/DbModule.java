/*
 * Opens the system database at startup and creates the UserDB that handles the per-user databases.
 * onCreate must run first. It stores the service and context, opens the system database file under
 * the app's databases directory, and then builds UserDB over it. It also turns greenDAO SQL
 * logging on only in non-release builds.
 */
package com.syvitia.im.core.module.system;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.syvitia.im.core.dao.DaoMasterSys;
import com.syvitia.im.core.dao.DaoSession;
import com.syvitia.im.core.dao.DaoSessionSys;
import com.syvitia.im.core.listener.BussJNIListener;
import com.syvitia.im.core.module.CoreService;
import com.syvitia.im.core.module.CoreServiceModule;

import app.log.LogConfig;
import app.log.UiLog;

import java.io.File;

import org.greenrobot.greendao.query.QueryBuilder;

import org.acra.ACRA;

public class DbModule extends CoreServiceModule<BussJNIListener> {
    public static final String TAG = "DbModule";

    public static final String DB_SYS_NAME = "link_sys.db";//系统数据库
    public DaoMasterSys daoMasterSys;
    public DaoSessionSys daoSessionSys;
    /**
     * Shared across all open attempts and never reset, so at most 11 attempts are made in total.
     */
    public int openSysDatabaseTryTimes = 10; // 重试的次数

    //////////////////////// 系统数据库定义 ///////////////////////////

    public SQLiteDatabase dbSys; //系统数据库

    //////////////////////// 用户数据库定义 ///////////////////////////

    public UserDB userDB;

    @Override
    public void onCreate(CoreService svr, Context context) {
        mService = svr;
        mContext = context;

        initSysDb();

        // UserDB is built even when dbSys is null; in that case it opens no user database.
        userDB = new UserDB(dbSys, mContext);

        QueryBuilder.LOG_SQL = !LogConfig.release;
        QueryBuilder.LOG_VALUES = !LogConfig.release;
        UiLog.debugLink("GameTalk, DbModule init");
    }

    ///////////////////////// 系统数据库定义 ////////////////////////////

    private void initSysDb() {
        String path = getDbFilePath(mContext) + DB_SYS_NAME;


        //系统级别数据库
        openSysDatabase(new DaoMasterSys.DevOpenHelper(mContext, path, null, 11));

        // If every open attempt failed, dbSys is null and no session is made.
        if (dbSys == null) {
            return;
        }
        daoMasterSys = new DaoMasterSys(dbSys);
        daoSessionSys = daoMasterSys.newSession();
    }

    public DaoSessionSys getDaoSessionSys() {
        return daoSessionSys;
    }

    private void openSysDatabase(DaoMasterSys.DevOpenHelper helper) {
        try {
            dbSys = helper.getWritableDatabase();
        } catch (Throwable e) {
            // Retries recursively before logging, so each failed attempt reports its own error,
            // the innermost first.
            if (openSysDatabaseTryTimes-- > 0) {
                openSysDatabase(helper);
            }
            ACRA.getErrorReporter().handleException(e, LogConfig.debugEnabled);
            UiLog.error(TAG, "openSysDatabase DaoMasterSys Throwable : " + e.getMessage());
        }
    }

    ///////////////////////// 用户数据库定义 ///////////////////////////

    public DaoSession getDaoSession() {
        return userDB.getDaoSession();
    }


    public static String getDbFilePath(Context ctx) {
        // Builds "<data dir>/data/<package>/databases/" with a trailing slash, so a file name can
        // be appended directly.
        return Environment.getDataDirectory() + "/data/" + ctx.getPackageName() + "/databases/";
    }
    public static String getAccountRoot(Context ctx, long userId) {
        // Each user gets a subfolder named by the numeric id and ending in a separator.
        return getDbFilePath(ctx) + String.valueOf(userId) + File.separator;
    }
}
