/*
 * Completes preparation for one video view: it records the prepared time, sets current state to 2,
 * notifies the view's prepared listener, enables any controller and copies the player's video
 * size. It then applies a pending seek and decides whether to start playback or only show the
 * controller.
 */
package app.media.asset;

import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoPreparedListener implements IMediaPlayer.OnPreparedListener {
    public final IjkVideoView videoView;

    public VideoPreparedListener(final IjkVideoView videoView) {
        super();
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        IjkVideoView.setPreparedTime(videoView, System.currentTimeMillis());
        IjkVideoView.setCurrentState(videoView, 2);
        if (IjkVideoView.getOnPreparedListener(videoView) != null) {
            IjkVideoView.getOnPreparedListener(videoView).onPrepared(IjkVideoView.getMediaPlayer(videoView));
        }
        if (IjkVideoView.getMediaController(videoView) != null) {
            IjkVideoView.getMediaController(videoView).setEnabled(true);
        }
        IjkVideoView.setVideoWidth(videoView, mp.getVideoWidth());
        IjkVideoView.setVideoHeight(videoView, mp.getVideoHeight());
        int seekToPosition = IjkVideoView.getSeekWhenPrepared(videoView);
        // A stored seek position of 0 means none is pending, and any other value is sought before
        // playback starts.
        if (seekToPosition != 0) {
            videoView.seekTo(seekToPosition);
        }
        if (IjkVideoView.getVideoWidth(videoView) != 0 && IjkVideoView.getVideoHeight(videoView) != 0) {
            if (IjkVideoView.getRenderView(videoView) != null) {
                IjkVideoView.getRenderView(videoView).setVideoSize(IjkVideoView.getVideoWidth(videoView), IjkVideoView.getVideoHeight(videoView));
                IjkVideoView.getRenderView(videoView).setVideoSampleAspectRatio(IjkVideoView.getVideoSarNum(videoView), IjkVideoView.getVideoSarDen(videoView));
                // Playback goes ahead only if the render view needs no resize or the surface
                // already matches the video, e.g. a 1280x720 surface for a 1280x720 video.
                if (!IjkVideoView.getRenderView(videoView).shouldWaitForResize() || IjkVideoView.getSurfaceWidth(videoView) == IjkVideoView.getVideoWidth(videoView) && IjkVideoView.getSurfaceHeight(videoView) == IjkVideoView.getVideoHeight(videoView)) {
                    if (IjkVideoView.getTargetState(videoView) == 3) {
                        videoView.start();
                        if (IjkVideoView.getMediaController(videoView) != null) {
                            IjkVideoView.getMediaController(videoView).show();
                        }
                    } else if (!videoView.isPlaying() && (seekToPosition != 0 || videoView.getCurrentPosition() > 0) && IjkVideoView.getMediaController(videoView) != null) {
                        IjkVideoView.getMediaController(videoView).show(0);
                    }
                }
            }
        } else if (IjkVideoView.getTargetState(videoView) == 3) {
            videoView.start();
        }
    }
}
