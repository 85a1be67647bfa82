/*
 * Resets its notifier's lastNotifyTime to 0 on any time, date or time-zone change, so scheduling
 * never waits on a stale due time.
 */
package app.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TimeChangeReceiver extends BroadcastReceiver {

    private final BaseNotifier notifier;

    public TimeChangeReceiver(BaseNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onReceive(Context context, Intent arg1) {
        notifier.lastNotifyTime = 0;
    }
}
