/*
 * Passes the chosen position and ShareSdkInfo from DialogShareDialog unchanged to
 * SettingFragment.shareFragment. The listener holds no state beyond the fragment.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.home.DialogShareDialog;
import com.rendatia.android.livephoto.ui.setting.SettingFragment;
import com.syvitia.im.core.module.model.ShareSdkInfo;

public class ShareDialogListener implements DialogShareDialog.IDialogListener {

    public final SettingFragment fragment;

    public ShareDialogListener(SettingFragment settingFragment) {

        this.fragment = settingFragment;
    }

    @Override
    public void onOkClick(int position, ShareSdkInfo info) {
        SettingFragment.shareFragment(this.fragment, position, info);

    }
}
