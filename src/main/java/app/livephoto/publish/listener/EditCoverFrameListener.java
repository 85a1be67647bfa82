/*
 * Turns frames extracted from the video into cover candidates. Each frame after the first is
 * appended to the activity's cover list, and the second frame also becomes the preview. The cover
 * adapter is refreshed with the whole list on every frame.
 */
package app.livephoto.publish.listener;

import android.graphics.Bitmap;

import com.rendatia.android.livephoto.ui.publish.EditCoverActivity;
import com.lansosdk.box.onExtractVideoFrameProgressListener;

import app.publish.model.BitmapItem;

public class EditCoverFrameListener implements onExtractVideoFrameProgressListener {

    private final EditCoverActivity activity;

    public EditCoverFrameListener(EditCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExtractBitmap(Bitmap bitmap, long currentUs) {
        BitmapItem item = new BitmapItem();
        item.bitmap = bitmap;

        // The frame counter is read before it is incremented, so the frame at count 0 is dropped.
        // With counts 0, 1 and 2, the list receives the frames at counts 1 and 2, and count 1 sets
        // the preview.
        if (EditCoverActivity.getFrameCount(activity) >= 1) {
            activity.coverItems.add(item);
        }
        if (EditCoverActivity.getFrameCount(activity) == 1) {
            EditCoverActivity.getCoverPreview(activity).setImageBitmap(bitmap);
        }

        EditCoverActivity.increaseFrameCount(activity);
        EditCoverActivity.getCoverAdapter(activity).replaceItems(activity.coverItems);
    }

}
