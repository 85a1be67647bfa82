/*
 * Routes native player messages to a VideoPlayer on the given looper's thread. message.what
 * selects the notify method, and arg1 and arg2 carry its values. The player is held through a
 * WeakReference, so queued messages do not keep it alive. Once it has been collected, or its
 * mNativeMediaPlayer is 0, incoming messages are only logged. Size messages and aspect-ratio
 * messages both update fields on the player and share one size callback that carries all four
 * values.
 */
package app.video.listeners;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lansosdk.box.LSOLog;
import com.lansosdk.videoplayer.VideoPlayer;

import java.lang.ref.WeakReference;

/**
 * Dispatches the native player events to a VideoPlayer.
 */
public final class VideoPlayerHandler extends Handler {
    /**
     * This is a raw WeakReference, so the value from get() needs the cast in handleMessage.
     */
    public final WeakReference playerRef;

    public VideoPlayerHandler(VideoPlayer videoPlayer, Looper looper) {
        super(looper);
        this.playerRef = new WeakReference<>(videoPlayer);
    }

    @Override
    public final void handleMessage(Message message) {
        VideoPlayer player = (VideoPlayer) this.playerRef.get();
        // A zero native handle is treated like a missing player: the message is dropped and a line
        // is logged.
        if (player != null && player.mNativeMediaPlayer != 0) {
            switch (message.what) {
                case 1: // prepared
                    player.notifyOnPrepared();
                    return;

                case 2: // playback complete
                    player.notifyOnCompletion();
                    // Completion, like an error, ends with stayAwake(false).
                    player.stayAwake(false);
                    return;

                case 3: // buffering update
                    // arg1 is a buffered position turned into a percentage of getDuration(), for
                    // example 30000 of 60000 gives 50. The math is done in long so that
                    // bufferPosition * 100 cannot overflow an int. A negative position counts as
                    // 0, and a duration of 0 or less leaves the percentage at 0.
                    long bufferPosition = (long) message.arg1;
                    if (bufferPosition < 0) {
                        bufferPosition = 0;
                    }

                    long percent = 0L;
                    long duration = player.getDuration();
                    if (duration > 0) {
                        percent = bufferPosition * 100L / duration;
                    }
                    // A position past the duration is clamped: 70000 of 60000 gives 116, which
                    // becomes 100.
                    if (percent >= 100L) {
                        percent = 100L;
                    }
                    player.notifyOnBufferingUpdate((int) percent);
                    return;

                case 4: // seek complete
                    player.notifyOnSeekComplete();
                    return;

                case 5: // video size
                    // Width and height arrive in arg1 and arg2; the stored SAR values are sent
                    // again unchanged.
                    player.mVideoWidth = message.arg1;
                    player.mVideoHeight = message.arg2;
                    player.notifyOnVideoSizeChanged(player.mVideoWidth, player.mVideoHeight, player.mVideoSarNum, player.mVideoSarDen);
                    return;

                case 100: // error
                    LSOLog.e("Error (" + message.arg1 + "," + message.arg2 + ")");
                    // arg1 and arg2 are the error codes, and they are logged before any listener
                    // runs.
                    if (!player.notifyOnError(message.arg1, message.arg2)) {
                        // error not handled by a listener: report completion
                        player.notifyOnCompletion();
                    }
                    player.stayAwake(false);
                    return;

                case 200: // info
                    // Accurate-seek completion arrives as an info code and gets its own callback
                    // instead of notifyOnInfo.
                    if (message.arg1 == VideoPlayer.MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE) {

                        player.notifyOnExactlySeekComplete();

                        return;
                    }
                    player.notifyOnInfo(message.arg1, message.arg2);
                    return;

                case 10001: // sample aspect ratio
                    // Keeps the last width and height and sends them again with the new SAR
                    // numerator and denominator.
                    player.mVideoSarNum = message.arg1;
                    player.mVideoSarDen = message.arg2;
                    player.notifyOnVideoSizeChanged(player.mVideoWidth, player.mVideoHeight, player.mVideoSarNum, player.mVideoSarDen);
                    return;

                case 80001:{ // frame update

                    // arg1 is passed through unchanged.
                    player.notifyFrameUpdate(message.arg1);

                    return;
                }

                // These codes are accepted with no action, unlike unknown codes, which are logged.
                case 0:
                case 99:
                case 8001:
                    // ignored
                    return;

                default:
                    LSOLog.e("Unknown message type " + message.what);
                    return;
            }
        } else {
            LSOLog.e("VideoPlayer went away with unhandled events");
        }
    }
}
