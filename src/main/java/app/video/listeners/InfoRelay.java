/*
 * Forwards info events, with the callback's own videoPlayer, to the wrapper's mOnInfoListener and
 * returns that listener's answer.
 */
package app.video.listeners;

import com.lansosdk.videoplayer.OnLSOPlayerInfoListener;
import com.lansosdk.videoplayer.VPlayerWrapper;
import com.lansosdk.videoplayer.VideoPlayer;

public class InfoRelay implements OnLSOPlayerInfoListener {

    public final VPlayerWrapper wrapper;

    public InfoRelay(VPlayerWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public boolean onInfo(VideoPlayer videoPlayer, int what, int extra) {
        if (wrapper.mOnInfoListener != null) {
            return wrapper.mOnInfoListener.onInfo(videoPlayer, what, extra);
        }

        // With no listener set, the event is still reported as handled.
        return true;
    }
}
