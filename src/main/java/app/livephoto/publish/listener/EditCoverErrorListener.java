/*
 * Handles a LanSong SDK processing error in the cover editor by logging it, cancelling and
 * dropping the activity's VideoOneDo2 job, and hiding the wait dialog.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.EditCoverActivity;
import com.lansosdk.box.OnLanSongSDKErrorListener;
import com.lansosdk.videoeditor.VideoOneDo2;

import app.log.UiLog;

public class EditCoverErrorListener implements OnLanSongSDKErrorListener {

    private final EditCoverActivity activity;

    public EditCoverErrorListener(EditCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLanSongSDKError(int errorType) {
        UiLog.error(EditCoverActivity.TAG, " VideoOneDo处理错误");
        // The job is cancelled before its reference is cleared, so the running work is stopped
        // rather than only forgotten; errorType is not used.
        EditCoverActivity.getVideoOneDo(activity).cancel();
        EditCoverActivity.setVideoOneDo(activity, (VideoOneDo2) null);
        activity.showWaitDlgDefault(false);
    }

}
