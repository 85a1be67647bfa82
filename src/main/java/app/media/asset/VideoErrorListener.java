/*
 * Handles player errors for one video view by logging both codes, setting current and target state
 * to -1 and hiding any media controller. It then offers the error to the view's error listener,
 * and if that listener declines, it reports completion instead while the view is attached to a
 * window.
 */
package app.media.asset;

import android.util.Log;

import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoErrorListener implements IMediaPlayer.OnErrorListener {
    public final IjkVideoView videoView;

    public VideoErrorListener(final IjkVideoView videoView) {
        super();
        this.videoView = videoView;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
        Log.d(IjkVideoView.getTag(videoView), "Error: " + framework_err + "," + impl_err);
        IjkVideoView.setCurrentState(videoView, -1);
        IjkVideoView.setTargetState(videoView, -1);
        if (IjkVideoView.getMediaController(videoView) != null) {
            IjkVideoView.getMediaController(videoView).hide();
        }
        /* If an error handler has been supplied, use it and finish. */
        if (IjkVideoView.getOnErrorListener(videoView) != null) {
            // A true result from the view's listener ends handling here; a false result or no
            // listener falls through to the completion path.
            if (IjkVideoView.getOnErrorListener(videoView).onError(IjkVideoView.getMediaPlayer(videoView), framework_err, impl_err)) {
                return true;
            }
        }
        // otherwise report completion while the view is still attached to a window
        if (videoView.getWindowToken() != null) {
            if (IjkVideoView.getOnCompletionListener(videoView) != null) {
                IjkVideoView.getOnCompletionListener(videoView).onCompletion(IjkVideoView.getMediaPlayer(videoView));
            }
        }
        // Returns true on every path, so the player treats the error as handled.
        return true;
    }
}
