/*
 * Handles the crop/save confirm control. It either applies the clip rectangle to the draw board or
 * commits any pending shape and saves the edited image.
 */
package app.photo.edit.listeners;

import android.view.View;

import com.rendatia.android.livephoto.ui.photo.PhotoEditActivity;

import app.log.DisplayUtils;

public class CropConfirmClickListener implements View.OnClickListener {

    private final PhotoEditActivity activity;

    public CropConfirmClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With the clip view shown, this confirms the crop; otherwise it commits a shape still on
        // the board and saves the result.
        if (PhotoEditActivity.getClipView(activity).getVisibility() == View.VISIBLE) {
            PhotoEditActivity.getDrawBoard(activity).crop( PhotoEditActivity.getClipView(activity).getClipRect());
            // After the crop, the shape bounds are recomputed as the board rectangle padded by
            // 15dp and 25dp. These are the values onChangeMargin uses, so later drags are clamped
            // to the cropped image.
            PhotoEditActivity.getDrawShape(activity).boundsRect = PhotoEditActivity.getDrawBoard(activity).getPaddedRect(
                    DisplayUtils.dp2px(15.0F), DisplayUtils.dp2px(25.0F));
            // Then runs the crop button's own handler, the same step BackClickListener takes while
            // the clip view is showing.
            PhotoEditActivity.getCropButton(activity).performClick();
        } else {
            if (PhotoEditActivity.getDrawShape(activity).shapeAdded) {
                PhotoEditActivity.commitEdit(activity);
            }
            PhotoEditActivity.saveResult(activity);
        }
    }
}
