/*
 * Handles the end of playback for one video view: it sets both current and target state to 5,
 * hides the media controller if there is one, and then passes completion on to the view's own
 * completion listener when one is set.
 */
package app.media.asset;

import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoCompletionListener implements IMediaPlayer.OnCompletionListener {
    public final IjkVideoView videoView;

    public VideoCompletionListener(final IjkVideoView videoView) {
        super();
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        IjkVideoView.setCurrentState(videoView, 5);
        IjkVideoView.setTargetState(videoView, 5);
        if (IjkVideoView.getMediaController(videoView) != null) {
            IjkVideoView.getMediaController(videoView).hide();
        }
        if (IjkVideoView.getOnCompletionListener(videoView) != null) {
            // The view's own player is passed on here, not the mp argument of this callback.
            IjkVideoView.getOnCompletionListener(videoView).onCompletion(IjkVideoView.getMediaPlayer(videoView));
        }
    }
}
