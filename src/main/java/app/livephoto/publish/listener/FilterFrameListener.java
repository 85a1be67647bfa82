/*
 * Turns each filtered output frame into a FilterItem and appends it to a shared list. The
 * activity's frame counter picks which filter in filterList produced the frame and also becomes
 * the item's id, so frames must arrive in the same order as filterList.
 */
package app.livephoto.publish.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;
import com.lansosdk.box.BitmapGetFilters;
import com.lansosdk.box.onGetFiltersOutFrameListener;

import app.filter.FilterBase;
import app.publish.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class FilterFrameListener implements onGetFiltersOutFrameListener {
    public final CreateVideoActivity activity;
    public final ArrayList<FilterBase> filterList;
    public final List<FilterItem> filterItems;

    public FilterFrameListener(CreateVideoActivity activity, ArrayList<FilterBase> list, List<FilterItem> items) {
        this.activity = activity;
        this.filterList = list;
        this.filterItems = items;
    }

    @Override
    public void onOutFrame(BitmapGetFilters event, Object item) {
        // The frame object is cast to Bitmap; any other type throws ClassCastException.
        final Bitmap bitmap = (Bitmap) item;
        FilterItem fitem = new FilterItem();
        // A counter value of 2 selects filterList.get(2) and gives id 2. A counter outside the
        // list throws IndexOutOfBoundsException.
        fitem.filter = filterList.get(CreateVideoActivity.getFrameCounter(activity));
        fitem.name = filterList.get(CreateVideoActivity.getFrameCounter(activity)).getFilterName();
        CreateVideoActivity.getFrameCounter(activity);
        fitem.id = CreateVideoActivity.getFrameCounter(activity); // index
        new BitmapDrawable(activity.getResources(), bitmap);
        fitem.bitmap = bitmap;
        filterItems.add(fitem);
        // The counter advances only after the item is added, so the next frame maps to the next
        // filter.
        CreateVideoActivity.nextFrameCounter(activity);
    }
}
