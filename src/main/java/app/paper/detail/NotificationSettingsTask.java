/*
 * Handles the result of a permission request. When every permission is granted and the app may not
 * post notifications, it shows a confirm dialog, and confirming opens the system notification
 * settings for this app. A denied permission does nothing. The context must be an Activity, since
 * it is cast to one to build the dialog.
 */
package app.paper.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.rendatia.android.livephoto.ui.home.DialogConfirmDialog;
import com.rendatia.android.livephoto.ui.home.DialogPrivateDialog;
import com.syvitia.language.R;

import app.permission.PermissionCallback;

public class NotificationSettingsTask extends PermissionCallback {

    private final View view;
    private final Context context;

    public NotificationSettingsTask(DialogPrivateDialog privateDialog, View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onPermissionDenied(String permission) {

    }

    @Override
    public void onAllGranted() {
        // Returns without asking when notifications are enabled for the view's context.
        if (NotificationManagerCompat.from(view.getContext()).areNotificationsEnabled()) {
            return;
        }
        String title = context.getString(R.string.lp_system_notice_open);
        String okStr = context.getString(R.string.btn_ok);
        String cancelStr = context.getString(R.string.lp_comment_button_cancel);
        new DialogConfirmDialog((Activity) context,
                title, okStr, cancelStr, 2,
                () -> {
                    Intent intent = new Intent();
                    // From API 26 the package goes in the platform's EXTRA_APP_PACKAGE key; below
                    // that the same action is sent with "app_package" and "app_uid" extras
                    // instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                    } else {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", context.getPackageName());
                        intent.putExtra("app_uid", context.getApplicationInfo().uid);
                    }
                    // The context was already cast to Activity above, so this start needs no
                    // new-task flag.
                    context.startActivity(intent);
                }).show();
    }

}
