/*
 * Forwards the country type picked in DialogCountryDialog to SettingFragment.applyCountryType. It
 * always passes true as the last argument and does nothing else.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.home.DialogCountryDialog;
import com.rendatia.android.livephoto.ui.setting.SettingFragment;

public class CountryDialogListener implements DialogCountryDialog.IDialogListener {

    public final SettingFragment fragment;

    public CountryDialogListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onOkClick(int type) {
        SettingFragment.applyCountryType(this.fragment, type, true);
    }
}
