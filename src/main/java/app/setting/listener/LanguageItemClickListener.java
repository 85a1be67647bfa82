/*
 * Records a tapped row in SettingLanguageActivity as the selected position and redraws the
 * language list.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.setting.SettingLanguageActivity;
import com.rendatia.android.livephoto.ui.setting.adapter.SetLanguageAdapter;

public class LanguageItemClickListener implements SetLanguageAdapter.IReportListener {
    public final SettingLanguageActivity activity;

    public LanguageItemClickListener(SettingLanguageActivity settingLanguageActivity) {
        this.activity = settingLanguageActivity;
    }

    @Override
    public void onItemClick(int position) {
        SettingLanguageActivity.setPosition(this.activity, position);
        SetLanguageAdapter adapter = SettingLanguageActivity.getAdapter(this.activity);
        // The position is stored in the activity first and then copied into the adapter's
        // mPosition. notifyDataSetChanged rebinds every row, including the one chosen before.
        adapter.mPosition = SettingLanguageActivity.getPosition(this.activity);
        adapter.notifyDataSetChanged();
    }
}
