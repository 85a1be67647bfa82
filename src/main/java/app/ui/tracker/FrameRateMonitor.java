/*
 * Measures how smoothly a page draws by counting Choreographer frames from onPageStart until
 * onPageEnd or a one-minute limit, and logs the average frames per second. The single shared
 * instance posts itself again on every frame while measuring. A page is identified by the simple
 * class name of the object passed in. All state lives in plain fields that onPageStart, onPageEnd,
 * doFrame and logFrameRate share.
 */
package app.ui.tracker;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Choreographer;

import app.log.UiLog;
import app.text.StringUtils;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class FrameRateMonitor implements Choreographer.FrameCallback {
    /**
     * Created on the first getInstance call.
     */
    public static FrameRateMonitor sInstance;
    public String TAG = "SMFrameCallback";
    public String pageName;
    public long lastFrameTime = 0;
    public long startTime = 0;
    public long frameCount = 0;
    public boolean started;

    public static FrameRateMonitor getInstance() {
        if (sInstance == null) {
            sInstance = new FrameRateMonitor();
        }
        return sInstance;
    }

    /**
     * Repeated calls for the page being measured are ignored. A new page first logs the previous page's rate
     * and then keeps timing from the last frame.
     */
    public void onPageStart(Object ac) {
        if (ac == null) return;
        if (started && ac.getClass().getSimpleName().equals(pageName)) {
            return;
        }
        // Logs the previous page's rate before switching, if any frames were counted.
        logFrameRate();
        pageName = ac.getClass().getSimpleName();
        // Timing continues from the last frame seen. If none has been seen yet (0), doFrame sets
        // startTime on the first frame.
        startTime = lastFrameTime;
        frameCount = 0;
        UiLog.debug(TAG, StringUtils.newBuilder("start frame test:").append(pageName).toString());
        if (!started) {
            // The callback is posted only once per run; after that doFrame posts it again itself.
            Choreographer.getInstance().postFrameCallback(this);
            started = true;
        }
    }

    public void onPageEnd(Object ac) {
        // Only the page currently being measured ends the run; an end for any other page is
        // ignored.
        if (ac.getClass().getSimpleName().equals(pageName)) {
            if (started) {
                UiLog.debug(TAG, StringUtils.newBuilder("end frame test:").append(pageName).toString());
                logFrameRate();
                Choreographer.getInstance().removeFrameCallback(this);
                lastFrameTime = 0;
                startTime = 0;
                started = false;
            }
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // The first frame of a run only records its timestamp and is not counted, so frameCount
        // counts the intervals after it.
        if (lastFrameTime == 0) {
            lastFrameTime = frameTimeNanos;
            if (startTime == 0) {
                startTime = lastFrameTime;
            }
            Choreographer.getInstance().postFrameCallback(this);
            return;
        }
        frameCount++;
        lastFrameTime = frameTimeNanos;
        long temp = frameTimeNanos - startTime;
        // 1*60*1000*1000 fits in an int, and the final 1000L makes the product a long:
        // 60,000,000,000 ns, which is 60 seconds.
        if (temp > (1 * 60 * 1000 * 1000 * 1000L)) {//一分钟停止
            if (started) {
                UiLog.debug(TAG, StringUtils.newBuilder("1 min stop:").append(pageName).toString());
                logFrameRate();
                Choreographer.getInstance().removeFrameCallback(this);
                lastFrameTime = 0;
                startTime = 0;
                started = false;
            }
        } else {
            // Below the limit the callback is posted for the next frame. Past it, with started
            // already false, nothing is posted and the callbacks stop.
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    public final void logFrameRate() {
        if (frameCount == 0) {
            return;
        }
        // Frames divided by elapsed seconds. For example, 120 frames over 2,000,000,000 ns is 2 s,
        // which gives 60. The (int) cast below drops any fraction.
        float value = frameCount / ((float) (lastFrameTime - startTime) / 1000 / 1000 / 1000);
        int frame = (int) value;
        UiLog.debug(TAG, StringUtils.newBuilder("page:").append(pageName).append(" frameRate:").append(frame).toString());
        // Only the count is reset, so a later call logs nothing until new frames are counted.
        frameCount = 0;
    }
}
