/*
 * Gives one unit of work over three DAOs, for Setting, RedotRead and PaperInfo entities. The
 * constructor copies each DAO's shared config from the map it is handed, sets that copy's identity
 * scope, builds the DAO on it and registers it by entity class. The clear method empties those
 * three caches.
 */
package com.syvitia.im.core.dao;

import android.database.sqlite.SQLiteDatabase;

import com.syvitia.im.core.dao.model.PaperInfo;
import com.syvitia.im.core.dao.model.RedotRead;
import com.syvitia.im.core.dao.model.Setting;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig settingDaoConfig;
    public final DaoConfig redotReadDaoConfig;
    public final DaoConfig paperInfoDaoConfig;

    public final SettingDao settingDao;
    public final RedotReadDao redotReadDao;
    public final PaperInfoDao paperInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for each of the three DAO classes, or get returns null and
        // clone throws a NullPointerException. Cloning keeps the identity scope private to this
        // session rather than on the shared config.
        settingDaoConfig = daoConfigMap.get(SettingDao.class).clone();
        settingDaoConfig.initIdentityScope(type);

        redotReadDaoConfig = daoConfigMap.get(RedotReadDao.class).clone();
        redotReadDaoConfig.initIdentityScope(type);

        paperInfoDaoConfig = daoConfigMap.get(PaperInfoDao.class).clone();
        paperInfoDaoConfig.initIdentityScope(type);

        settingDao = new SettingDao(settingDaoConfig, this);
        redotReadDao = new RedotReadDao(redotReadDaoConfig, this);
        paperInfoDao = new PaperInfoDao(paperInfoDaoConfig, this);

        registerDao(Setting.class, settingDao);
        registerDao(RedotRead.class, redotReadDao);
        registerDao(PaperInfo.class, paperInfoDao);
    }

    public void clear() {
        // Drops cached entities so that later loads read rows anew rather than return objects held
        // from before.
        settingDaoConfig.clearIdentityScope();
        redotReadDaoConfig.clearIdentityScope();
        paperInfoDaoConfig.clearIdentityScope();
    }

    public SettingDao getSettingDao() {
        return settingDao;
    }

    public RedotReadDao getRedotReadDao() {
        return redotReadDao;
    }

    public PaperInfoDao getPaperInfoDao() {
        return paperInfoDao;
    }

    public SQLiteDatabase getSQLiteDatabase() {
        // The cast holds only when the session's Database wraps an android SQLiteDatabase, as
        // StandardDatabase does. Any other Database type fails with a ClassCastException.
        return (SQLiteDatabase) getDatabase().getRawDatabase();
    }

    @Override
    public <T> void registerDao(Class<T> entityClass, AbstractDao<T, ?> dao) {
        super.registerDao(entityClass, dao);
    }

}
