/*
 * Handles the two buttons of the main screen's autorun prompt dialog. Cancel stores a preference
 * flag. OK opens OpenPermissionActivity and records an analytics event.
 */
package app.main.listener;

import android.content.Intent;

import com.rendatia.android.livephoto.ui.home.DialogConfirmCancelDialog;
import com.rendatia.android.livephoto.ui.main.MainActivity;
import com.rendatia.android.livephoto.ui.setting.OpenPermissionActivity;

import app.billing.AppPrefs;
import app.billing.DeviceUtils;
import app.stats.Agent;

public class MainDialogListener implements DialogConfirmCancelDialog.IDialogListener {

    private final MainActivity activity;

    public MainDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick() {
        // Stores true under the autorun no-prompt key through AppPrefs; this class never reads the
        // value back.
        AppPrefs.putPocketLiveValue(activity, "key_is_no_prompt_set_autorun_dialog", true);
    }

    @Override
    public void onOkClick() {
        // The permission screen is started before the event is sent, so the event is recorded
        // whether or not the user grants anything there.
        activity.startActivity(new Intent(activity, (Class<?>) OpenPermissionActivity.class));
        // Samsung devices and all other devices send different event ids, so the two groups are
        // counted apart.
        if (DeviceUtils.isSamsung()) {
            Agent.instance.onEvent("40000012");
        } else {
            Agent.instance.onEvent("40000007");
        }
    }
}
