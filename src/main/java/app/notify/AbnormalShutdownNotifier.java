/*
 * Posts a push message as an expandable notification on its own channel, which has a fixed id and
 * a name from a string resource. showPushInfo drops the message when no user id is stored or the
 * push has no type. Otherwise it builds a notification whose tap sends a package-scoped broadcast
 * carrying the push, and hands it to BaseNotifier.scheduleNotification, which posts it after a
 * short delay.
 */
package app.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvitia.im.core.module.model.PushInfo;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.utils.TypeUtil;
import com.syvitia.language.R;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.BigTextStyle;

public class AbnormalShutdownNotifier extends BaseNotifier {

    private static final String TAG = AbnormalShutdownNotifier.class.getSimpleName();

    public AbnormalShutdownNotifier(Context context) {
        super(context);
    }

    @Override
    public String getChannelId(int type) {
        return "notify_abnormal_shutdown";
    }

    @Override
    public String getChannelName(int type) {
        return mContext.getString(R.string.lp_me_txt_notice1);
    }

    /**
     * 显示push信息
     */
    public void showPushInfo(PushInfo msgBody, Context baseContext) {
        // The stored id is a long with default 0, so a missing user shows up as the string "0" and
        // ends the method.
        String loginUserId = String.valueOf(ConfigMng.getInstance(baseContext).loadLongKey("account_user_id", 0L));
        if (TextUtils.isEmpty(loginUserId) || "0".equals(loginUserId)) {
            return;
        }
        if (msgBody == null || TextUtils.isEmpty(msgBody.getType())) {
            return;
        }
        String desc = msgBody.getContent();

        // The push id plus 100 serves as both the PendingIntent request code and the notification
        // id. When the id parses to 5 the result is 105, and a later push with the same id
        // replaces that notification.
        int notifyid_new = TypeUtil.parseInt(msgBody.getId()) + 100;

        String mTitle = msgBody.getTitle();

        NotificationCompat.Builder builderNew = new NotificationCompat.Builder(mContext, getChannelId(1));
        builderNew.setContentTitle(mTitle);
        builderNew.setContentText(desc);
        builderNew.setSmallIcon(com.rendatia.android.livephoto.R.drawable.ic_notice);
        builderNew.setAutoCancel(true);
        builderNew.setTicker(desc);

        // The big-text style shows the whole content when the notification is expanded, unlike
        // SysNotifier, which cuts it to 40 characters.
        BigTextStyle bigTextStyle = new BigTextStyle();
        bigTextStyle.setBigContentTitle(mTitle);
        bigTextStyle.bigText(desc);

        builderNew.setStyle(bigTextStyle);

        Intent intent = new Intent("com.rendatia.android.livephoto.notify.click");
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("extrs_bundle", msgBody);
        // The notification id is used as the request code, so each push id gets its own
        // PendingIntent. With FLAG_UPDATE_CURRENT, a repeated push id's newest extras replace the
        // earlier ones.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, notifyid_new, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builderNew.setContentIntent(pendingIntent);

        Notification notification = builderNew.build();
        scheduleNotification(1, notification, notifyid_new);
    }

}
