/*
 * Posts a system push as a compact notification on the "notify_sys" channel. showSysNotification
 * requires a logged-in user and a push with a type. It truncates the content, uses the launcher
 * icon as the large icon when that icon is a bitmap, attaches a tap broadcast carrying the push,
 * and queues the result through BaseNotifier.scheduleNotification.
 */
package app.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.syvitia.im.core.module.model.PushInfo;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.utils.TypeUtil;
import com.syvitia.language.R;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

public class SysNotifier extends BaseNotifier {

    private static final String TAG = SysNotifier.class.getSimpleName();

    public SysNotifier(Context context) {
        super(context);
    }

    @Override
    public String getChannelId(int type) {
        return "notify_sys";
    }

    @Override
    public String getChannelName(int type) {
        return mContext.getString(R.string.lp_me_txt_notice);
    }

    /**
     * The stored user id is a long defaulting to 0, so "0" means nobody is logged in.
     */
    public final boolean isLoggedIn() {
        String loginUserId = String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0L));
        return !TextUtils.isEmpty(loginUserId) && !"0".equals(loginUserId);
    }

    /**
     * 显示系统通知
     */
    public void showSysNotification(PushInfo msgBody) {
        if (msgBody != null && isLoggedIn()) {
            Drawable d = ContextCompat.getDrawable(mContext, com.rendatia.android.livephoto.R.drawable.ic_launcher);
            Bitmap largeIcon = null;
            // Only a BitmapDrawable yields a bitmap here; any other drawable type leaves the large
            // icon null.
            if (d instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) d;
                largeIcon = bitmapDrawable.getBitmap();
            }
            String loginUserId = String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0L));
            if (TextUtils.isEmpty(loginUserId)) {
                return;
            }
            if (TextUtils.isEmpty(msgBody.getType())) {
                return;
            }
            String desc_original = msgBody.getContent();

            String desc1 = desc_original;
            // Content longer than 40 characters keeps its first 40 and gains "...", so a
            // 50-character text becomes 43 characters; shorter text is used as is.
            if (desc_original.length() > 40) {
                desc1 = desc_original.substring(0, 40) + "...";
            }

            final String desc = desc1;

            // The push id plus 100 is both the request code and the notification id, so when the
            // id parses to 7 the notification is 107, and a repeat of that id replaces it.
            int notifyid_normal = TypeUtil.parseInt(msgBody.getId()) + 100;

            String mTitle = msgBody.getTitle();

            NotificationCompat.Builder builderNormal = new NotificationCompat.Builder(mContext, getChannelId(1));
            builderNormal.setSmallIcon(com.rendatia.android.livephoto.R.drawable.ic_notice);
            builderNormal.setLargeIcon(largeIcon);
            builderNormal.setContentTitle(mTitle);
            builderNormal.setAutoCancel(true);
            builderNormal.setTicker(desc);
            builderNormal.setContentText(desc);

            // setPackage limits the click broadcast to this app's own receivers; the push travels
            // under the "extrs_bundle" key.
            Intent intent = new Intent("com.rendatia.android.livephoto.notify.click");
            intent.setPackage(mContext.getPackageName());
            intent.putExtra("extrs_bundle", msgBody);
            // Each message gets its own PendingIntent, keyed by its notification id, so its
            // extras are kept.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, notifyid_normal, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builderNormal.setContentIntent(pendingIntent);
            Notification n = builderNormal.build();
            scheduleNotification(1, n, notifyid_normal);
        }
    }

}
