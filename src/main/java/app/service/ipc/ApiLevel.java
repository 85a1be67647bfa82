/*
 * Reports whether the running Android platform is Oreo (API level 26) or newer.
 */
package app.service.ipc;

import android.os.Build;

import java.lang.reflect.Field;

public class ApiLevel {

    private static final String TAG = ApiLevel.class.getSimpleName();

    public static Field notificationChannelIdField;

    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
