/*
 * Loads every album sorted by AlbumManager in the background, optionally GIF-only. It then passes
 * the list and an emptiness flag to the presenter's view on the UI side. runBackground sets the
 * flag before returning, so onResultUI sees it.
 */
package app.livephoto.album;

import android.content.Context;

import com.rendatia.android.livephoto.ui.photo.bean.SelectAlbumBean;
import com.syvitia.im.core.thread.AsyncResultCallable;

import app.photo.edit.listeners.AlbumManager;

import java.util.List;

public class PhotoAlbumTask extends AsyncResultCallable<Void, List<SelectAlbumBean>> {
    private final Context context;
    private final boolean gifOnly;
    private final PhotoPresenter presenter;
    /**
     * Set only in runBackground, when the returned list has no entries.
     */
    private boolean empty = false;

    public PhotoAlbumTask(PhotoPresenter presenter, Context context, boolean gifOnly) {
        this.presenter = presenter;
        this.context = context;
        this.gifOnly = gifOnly;
    }

    @Override
    public void onResultUI(List<SelectAlbumBean> data) {
        // With no view attached the result is dropped.
        if (PhotoPresenter.getView(presenter) != null) {
            PhotoPresenter.getView(presenter).onLoadAlbumData(empty, data);
        }
    }

    @Override
    public List<SelectAlbumBean> runBackground(Void param) {
        List<SelectAlbumBean> list = AlbumManager.getInstance().getSortedAlbums(context, gifOnly);
        if (list.isEmpty()) {
            empty = true;
        }
        return list;
    }
}
