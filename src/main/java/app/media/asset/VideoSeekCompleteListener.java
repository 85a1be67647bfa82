/*
 * Records the wall-clock time from System.currentTimeMillis on the video view each time the player
 * reports that a seek has finished.
 */
package app.media.asset;

import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoSeekCompleteListener implements IMediaPlayer.OnSeekCompleteListener {
    public final IjkVideoView videoView;

    public VideoSeekCompleteListener(final IjkVideoView videoView) {
        super();
        this.videoView = videoView;
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        IjkVideoView.setSeekTime(videoView, System.currentTimeMillis());
    }
}
