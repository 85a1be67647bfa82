/*
 * When playback ends, it sets the wrapper's state to 5 and forwards the completion to the
 * wrapper's mOnCompletionListener, if one is set.
 */
package app.video.listeners;

import com.lansosdk.videoplayer.OnLSOPlayerCompletionListener;
import com.lansosdk.videoplayer.VPlayerWrapper;
import com.lansosdk.videoplayer.VideoPlayer;

public class CompletionRelay implements OnLSOPlayerCompletionListener {

    public final VPlayerWrapper wrapper;

    public CompletionRelay(VPlayerWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onCompletion(VideoPlayer videoPlayer) {
        // playback completed
        wrapper.mCurrentState = 5;
        // The state is set before the listener runs, so the listener already sees 5. It receives
        // the wrapper's videoPlayer, not the callback argument.
        if (wrapper.mOnCompletionListener != null) {
            wrapper.mOnCompletionListener.onCompletion(wrapper.videoPlayer);
        }
    }
}
