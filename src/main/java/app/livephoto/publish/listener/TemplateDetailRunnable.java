/*
 * Deferred check that treats a template AE executor still present when it runs as a failed
 * generation. If the executor is null, nothing happens.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.TemplateDetailActivity;

public class TemplateDetailRunnable implements Runnable {
    final TemplateDetailActivity activity;

    public TemplateDetailRunnable(TemplateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (TemplateDetailActivity.getAeExecute(activity) != null) {
            TemplateDetailActivity.onGenerateFailed(activity);
        }
    }
}
