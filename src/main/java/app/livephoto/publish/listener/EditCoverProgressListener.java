/*
 * Shows LanSong SDK export progress as percentage text in the activity's wait dialog; for example,
 * 42 becomes 42%. totalTime is not used.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.EditCoverActivity;
import com.lansosdk.box.OnLanSongSDKProgressListener;

public class EditCoverProgressListener implements OnLanSongSDKProgressListener {

    private final EditCoverActivity activity;

    public EditCoverProgressListener(EditCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLanSongSDKProgress(long totalTime, int percent) {
        activity.showWaitDlg(percent + "%", true);
    }

}
