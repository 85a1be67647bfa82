/*
 * Presenter for the settings home screen. It runs the cache work in Bolts background tasks and
 * delivers the results through continuations on the UI thread. loadCacheSize pairs
 * CacheSizeCallable with RefreshCacheContinuation, and deleteCacheFiles pairs DeleteCacheCallable
 * with ClearMemoryContinuation. The continuations read mView directly.
 */
package app.setting.feedback;

import android.app.Activity;

import bolts.Continuation;
import bolts.Task;

import com.rendatia.android.livephoto.ui.setting.presenter.ISettingHomePresenter;
import com.syvitia.im.core.module.system.ConfigMng;

import app.presenter.ModulePresenter;

public class SettingHomePresenter extends ModulePresenter implements ISettingHomePresenter {


    public ISettingHomePresenter.View mView;

    public SettingHomePresenter(ISettingHomePresenter.View view, Activity activity) {
        this.mView = view;
        String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0));
    }





    @Override
    public void loadCacheSize() {
        Task.callInBackground(new CacheSizeCallable(SettingHomePresenter.this))
                .continueWith((Continuation<String, Object>) new RefreshCacheContinuation(SettingHomePresenter.this), Task.UI_THREAD_EXECUTOR, (bolts.CancellationToken) null);
    }


    @Override
    public void logout() {

    }

    @Override
    public void deleteCacheFiles() {
        //  删除缓存文件 delete cache
        Task.callInBackground(new DeleteCacheCallable(SettingHomePresenter.this))

                .continueWith((Continuation<Void, Object>) new ClearMemoryContinuation(SettingHomePresenter.this), Task.UI_THREAD_EXECUTOR, (bolts.CancellationToken) null);
    }
}
