/*
 * Called when the filter preview batch finishes; it passes the filter item list given at
 * construction to CreateVideoActivity.applyFilterGroups. When built with the same list as
 * FilterFrameListener, that list holds every frame item collected so far.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;
import com.lansosdk.box.BitmapGetFilters;
import com.lansosdk.box.onGetFiltersCompletedListener;

import app.publish.model.FilterItem;

import java.util.List;

public class FilterCompletedListener implements onGetFiltersCompletedListener {
    public final CreateVideoActivity activity;
    public final List<FilterItem> filterItems;

    public FilterCompletedListener(CreateVideoActivity activity, List<FilterItem> items) {
        this.activity = activity;
        this.filterItems = items;
    }

    @Override
    public void onCompleted(BitmapGetFilters event) {
        // The event argument is not read; only the stored list is passed on.
        CreateVideoActivity.applyFilterGroups(activity, filterItems);
    }
}
