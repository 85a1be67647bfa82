/*
 * Presenter that starts GifAlbumTask in the background and lets that task reach its view through a
 * static accessor; red-dot checks always return false and clicks on them do nothing.
 */
package app.livephoto.album;

import android.content.Context;

import bolts.Task;

import com.rendatia.android.livephoto.ui.photo.presenter.IPhotoGifPresenter;

import app.presenter.ModulePresenter;

public class GifPresenter extends ModulePresenter implements IPhotoGifPresenter {
    public View mView;

    @Override
    public boolean checkRedots(long id) {
        return false;
    }

    @Override
    public void clickRedot(long id) {
    }

    public GifPresenter(View view) {
        this.mView = view;
    }

    @Override
    public void loadAlbumData(Context context, boolean gifOnly) {
        // Returns at once; the albums reach the view through the task's onResultUI.
        Task.callInBackground(new GifAlbumTask(this, context, gifOnly));
    }

    public static View getView(GifPresenter presenter) {
        return presenter.mView;
    }
}
