/*
 * Shows AE render progress in the wait dialog and records the current time when progress reaches
 * exactly 1 percent.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.TemplateDetailActivity;
import com.lansosdk.box.OnAERenderProgressListener;

public class TemplateDetailRenderListener implements OnAERenderProgressListener {

    private final TemplateDetailActivity activity;

    public TemplateDetailRenderListener(TemplateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long currentPosition, int progressPercent) {
        if (progressPercent == 1) {
            TemplateDetailActivity.setRenderStartTime(activity, System.currentTimeMillis());
        }
        // Percentages above 100 are shown as 100%, so 103 displays 100%; low values are shown
        // unchanged.
        activity.showWaitDlg((progressPercent <= 100 ? progressPercent : 100) + "%", true);
    }

}
