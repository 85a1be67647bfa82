/*
 * Runs on the UI thread after DeleteCacheCallable, even if that task faulted, because it is
 * chained with continueWith. It clears the ImageShow memory cache, then tells the settings view,
 * if one is attached, that deletion is complete.
 */
package app.setting.feedback;

import bolts.Continuation;
import bolts.Task;

import com.rendatia.android.livephoto.ui.setting.presenter.ISettingHomePresenter;
import com.syvitia.imageshow.ImageShow;

public class ClearMemoryContinuation implements Continuation {

    public final SettingHomePresenter presenter;

    public ClearMemoryContinuation(SettingHomePresenter settingHomePresenter) {
        this.presenter = settingHomePresenter;
    }

    @Override
    public Object then(Task task) throws Exception {

        ImageShow.getInstance().clearMemory(presenter.getAppContext());
        //  删除完毕

        ISettingHomePresenter.View view = presenter.mView;
        if (view != null) {
            view.onDeleteCacheFilesComplete();
        }
        return null;
    }
}
