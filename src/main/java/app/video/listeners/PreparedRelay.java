/*
 * Handles the prepared event for the wrapper. It sets the state to 2, copies the video width and
 * height from the player, replays any seek recorded before preparation, and then notifies the
 * wrapper's mOnPreparedListener.
 */
package app.video.listeners;

import com.lansosdk.videoplayer.OnLSOPlayerPreparedListener;
import com.lansosdk.videoplayer.VPlayerWrapper;
import com.lansosdk.videoplayer.VideoPlayer;

public class PreparedRelay implements OnLSOPlayerPreparedListener {

    public final VPlayerWrapper wrapper;

    public PreparedRelay(VPlayerWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onPrepared(VideoPlayer videoPlayer) {
        // prepared
        wrapper.mCurrentState = 2;

        wrapper.mMainVideoWidth = videoPlayer.getVideoWidth();
        wrapper.mMainVideoHeight = videoPlayer.getVideoHeight();

        // Zero means no pending seek, so a request to seek to position 0 is never replayed here.
        if (wrapper.mSeekWhenPrepared != 0) {
            wrapper.seekTo(wrapper.mSeekWhenPrepared);
        }

        // The listener runs after the seek call has been issued and receives the wrapper's
        // videoPlayer.
        if (wrapper.mOnPreparedListener != null) {
            wrapper.mOnPreparedListener.onPrepared(wrapper.videoPlayer);
        }
    }
}
