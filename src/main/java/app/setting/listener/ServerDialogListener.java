/*
 * Forwards the server type picked in DialogServerDialog to SettingFragment.applyServerType. It
 * always passes true as the last argument and does no other work.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.home.DialogServerDialog;
import com.rendatia.android.livephoto.ui.setting.SettingFragment;

public class ServerDialogListener implements DialogServerDialog.IDialogListener {
    public final SettingFragment fragment;

    public ServerDialogListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onOkClick(int serverType) {
        SettingFragment.applyServerType(this.fragment, serverType, true);
    }
}
