/*
 * Takes the first non-null frame from an extractor, stops that extractor, and hands the frame to
 * the create-video screen as the cover for the second export stage.
 */
package app.livephoto.publish.listener;

import android.graphics.Bitmap;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;
import com.lansosdk.box.ExtractVideoFrame;
import com.lansosdk.box.onExtractVideoFrameProgressListener;

public class CreateVideoFirstFrameListener implements onExtractVideoFrameProgressListener {
    private final CreateVideoActivity activity;
    /**
     * Set by the first usable frame, so frames that still arrive after stop() are recycled instead
     * of starting a second export.
     */
    private boolean processed;
    private final ExtractVideoFrame firstFrameExtractor;

    public CreateVideoFirstFrameListener(CreateVideoActivity activity, ExtractVideoFrame firstFrameExtractor) {
        this.activity = activity;
        this.processed = false;
        this.firstFrameExtractor = firstFrameExtractor;
    }

    @Override
    public void onExtractBitmap(Bitmap bmp, long currentTimeUs) {
        // Null frames are skipped without setting processed, so the first real frame still wins.
        if (bmp != null) {
            if (!processed) {
                processed = true;
                firstFrameExtractor.stop();
                // 51% follows CreateVideoPercentListener, whose scaling caps the first stage at
                // 50%.
                activity.showWaitDlg("51%", true);
                CreateVideoActivity.exportWithCover(activity, bmp);
            } else {
                bmp.recycle();
            }
        }
    }
}
