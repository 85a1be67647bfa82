/*
 * Logs Facebook app events tagged with the stored user id, and spaces out queued work with a
 * growing delay. LogEventTask creates the shared static AppEventsLogger on first use and logs only
 * for a positive user id. scheduleWithBackoff derives a delay from the shared lastCallTime and
 * retryCount, then runs the runnable after a bolts delay task through ContinuationRunner, which
 * calls runOnTaskDone.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.common.CommonUtil;

import bolts.Task;

import com.facebook.appevents.AppEventsLogger;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.utils.TypeUtil;

public class EventDispatcher {
    /**
     * Count of consecutive calls that each came within a second of the previous one; a gap of a
     * second or more resets it to 0.
     */
    public static int retryCount;
    public static long lastCallTime;
    public static AppEventsLogger logger;

    public static class LogEventTask implements Runnable {
        public Context mContext;
        public String eventName;

        public LogEventTask(Context context, String eventName) {
            this.mContext = context;
            this.eventName = eventName;
        }

        @Override
        public void run() {
            long iggId = -1;
            String eventName = this.eventName;
            Context gContext = CommonUtil.getAppContext(this.mContext);
            String userId = String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0));
            if (logger == null) {
                logger = AppEventsLogger.newLogger(gContext);
            }
            // The stored default of 0 fails this check, so nothing is logged until a user id has
            // been saved.
            if (!TextUtils.isEmpty(userId) && Long.parseLong(userId) > 0) {
                Bundle bundle = new Bundle();
                try {
                    iggId = Long.valueOf(userId).longValue();
                } catch (Exception e) {
                }
                bundle.putLong("igg_id", iggId);
                logger.logEvent(eventName, bundle);
            }
        }
    }

    // Calls coming within a second of the previous one are delayed one more second each.
    public static void scheduleWithBackoff(Runnable runnable) {
        long delay;
        if (System.currentTimeMillis() - lastCallTime < 1000) {
            retryCount++;
            // Example: calls at 0 ms, 300 ms and 700 ms get delays of 0, 1000 and 2000 ms, and a
            // call 1500 ms after the last one resets the delay to 0.
            delay = retryCount * 1000;
        } else {
            delay = 0;
            retryCount = 0;
        }
        // The gap is measured between call times, not between the times the delayed runnables
        // actually run.
        lastCallTime = System.currentTimeMillis();
        Task.delay(delay).continueWith(new ContinuationRunner(runnable));
    }

    /**
     * The finished task's result and any failure are ignored, and a null runnable is skipped.
     */
    public static Void runOnTaskDone(Runnable runnable, Task task) throws Exception {
        if (runnable != null) {
            runnable.run();
        }
        return null;
    }
}
