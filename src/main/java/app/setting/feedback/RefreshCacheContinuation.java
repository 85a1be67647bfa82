/*
 * Runs on the UI thread after CacheSizeCallable and passes the formatted cache size to the
 * settings view while one is attached.
 */
package app.setting.feedback;

import bolts.Continuation;
import bolts.Task;

import com.rendatia.android.livephoto.ui.setting.presenter.ISettingHomePresenter;

/**
 * Description 刷新缓存
 */
public class RefreshCacheContinuation implements Continuation {


    public final SettingHomePresenter presenter;

    public RefreshCacheContinuation(SettingHomePresenter settingHomePresenter) {
        this.presenter = settingHomePresenter;

    }

    @Override
    public Object then(Task task) throws Exception {
        // 把缓存大小刷新
        ISettingHomePresenter.View view = presenter.mView;

        if (view != null) {
            // The result is the string from CacheSizeCallable, which is empty when the total is
            // under 1024 bytes.
            view.refreshCache((String)task.getResult());
        }

        return null;
    }
}
