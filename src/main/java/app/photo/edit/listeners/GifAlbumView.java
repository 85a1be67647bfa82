/*
 * Presenter view for the GIF picker fragment. It forwards loaded albums and the reload flag to the
 * fragment, but drops the result whenever the fragment's adapter is null.
 */
package app.photo.edit.listeners;

import com.rendatia.android.livephoto.ui.photo.SelectGifFragment;
import com.rendatia.android.livephoto.ui.photo.bean.SelectAlbumBean;
import com.rendatia.android.livephoto.ui.photo.presenter.IPhotoGifPresenter;

import java.util.List;

public class GifAlbumView implements IPhotoGifPresenter.View {
    public final SelectGifFragment fragment;

    public GifAlbumView(SelectGifFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadAlbumData(boolean reload, List<SelectAlbumBean> albums) {
        if (SelectGifFragment.getAdapter(fragment) == null) return;
        SelectGifFragment.callOnAlbumsLoaded(fragment, reload, albums);
    }
}
