/*
 * Handles the two buttons of the permission confirm dialog. Each button stores a boolean
 * preference under the same key and refreshes the open button: cancel stores false and ok stores
 * true. Ok also records an analytics event whose id depends on a device check.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.home.DialogConfirmCancelDialog;
import com.rendatia.android.livephoto.ui.setting.OpenPermissionActivity;

import app.billing.AppPrefs;
import app.billing.DeviceUtils;
import app.stats.Agent;

/**
 * @brief 权限授权弹窗的回调接口
 */
public final class OpenPermissionDialogListener implements DialogConfirmCancelDialog.IDialogListener {

    private final OpenPermissionActivity activity;

    public OpenPermissionDialogListener(OpenPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick() {
        // The value is stored before refreshOpenButton runs.
        AppPrefs.putPocketLiveValue(activity, "key_is_enable_autorun_start_timestamp", false);
        OpenPermissionActivity.refreshOpenButton(activity);
    }

    @Override
    public void onOkClick() {
        AppPrefs.putPocketLiveValue(activity, "key_is_enable_autorun_start_timestamp", true);
        OpenPermissionActivity.refreshOpenButton(activity);
        // One of two event ids is sent, chosen by DeviceUtils; this branch does not change the
        // preference.
        if (DeviceUtils.isSamsung()) {
            Agent.instance.onEvent("40000014");
        } else {
            Agent.instance.onEvent("40000009");
        }
    }
}
