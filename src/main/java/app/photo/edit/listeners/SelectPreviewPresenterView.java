/*
 * Presenter view for the preview screen; it passes each loaded album list and its rescan flag to
 * SelectPreviewActivity.onAlbumsLoaded.
 */
package app.photo.edit.listeners;

import com.rendatia.android.livephoto.ui.photo.SelectPreviewActivity;
import com.rendatia.android.livephoto.ui.photo.bean.SelectAlbumBean;
import com.rendatia.android.livephoto.ui.photo.presenter.IPhotoPresenter;

import java.util.List;

/**
 * 绑定选择照片列表显示逻辑
 */
public class SelectPreviewPresenterView implements IPhotoPresenter.View {

    public final SelectPreviewActivity activity;

    public SelectPreviewPresenterView(SelectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadAlbumData(boolean needRescan, List<SelectAlbumBean> albumBeanList) {
        // Results that arrive after the activity has finished are dropped, so no UI update runs on
        // a closed screen.
        if (SelectPreviewActivity.isActivityFinished(activity)) {
            return;
        }

        SelectPreviewActivity.onAlbumsLoaded(activity, needRescan, albumBeanList);
    }
}
