/*
 * Forwards the player's buffering progress to the one video view it was built with, storing each
 * reported percent through the view's static setter.
 */
package app.media.asset;

import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoBufferingListener implements IMediaPlayer.OnBufferingUpdateListener{
    public final IjkVideoView videoView;

    public VideoBufferingListener(final IjkVideoView videoView) {
        super();
        this.videoView = videoView;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        IjkVideoView.setBufferPercentage(videoView, percent);
    }
}
