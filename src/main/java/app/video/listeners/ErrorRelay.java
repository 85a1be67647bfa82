/*
 * Records a player error by setting the wrapper's state to -1 and passes what and extra, with the
 * wrapper's videoPlayer, to the wrapper's mOnErrorListener when one is present.
 */
package app.video.listeners;

import com.lansosdk.videoplayer.OnLSOPlayerErrorListener;
import com.lansosdk.videoplayer.VPlayerWrapper;
import com.lansosdk.videoplayer.VideoPlayer;

public class ErrorRelay implements OnLSOPlayerErrorListener {

    public final VPlayerWrapper wrapper;

    public ErrorRelay(VPlayerWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public boolean onError(VideoPlayer videoPlayer, int what, int extra) {
        // error
        wrapper.mCurrentState = -1;

        //if no listener configured, then the error is ignored
        if (wrapper.mOnErrorListener != null) {
            if (wrapper.mOnErrorListener.onError(wrapper.videoPlayer, what, extra))
                return true;
        }

        // Every path returns true whatever the listener answered, so the caller always sees the
        // error as handled.
        return true;
    }

}
