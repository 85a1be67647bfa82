/*
 * Rebuilds the album picker's head strip from the first album. It prunes missing photos from the
 * adapter and refreshes selection state, then drops first-album entries whose file path is empty
 * or no longer exists. It fills the head list with up to eight photos, or a camera placeholder
 * plus up to seven, and hands that list to the photo adapter. It stops early when the activity is
 * finished, the head list or album list is missing, or the adapter already holds eight or more
 * items.
 */
package app.photo.edit.listeners;

import android.text.TextUtils;

import com.rendatia.android.livephoto.ui.photo.SelectAlbumActivity;
import com.rendatia.android.livephoto.ui.photo.bean.SelectAlbumBean;

import app.common.CommonUtil;
import app.livephoto.select.SelectedImage;

import java.util.ArrayList;
import java.util.List;

public class AlbumFilterTask implements Runnable {
    public final SelectAlbumActivity activity;

    public AlbumFilterTask(SelectAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Eight head slots by default, lowered to seven when the camera entry takes one.
        int headMax = 8;
        if (SelectAlbumActivity.isActivityFinished(activity)) return;
        SelectAlbumActivity.getPhotoAdapter(activity).removeMissingPhotos();
        SelectAlbumActivity.refreshSelectionState(activity);
        // 显示相机时头部只保留7个图片
        if (SelectAlbumActivity.isShowCamera(activity)) {
            headMax = 7;
        }
        if (SelectAlbumActivity.getHeadPhotos(activity) == null) return;

        List<SelectedImage> adapterPhotos = SelectAlbumActivity.getPhotoAdapter(activity).items;
        final int dataLen = adapterPhotos != null ? adapterPhotos.size() : 0;
        // With eight or more photos already in the adapter, nothing is rebuilt.
        if (dataLen >= 8) return;

        if (SelectAlbumActivity.getAlbums(activity) == null || SelectAlbumActivity.getAlbums(activity).size() <= 0) return;

        List<SelectedImage> photos = ((SelectAlbumBean) SelectAlbumActivity.getAlbums(activity).get(0)).imageList;
        List<SelectedImage> toRemove = new ArrayList<>();
        // Entries are collected first and removed in one call, so the indexed loop never runs over
        // a list that is shrinking; the album's own list is changed in place.
        for (int i = 0, size = photos.size(); i < size; i++) {
            SelectedImage photo = photos.get(i);
            if (TextUtils.isEmpty(photo.path) || !CommonUtil.isFilePathExists(photo.path)) {
                toRemove.add(photo);
            }
        }
        if (toRemove.size() > 0) {
            photos.removeAll(toRemove);
        }
        // Clamp to what is left, e.g. camera shown with 5 valid photos: headMax goes 8, then 7,
        // then 5, giving the camera entry plus 5 photos.
        if (headMax > photos.size()) {
            headMax = photos.size();
        }
        SelectAlbumActivity.getHeadPhotos(activity).clear();
        if (SelectAlbumActivity.isShowCamera(activity)) {
            SelectedImage camera = new SelectedImage();
            camera.displayName = "Camera";
            camera.isSelected = false;
            if (headMax > 7) {
                headMax = 7;
            }
            SelectAlbumActivity.getHeadPhotos(activity).add(camera);
        }
        for (int i = 0; i < headMax; i++) {
            SelectAlbumActivity.getHeadPhotos(activity).add(photos.get(i));
        }
        // The adapter is only updated when the head list ended up non-empty.
        if (SelectAlbumActivity.getHeadPhotos(activity).size() > 0) {
            SelectAlbumActivity.getPhotoAdapter(activity).setPhotoList(
                    SelectAlbumActivity.getHeadPhotos(activity),
                    SelectAlbumActivity.isShowCamera(activity),
                    SelectAlbumActivity.getAlbumContent(activity));
        }
    }
}
