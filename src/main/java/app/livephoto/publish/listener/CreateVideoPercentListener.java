/*
 * Shows export progress in the wait dialog during the first rendering pass, scaled to the lower
 * half of the overall range.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;
import com.lansosdk.box.DrawPad;
import com.lansosdk.box.onDrawPadProgressListener;

public class CreateVideoPercentListener implements onDrawPadProgressListener {
    final CreateVideoActivity activity;

    public CreateVideoPercentListener(CreateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(DrawPad drawPad, long currentTimeUs) {
        // The exporting flag is set again on every tick, not only on the first one.
        CreateVideoActivity.setExporting(activity, true);

        // This pass covers the first half of the overall progress
        long percentage = (long) (CreateVideoActivity.percentFromTime(currentTimeUs, CreateVideoActivity.getDuration(activity)) *0.5f);
        // Example: if percentFromTime gives 99, then 99 * 0.5 = 49.5, and the long cast truncates
        // that to 49, shown as "49%".
        activity.showWaitDlg(percentage + "%", true);
    }
}
