/*
 * Presenter contract for reading the cache size, deleting cache files and logging out, each
 * answered by its own View callback; refreshCache receives the size as a string.
 */
package com.rendatia.android.livephoto.ui.setting.presenter;

import com.syvitia.app.framework.wl.presenter.ILifePresenter;

public interface ISettingHomePresenter extends ILifePresenter {

    void loadCacheSize();

    void deleteCacheFiles();

    void logout();

    interface View {
        void onLogoutListener();

        void refreshCache(String cacheSize);

        void onDeleteCacheFilesComplete();
    }
}
