/*
 * Stores each buffering percentage the player reports in the wrapper's mCurrentBufferPercentage,
 * overwriting the last value. It notifies no other listener.
 */
package app.video.listeners;

import com.lansosdk.videoplayer.OnLSOPlayerBufferingUpdateListener;
import com.lansosdk.videoplayer.VPlayerWrapper;
import com.lansosdk.videoplayer.VideoPlayer;

public class BufferingUpdateRelay implements OnLSOPlayerBufferingUpdateListener {

    public final VPlayerWrapper wrapper;

    public BufferingUpdateRelay(VPlayerWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onBufferingUpdate(VideoPlayer videoPlayer, int percent) {
        wrapper.mCurrentBufferPercentage = percent;
    }
}
