/*
 * Gives one unit of work over the eight system DAOs that DaoMasterSys registers, from account and
 * sync-key tables to game and search-language data. DaoMasterSys.newSession passes its own
 * daoConfigMap and a scope type. The constructor clones each config, initialises its identity
 * scope, builds the DAO on it and registers the DAO under its entity class. The getters and public
 * fields return those same DAO instances for the session's lifetime, and clear empties the
 * identity caches.
 */
package com.syvitia.im.core.dao;

import android.database.sqlite.SQLiteDatabase;

import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.AccountSetting;
import com.syvitia.im.core.dao.model.GameInfoEntity;
import com.syvitia.im.core.dao.model.Redot;
import com.syvitia.im.core.dao.model.SearchLangInfo;
import com.syvitia.im.core.dao.model.SyncKeyInfo;
import com.syvitia.im.core.dao.model.SyncMultiKey;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSessionSys extends AbstractDaoSession {

    public final DaoConfig accountInfoDaoConfig;
    public final DaoConfig syncKeyInfoDaoConfig;
    public final DaoConfig syncMultiKeyDaoConfig;
    public final DaoConfig redotDaoConfig;
    public final DaoConfig accountHelpInfoDaoConfig;
    public final DaoConfig accountSettingDaoConfig;
    public final DaoConfig gameInfoEntityDaoConfig;
    public final DaoConfig searchLangInfoDaoConfig;

    public final AccountInfoDao accountInfoDao;
    public final SyncKeyInfoDao syncKeyInfoDao;
    public final SyncMultiKeyDao syncMultiKeyDao;
    public final RedotDao redotDao;
    public final AccountHelpInfoDao accountHelpInfoDao;
    public final AccountSettingDao accountSettingDao;
    public final GameInfoEntityDao gameInfoEntityDao;
    public final SearchLangInfoDao searchLangInfoDao;

    public DaoSessionSys(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The eight lookups match the eight registerDaoClass calls in DaoMasterSys, so adding a
        // table needs both. A missing key makes get return null and clone throw.
        accountInfoDaoConfig = daoConfigMap.get(AccountInfoDao.class).clone();
        // With IdentityScopeType.Session, a lookup by key returns the same object each time within
        // this session; with None, nothing is cached.
        accountInfoDaoConfig.initIdentityScope(type);

        syncKeyInfoDaoConfig = daoConfigMap.get(SyncKeyInfoDao.class).clone();
        syncKeyInfoDaoConfig.initIdentityScope(type);

        syncMultiKeyDaoConfig = daoConfigMap.get(SyncMultiKeyDao.class).clone();
        syncMultiKeyDaoConfig.initIdentityScope(type);

        redotDaoConfig = daoConfigMap.get(RedotDao.class).clone();
        redotDaoConfig.initIdentityScope(type);

        accountHelpInfoDaoConfig = daoConfigMap.get(AccountHelpInfoDao.class).clone();
        accountHelpInfoDaoConfig.initIdentityScope(type);

        accountSettingDaoConfig = daoConfigMap.get(AccountSettingDao.class).clone();
        accountSettingDaoConfig.initIdentityScope(type);

        gameInfoEntityDaoConfig = daoConfigMap.get(GameInfoEntityDao.class).clone();
        gameInfoEntityDaoConfig.initIdentityScope(type);

        searchLangInfoDaoConfig = daoConfigMap.get(SearchLangInfoDao.class).clone();
        searchLangInfoDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config is cloned and scoped, since the DAO takes its
        // identity scope from the config it is given.
        accountInfoDao = new AccountInfoDao(accountInfoDaoConfig, this);
        syncKeyInfoDao = new SyncKeyInfoDao(syncKeyInfoDaoConfig, this);
        syncMultiKeyDao = new SyncMultiKeyDao(syncMultiKeyDaoConfig, this);
        redotDao = new RedotDao(redotDaoConfig, this);
        accountHelpInfoDao = new AccountHelpInfoDao(accountHelpInfoDaoConfig, this);
        accountSettingDao = new AccountSettingDao(accountSettingDaoConfig, this);
        gameInfoEntityDao = new GameInfoEntityDao(gameInfoEntityDaoConfig, this);
        searchLangInfoDao = new SearchLangInfoDao(searchLangInfoDaoConfig, this);

        // Registering by entity class lets AbstractDaoSession's generic calls, such as insert or
        // load with an entity object or class, find the matching DAO.
        registerDao(AccountInfo.class, accountInfoDao);
        registerDao(SyncKeyInfo.class, syncKeyInfoDao);
        registerDao(SyncMultiKey.class, syncMultiKeyDao);
        registerDao(Redot.class, redotDao);
        registerDao(AccountHelpInfo.class, accountHelpInfoDao);
        registerDao(AccountSetting.class, accountSettingDao);
        registerDao(GameInfoEntity.class, gameInfoEntityDao);
        registerDao(SearchLangInfo.class, searchLangInfoDao);
    }
    
    public void clear() {
        // Clearing only empties the caches: rows in the database stay, and objects already handed
        // out are no longer returned by later loads.
        accountInfoDaoConfig.clearIdentityScope();
        syncKeyInfoDaoConfig.clearIdentityScope();
        syncMultiKeyDaoConfig.clearIdentityScope();
        redotDaoConfig.clearIdentityScope();
        accountHelpInfoDaoConfig.clearIdentityScope();
        accountSettingDaoConfig.clearIdentityScope();
        gameInfoEntityDaoConfig.clearIdentityScope();
        searchLangInfoDaoConfig.clearIdentityScope();
    }

    public AccountInfoDao getAccountInfoDao() {
        return accountInfoDao;
    }

    public SyncKeyInfoDao getSyncKeyInfoDao() {
        return syncKeyInfoDao;
    }

    public SyncMultiKeyDao getSyncMultiKeyDao() {
        return syncMultiKeyDao;
    }

    public RedotDao getRedotDao() {
        return redotDao;
    }

    public AccountHelpInfoDao getAccountHelpInfoDao() {
        return accountHelpInfoDao;
    }

    public AccountSettingDao getAccountSettingDao() {
        return accountSettingDao;
    }

    public GameInfoEntityDao getGameInfoEntityDao() {
        return gameInfoEntityDao;
    }

    public SearchLangInfoDao getSearchLangInfoDao() {
        return searchLangInfoDao;
    }

    public SQLiteDatabase getSQLiteDatabase() {
        // The same cast as in DaoSession: it is valid only when the Database wraps an android
        // SQLiteDatabase, as the StandardDatabase built by DaoMasterSys does.
        return (SQLiteDatabase) getDatabase().getRawDatabase();
    }

    @Override
    public <T> void registerDao(Class<T> entityClass, AbstractDao<T, ?> dao) {
        super.registerDao(entityClass, dao);
    }
}
