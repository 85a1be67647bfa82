/*
 * Process-wide holder that builds the three notifiers on the application context, restoring the
 * language first, once, when the singleton is created.
 */
package app.notify;

import android.content.Context;

import com.syvitia.im.core.utils.LanguageUtil;

import app.common.CommonUtil;

public class NotifyManager {

    public SysNotifier sysNotifier;
    public AbnormalShutdownNotifier abnormalNotifier;

    public static NotifyManager mInstance;

    public static NotifyManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (NotifyManager.class) {
                if (mInstance == null) {
                    LanguageUtil.restoreLanguage(context);
                    mInstance = new NotifyManager(CommonUtil.getAppContext(context));
                }
            }
        }
        return mInstance;
    }

    public NotifyManager(Context context) {
        // The record notifier is not stored, yet its constructor still registers a time-change
        // receiver with the context.
        new RecordNotifier(context);
        sysNotifier = new SysNotifier(context);
        abnormalNotifier = new AbnormalShutdownNotifier(context);
    }

}
