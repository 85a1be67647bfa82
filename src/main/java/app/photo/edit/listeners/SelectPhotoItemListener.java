/*
 * Selection listener for the photo grid. A tap always marks the selection as changed. Unless GIF
 * picking is off and the item is a .gif, a tap finishes the screen with a result in single-select
 * mode, or in multi-select records the position, reapplies the quality type and refreshes. Preview
 * opens the picker on the current album after checking items, albums and position bounds.
 */
package app.photo.edit.listeners;

import com.rendatia.android.livephoto.ui.photo.SelectPhotoActivity;
import com.rendatia.android.livephoto.ui.photo.adapter.SelectPhotoAdapter;

import app.billing.AppPrefs;
import app.livephoto.select.SelectedImage;
import app.livephoto.select.SelectionManager;

import java.util.List;

public class SelectPhotoItemListener implements SelectPhotoAdapter.SelectPhotoListener
{
    public final SelectPhotoActivity activity;

    public SelectPhotoItemListener(SelectPhotoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFresh(int position)
    {
        SelectPhotoActivity.setChangeSelect(activity, true);
        SelectedImage image = SelectPhotoActivity.getAdapter(activity).items.get(position);
        // A GIF setting of 0 with a .gif path returns here after the change flag is already set;
        // the item's path must be non-null.
        if(AppPrefs.getGifPicture(activity) == 0 && image.path.endsWith(".gif")) return;
        if(!SelectionManager.getInstance().isMultiSelect())
            SelectPhotoActivity.finishActivityWithResult(activity, true);
        else
        {
            SelectPhotoActivity.setPhotoPosition(activity, position);
            SelectionManager.getInstance().setAllIndexes(SelectPhotoActivity.getQualityType(activity));
            SelectPhotoActivity.refreshSelectState(activity);
        }
    }

    @Override
    public void onPreview(int position)
    {
        List<SelectedImage> photos = SelectPhotoActivity.getAdapter(activity).items;
        int mediaCount = photos != null ? photos.size() : 0;
        if(mediaCount == 0) return;
        List albums = SelectPhotoActivity.getAlbumList(activity);
        if(albums == null || albums.size() == 0) return;
        // Bounds check, e.g. with 5 items, positions 0 to 4 go on while -1 or 5 return.
        if(position < 0) return;
        List<SelectedImage> currentPhotos = SelectPhotoActivity.getAdapter(activity).items;
        if(position >= (currentPhotos != null ? currentPhotos.size() : 0))
            return;

        String albumName = SelectPhotoActivity.getAlbumName(activity);
        int albumPosition = SelectPhotoActivity.getAlbumPosition(activity);
        app.route.PhotoPickerLauncher.open(activity, 1, albumName, albumPosition, position);
    }
}
