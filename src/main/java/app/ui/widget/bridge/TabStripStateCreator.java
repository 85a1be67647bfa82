/*
 * Parcelable creator that rebuilds PagerSlidingTabStrip.SavedState from a Parcel when view state
 * is restored, and sizes arrays of it.
 */
package app.ui.widget.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;

public final class TabStripStateCreator implements Parcelable.Creator<PagerSlidingTabStrip.SavedState> {

    @Override
    public PagerSlidingTabStrip.SavedState createFromParcel(final Parcel in) {

        return new PagerSlidingTabStrip.SavedState(in, null);
    }

    @Override
    public PagerSlidingTabStrip.SavedState[] newArray(final int size) {

        // Slots start null, as Parcelable.Creator expects.
        return new PagerSlidingTabStrip.SavedState[size];
    }
}
