/*
 * Runs when the LanSong SDK finishes writing the video with its cover. It may record a preference
 * for the output file, then hides the wait dialog, opens SetPaperActivity with the output path and
 * closes the cover editor.
 */
package app.livephoto.publish.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.publish.EditCoverActivity;
import com.rendatia.android.livephoto.ui.publish.SetPaperActivity;
import com.lansosdk.box.OnLanSongSDKCompletedListener;

import app.billing.AppPrefs;
import app.image2.FileSizeFormatter;

public class EditCoverCompletedListener implements OnLanSongSDKCompletedListener {

    private final EditCoverActivity activity;

    public EditCoverCompletedListener(EditCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLanSongSDKCompleted(String dstPath) {
        //save key
        if (EditCoverActivity.getCoverBitmap(activity) != null && EditCoverActivity.getOverlayView(activity).getVisibility() == View.VISIBLE) {
            // The key is a fixed prefix plus the file key of the output path, and it is written
            // only when a cover bitmap exists and the overlay view is still visible.
            AppPrefs.putPocketLiveValue(activity, "key_edit_cover" + FileSizeFormatter.getFileKey(dstPath), "file");
        }

        activity.showWaitDlgDefault(false);
        SetPaperActivity.start(activity, dstPath, 0L, 1, false);
        // Finishing after the next screen starts means going back from it does not return to the
        // cover editor.
        activity.finish();
    }

}
