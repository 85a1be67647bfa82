/*
 * Storage-permission callback for the GIF fragment. On grant it shows the loading view unless
 * skipDialog is set, then asks the fragment's presenter, cast to IPhotoGifPresenter, to load
 * albums with the app context and reloadAll. A denial is only logged.
 */
package app.photo.edit.listeners;

import android.util.Log;

import com.rendatia.android.livephoto.ui.photo.SelectGifFragment;
import com.rendatia.android.livephoto.ui.photo.presenter.IPhotoGifPresenter;

import app.common.CommonUtil;
import app.permission.PermissionCallback;

public class GifPermissionCallback extends PermissionCallback {
    public final SelectGifFragment fragment;
    public final boolean skipDialog;
    public final boolean reloadAll;

    public GifPermissionCallback(SelectGifFragment fragment, boolean skipDialog, boolean reloadAll) {
        this.fragment = fragment;
        this.skipDialog = skipDialog;
        this.reloadAll = reloadAll;
    }

    @Override
    public void onAllGranted() {
        Log.i(SelectGifFragment.tagOf(fragment), "onGranted: Read Storage");
        // skipDialog only hides the spinner; the album load runs either way.
        if (!skipDialog) {
            SelectGifFragment.getLoadingView(fragment).show();
        }
        ((IPhotoGifPresenter) SelectGifFragment.presenterOf(fragment)).loadAlbumData(
                CommonUtil.getAppContext(SelectGifFragment.activityOf(fragment)), reloadAll);
    }

    @Override
    public void onPermissionDenied(String permission) {
        Log.i(SelectGifFragment.tagOf(fragment), "onDenied: Write Storage: " + permission);
    }
}
