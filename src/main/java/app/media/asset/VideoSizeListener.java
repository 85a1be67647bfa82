/*
 * Reacts to player size changes for one video view. It copies width, height and sample aspect
 * ratio from the player onto the view, passes them to the render view if one exists, and requests
 * a new layout.
 */
package app.media.asset;

import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {
    public final IjkVideoView videoView;

    public VideoSizeListener(final IjkVideoView videoView) {
        super();
        this.videoView = videoView;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        // The values are read from mp, and the callback's own size arguments are not used.
        IjkVideoView.setVideoWidth(videoView, mp.getVideoWidth());
        IjkVideoView.setVideoHeight(videoView, mp.getVideoHeight());
        IjkVideoView.setVideoSarNum(videoView, mp.getVideoSarNum());
        IjkVideoView.setVideoSarDen(videoView, mp.getVideoSarDen());
        // A zero width or height skips both the render view update and the layout request.
        if (IjkVideoView.getVideoWidth(videoView) != 0 && IjkVideoView.getVideoHeight(videoView) != 0) {
            if (IjkVideoView.getRenderView(videoView) != null) {
                IjkVideoView.getRenderView(videoView).setVideoSize(IjkVideoView.getVideoWidth(videoView), IjkVideoView.getVideoHeight(videoView));
                IjkVideoView.getRenderView(videoView).setVideoSampleAspectRatio(IjkVideoView.getVideoSarNum(videoView), IjkVideoView.getVideoSarDen(videoView));
            }
            videoView.requestLayout();
        }
    }
}
