/*
 * Handles taps in the album list by opening the photo picker for the tapped album. It passes the
 * album's content and list position, along with the activity's current cache, camera,
 * maximum-count, quality-visibility, quality-type and precache settings. A null album entry at
 * that position is ignored, and nothing is opened.
 */
package app.photo.edit.listeners;

import com.rendatia.android.livephoto.ui.photo.SelectAlbumActivity;
import com.rendatia.android.livephoto.ui.photo.adapter.SelectAlbumAdapter;
import com.rendatia.android.livephoto.ui.photo.bean.SelectAlbumBean;

public class AlbumItemClickListener implements SelectAlbumAdapter.OnItemClickListener {
    public final SelectAlbumActivity activity;

    public AlbumItemClickListener(SelectAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemView(int position) {
        SelectAlbumBean bean = SelectAlbumActivity.getAlbumAdapter(activity).items.get(position);
        if (bean == null) return;

        app.route.PhotoPickerLauncher.open(activity, 3,
                SelectAlbumActivity.isSelectCache(activity),
                SelectAlbumActivity.isShowCamera(activity),
                SelectAlbumActivity.getMaxSelectNumber(activity),
                bean.content, position, 0,
                false,
                SelectAlbumActivity.isShowQualityType(activity),
                SelectAlbumActivity.getQualityType(activity),
                SelectAlbumActivity.isPrecacheToMemory(activity));
    }
}
