/*
 * Handles the permission prompt of a confirm/cancel dialog. OK opens the permission screen and
 * then records a stats event, and cancel does nothing. The event id depends on whether DeviceUtils
 * reports a Samsung device.
 */
package app.paper.detail;

import android.app.Activity;
import android.content.Intent;

import com.rendatia.android.livephoto.ui.home.DialogConfirmCancelDialog;
import com.rendatia.android.livephoto.ui.setting.OpenPermissionActivity;

import app.billing.DeviceUtils;
import app.stats.Agent;

public final class PermissionDialogListener implements DialogConfirmCancelDialog.IDialogListener {
    public final Activity activity;

    public PermissionDialogListener(Activity fragment) {
        this.activity = fragment;
    }

    @Override
    public void onOkClick() {
        // A finishing activity ignores the click, so no screen starts and no event is sent.
        if (activity.isFinishing()) {
            return;
        }

        activity.startActivity(new Intent(activity, OpenPermissionActivity.class));

        if (DeviceUtils.isSamsung()) {
            Agent.instance.onEvent("40000012");
        } else {
            Agent.instance.onEvent("40000007");
        }
    }

    @Override
    public void onCancelClick() {
    }

}
