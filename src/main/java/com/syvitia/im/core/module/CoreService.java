/*
 * Service that exposes the country and database modules. getInstance caches the service found
 * through AppCore. The database module is created once through double-checked locking and kept in
 * a volatile field.
 */
package com.syvitia.im.core.module;

import com.syvitia.im.core.IAppServiceManager;
import com.syvitia.im.core.module.system.CountryModule;
import com.syvitia.im.core.module.system.DbModule;

public class CoreService extends BaseModuleService {

    public volatile DbModule mDbModule;
    public static CoreService coreService;

    public static CoreService getInstance() {
        // A null lookup is not cached, so the next call looks again.
        if (coreService == null) {
            coreService = getService(CoreService.class);
        }
        return coreService;
    }

    public CountryModule getCountryModule() {
        return getModuleInstance(CountryModule.class);
    }


    public DbModule getDbModule() {
        if (mDbModule == null) {
            // The volatile field and the second null check under the lock make concurrent first
            // calls create a single DbModule; if creation returns null, a later call tries again.
            synchronized (DbModule.class) {
                if (mDbModule == null) {
                    mDbModule = getModuleInstanceNoClear(DbModule.class);
                }
            }
        }
        return mDbModule;
    }

    @Override
    public void onCreate(IAppServiceManager mCore) {
        super.onCreate(mCore);
    }

    @Override
    public void onDestroy() {
    }

}
