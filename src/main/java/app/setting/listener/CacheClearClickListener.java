/*
 * Confirms a cache-clear dialog in SettingHomeActivity. It closes the dialog, shows a wait dialog
 * with the cache tips string, then asks the activity's presenter to delete the cached files.
 */
package app.setting.listener;

import android.content.DialogInterface;

import com.rendatia.android.livephoto.ui.setting.SettingHomeActivity;
import com.syvitia.language.R;

public class CacheClearClickListener implements DialogInterface.OnClickListener {
    public final SettingHomeActivity activity;

    public CacheClearClickListener(SettingHomeActivity settingHomeActivity) {
        this.activity = settingHomeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String tips = this.activity.getString(R.string.lp_more_setting_cache1_tips);
        // The wait dialog is shown before deleteCacheFiles is called, so it is already visible
        // when deletion begins.
        this.activity.showWaitDlg(tips, true);
        this.activity.getPresenter().deleteCacheFiles();
    }
}
