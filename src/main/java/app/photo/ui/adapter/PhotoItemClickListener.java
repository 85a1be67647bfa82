/*
 * Toggles whether a photo is selected when its cell control is tapped; the camera entry is
 * skipped.
 */
package app.photo.ui.adapter;

import android.view.View;

import app.livephoto.select.SelectedImage;

import com.rendatia.android.livephoto.ui.photo.adapter.SelectPhotoAdapter;

public class PhotoItemClickListener implements View.OnClickListener {
    private final SelectPhotoAdapter adapter;

    public PhotoItemClickListener(SelectPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be the cell's view holder, which supplies the position and
        // the selection image.
        SelectPhotoAdapter.SelectPhotoViewHolder holder = (SelectPhotoAdapter.SelectPhotoViewHolder) v.getTag();
        SelectedImage image = adapter.getItem(holder.position);
        if (image != null && !"Camera".equals(image.displayName)) {
            // 选中/取消选中一张图片
            adapter.toggleSelect(holder.position, image, holder.selImage);
        }
    }
}
