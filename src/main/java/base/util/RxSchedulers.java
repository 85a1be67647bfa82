package base.util;

import android.app.Activity;
import android.content.Context;

import com.syvitia.im.core.module.model.ShareSdkInfo;

import app.billing.AppPrefs;

/**
 * Helpers of the Me tab and its settings: the unread-message count and the new-version flag kept
 * in the notification slots (10 the sum of the message counts, 8 the new-version flag), and the
 * share started from the share sheet.
 */
public class RxSchedulers {

    public static long getUnreadCount(Context context) {
        return AppPrefs.getNotificationRedType(context, 10);
    }

    public static void setHasNewVersion(Context context, boolean hasNewVersion) {
        AppPrefs.setNotificationRedType(context, 8, hasNewVersion ? 1L : 0L);
    }

    public static int share(Activity activity, String title, int platform, ShareSdkInfo info,
                            share.sdk.RxSchedulers.ShareListener listener) {
        return share.sdk.RxSchedulers.share(activity, title, platform, info, listener);
    }

    public static void releaseShare(int shareId) {
        share.sdk.RxSchedulers.release(shareId);
    }
}
