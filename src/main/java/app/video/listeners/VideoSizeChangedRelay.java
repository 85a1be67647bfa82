/*
 * Keeps the wrapper's size fields in step with the player on each size change. Width, height and
 * the SAR numerator and denominator are read from the player itself, not from the callback
 * arguments. The wrapper's mOnSizeChangedListener is called only once both dimensions are
 * non-zero.
 */
package app.video.listeners;

import com.lansosdk.videoplayer.OnLSOPlayerVideoSizeChangedListener;
import com.lansosdk.videoplayer.VPlayerWrapper;
import com.lansosdk.videoplayer.VideoPlayer;

public class VideoSizeChangedRelay implements OnLSOPlayerVideoSizeChangedListener {

    public final VPlayerWrapper wrapper;

    public VideoSizeChangedRelay(VPlayerWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onVideoSizeChanged(VideoPlayer videoPlayer, int width, int height, int sarNum, int sarDen) {
        wrapper.mMainVideoWidth = videoPlayer.getVideoWidth();
        wrapper.mMainVideoHeight = videoPlayer.getVideoHeight();
        wrapper.mVideoSarNum = videoPlayer.getVideoSarNum();
        wrapper.mVideoSarDen = videoPlayer.getVideoSarDen();

        // A zero width or height still updates the fields but suppresses the listener.
        if (wrapper.mMainVideoWidth != 0 && wrapper.mMainVideoHeight != 0 && wrapper.mOnSizeChangedListener != null) {
            // The listener receives the callback's original arguments, which can differ from the
            // values just read from the player.
            wrapper.mOnSizeChangedListener.onVideoSizeChanged(videoPlayer, width, height, sarNum, sarDen);
        }
    }
}
