/*
 * Handles the image list of SystemReportActivity. Tapping an item opens an image picker. Removing
 * an item deletes the same index from the adapter and from the activity's image path and image URL
 * lists.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.setting.SystemReportActivity;
import com.rendatia.android.livephoto.ui.setting.adapter.ReportImageAdapter;

import app.billing.AppPrefs;
import app.util.AppUtils;

import java.util.List;

public class ReportImageListener implements ReportImageAdapter.IItemListener {
    public final SystemReportActivity activity;
    public ReportImageListener(SystemReportActivity router) {
        this.activity = router;
    }

    /**
     * Sets the gif picture preference to 0 before calling AppUtils.pickImage.
     */
    @Override
    public void onItemClick(int pos) {
        AppPrefs.setGifPicture(this.activity, 0);
        AppUtils.pickImage(this.activity, 98, 1, false, "Camera");
    }

    @Override
    public void removeItemClick(int pos) {

        // Positions at or beyond the adapter's item count are ignored, so no list is touched.
        // remove(pos) uses the int overload, which removes by index, not by value. The same index
        // is removed from each list so that they stay aligned. When pos is 5, the items from
        // getPathList are then appended to the adapter.
        if (pos < SystemReportActivity.getImageAdapter(this.activity).items.size()) {
            ReportImageAdapter adapter = SystemReportActivity.getImageAdapter(this.activity);
            List<String> items = adapter.items;
            if (items != null) {
                items.remove(pos);
                adapter.notifyDataSetChanged();
            }
            if(SystemReportActivity.getImagePaths(this.activity)!= null) {
                SystemReportActivity.getImagePaths(this.activity).remove(pos);
            }

            if(SystemReportActivity.getImageUrls(this.activity) != null) {
                SystemReportActivity.getImageUrls(this.activity).remove(pos);
            }


            if (pos == 5) {
                SystemReportActivity.getImageAdapter(this.activity).appendItems(SystemReportActivity.getPathList(this.activity));
            }
        }

    }
}
