/*
 * When run, activates Facebook app-event tracking for the application context resolved from the
 * given context. Any Throwable, including a failed cast to Application, is logged under the tag
 * "Fb" instead of propagating.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;

import app.common.CommonUtil;
import app.log.UiLog;

import com.facebook.appevents.AppEventsLogger;

public final class FacebookInitTask implements Runnable {
    public final Context context;

    public FacebookInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            AppEventsLogger.activateApp((Application) CommonUtil.getAppContext(this.context));
        } catch (Throwable e) {
            UiLog.error("Fb", e.toString());
        }
    }
}
