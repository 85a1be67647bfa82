/*
 * Selection listener for the album screen's photo grid. In single-select mode a tap only flags the
 * selection as changed; in multi-select it reapplies the quality type to every selected item and
 * refreshes the selection state. Preview opens the picker on the first album's content at the
 * tapped position.
 */
package app.photo.edit.listeners;

import com.rendatia.android.livephoto.ui.photo.SelectAlbumActivity;
import com.rendatia.android.livephoto.ui.photo.adapter.SelectPhotoAdapter;
import com.rendatia.android.livephoto.ui.photo.bean.SelectAlbumBean;

import app.livephoto.select.SelectedImage;
import app.livephoto.select.SelectionManager;

import java.util.List;

public class SelectAlbumPhotoListener implements SelectPhotoAdapter.SelectPhotoListener {
    public final SelectAlbumActivity activity;

    public SelectAlbumPhotoListener(SelectAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFresh(int position) {
        if (!SelectionManager.getInstance().isMultiSelect()) {
            SelectAlbumActivity.setChangeSelect(activity, true);
        } else {
            SelectionManager.getInstance().setAllIndexes(SelectAlbumActivity.getQualityType(activity));
            SelectAlbumActivity.refreshSelectionState(activity);
        }
    }

    @Override
    public void onPreview(int position) {
        List<SelectedImage> photos = SelectAlbumActivity.getPhotoAdapter(activity).items;
        int mediaCount = photos != null ? photos.size() : 0;
        // Preview needs at least one photo in the adapter and at least one album, otherwise
        // nothing happens; the position itself is not range-checked here.
        if (mediaCount == 0) return;
        if (SelectAlbumActivity.getAlbums(activity) == null ||
                SelectAlbumActivity.getAlbums(activity).size() == 0) return;
        String albumContent = ((SelectAlbumBean) SelectAlbumActivity.getAlbums(activity).get(0)).content;
        app.route.PhotoPickerLauncher.open(activity, 1, albumContent, 0, position);
    }
}
