/*
 * Presenter that starts PhotoAlbumTask in the background and lets that task reach its view through
 * a static accessor; red-dot checks always return false and clicks on them do nothing.
 */
package app.livephoto.album;

import android.content.Context;

import bolts.Task;

import com.rendatia.android.livephoto.ui.photo.presenter.IPhotoPresenter;

import app.presenter.ModulePresenter;

public class PhotoPresenter extends ModulePresenter implements IPhotoPresenter {
    public View mView;

    @Override
    public boolean checkRedots(long id) {
        return false;
    }

    @Override
    public void clickRedot(long id) {
    }

    public PhotoPresenter(View view) {
        this.mView = view;
    }
    @Override
    public void loadAlbumData(Context context, boolean gifOnly) {
        // Returns at once; the albums reach the view through the task's onResultUI.
        Task.callInBackground(new PhotoAlbumTask(this, context, gifOnly));
    }

    public static View getView(PhotoPresenter presenter) {
        return presenter.mView;
    }
}
