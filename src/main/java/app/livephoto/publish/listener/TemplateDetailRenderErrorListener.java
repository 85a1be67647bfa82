/*
 * Routes any AE render error to the template screen's generate-failed handling. The tip message is
 * not read.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.TemplateDetailActivity;
import com.lansosdk.box.OnAERenderErrorListener;

public class TemplateDetailRenderErrorListener implements OnAERenderErrorListener {
    final TemplateDetailActivity activity;

    public TemplateDetailRenderErrorListener(TemplateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String tipMessage) {
        TemplateDetailActivity.onGenerateFailed(activity);
    }
}
