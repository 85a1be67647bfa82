/*
 * On a click in a dialog of SettingHomeActivity, closes the dialog. It opens the app store only
 * when shouldSkipLaunch(true) returns true; otherwise the click just dismisses the dialog.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.rendatia.android.livephoto.ui.setting.SettingHomeActivity;

import app.common.CommonUtil;

public class SettingExitClickListener implements DialogInterface.OnClickListener {
    public final SettingHomeActivity activity;

    public SettingExitClickListener(SettingHomeActivity settingHomeActivity) {
        this.activity = settingHomeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.activity.shouldSkipLaunch(true)) {
            CommonUtil.openAppStore(this.activity);
        }
    }
}
