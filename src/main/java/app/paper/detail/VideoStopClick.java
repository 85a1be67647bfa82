/*
 * Stop button for the video dialog. It stops the holder's video view if present, calls
 * IjkMediaPlayer.native_profileEnd and then closes the holder's dialog.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoStopClick implements View.OnClickListener {
    public final VideoDialogHolder owner;

    public VideoStopClick(VideoDialogHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        IjkVideoView videoView = owner.videoView;
        if (videoView != null) {
            videoView.stopPlayback();
        }
        IjkMediaPlayer.native_profileEnd();
        // The holder's dialog field must be set before this button is clicked.
        owner.dialog.dismiss();
    }
}
