/*
 * Receives album data from the photo presenter and hands it to the album activity, dropping it
 * once that activity is finished.
 */
package app.photo.edit.listeners;

import com.rendatia.android.livephoto.ui.photo.SelectAlbumActivity;
import com.rendatia.android.livephoto.ui.photo.bean.SelectAlbumBean;
import com.rendatia.android.livephoto.ui.photo.presenter.IPhotoPresenter;

import java.util.List;

public class SelectAlbumView implements IPhotoPresenter.View {
    private final SelectAlbumActivity activity;

    public SelectAlbumView(SelectAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadAlbumData(boolean finalAll, List<SelectAlbumBean> albums) {
        // Results may arrive after the activity has closed, and this check skips applying them
        // then.
        if (SelectAlbumActivity.isActivityFinished(activity)) {
            return;
        }
        SelectAlbumActivity.applyAlbums(activity, finalAll, albums);
    }
}
