package app.framework.base.ui.util.system.permission.check;

import androidx.core.app.NotificationManagerCompat;

import com.syvitia.im.core.AppCore;

/**
 * Permission checks that need no caller context.
 */
public class PermissionHelper {

    /**
     * True when the user lets the app post notifications.
     */
    public static boolean isNotificationAllowed() {
        return NotificationManagerCompat.from(AppCore.getInstance().getAppContext()).areNotificationsEnabled();
    }
}
