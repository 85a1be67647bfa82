package sdk.google.ads.testsuite.core.viewmodels;

import android.content.Context;

import com.google.android.ads.mediationtestsuite.viewmodels.ListItemViewModel;

/** The header of a section of the ad unit list: an icon (or -1 for none) and a title. */
public class SectionHeader implements ListItemViewModel {

    public final int iconResId;
    public final int titleResId;

    public SectionHeader(int iconResId, int titleResId) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
    }

    @Override
    public CharSequence getText(Context context) {
        return context.getString(titleResId);
    }

    @Override
    public int getIconResId() {
        return iconResId > 0 ? iconResId : 0;
    }
}
