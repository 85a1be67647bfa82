// Stand-in for the Mediation Test Suite's list item: what a row of its lists shows.
package com.google.android.ads.mediationtestsuite.viewmodels;

import android.content.Context;

public interface ListItemViewModel {

    CharSequence getText(Context context);

    /** A drawable shown before the text, or 0 for none. */
    default int getIconResId() {
        return 0;
    }
}
