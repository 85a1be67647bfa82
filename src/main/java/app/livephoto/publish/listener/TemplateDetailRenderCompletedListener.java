/*
 * Finishes a successful template render. It hides the wait dialog, logs the time taken, opens the
 * set-paper screen with the rendered video, releases the render executor and reports a generation
 * event with the total duration.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.SetPaperActivity;
import com.rendatia.android.livephoto.ui.publish.TemplateDetailActivity;
import com.syvitia.im.core.agent.TagWallpaperGenerateEvent;
import com.lansosdk.box.OnAERenderCompletedListener;

import app.log.UiLog;
import app.stats.Agent;

public class TemplateDetailRenderCompletedListener implements OnAERenderCompletedListener {
    final TemplateDetailActivity activity;

    public TemplateDetailRenderCompletedListener(TemplateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(final String videoPath) {
        activity.showWaitDlgDefault(false);
        // Elapsed milliseconds since the saved time, used only for the debug log.
        String msgCompleted = "aeRenderExecute completed: "
                + (System.currentTimeMillis() - TemplateDetailActivity.getSavedTime(activity));
        UiLog.debug(TemplateDetailActivity.TAG, msgCompleted);
        SetPaperActivity.start(activity, videoPath, TemplateDetailActivity.getTemplateId(activity), 1, TemplateDetailActivity.isModified(activity));
        // Released only after the set-paper screen has been started with the video path.
        TemplateDetailActivity.releaseAeExecute(activity);
        // The reported duration runs from the start time, which is a separate timestamp from the
        // saved time logged above.
        TagWallpaperGenerateEvent event = new TagWallpaperGenerateEvent(TemplateDetailActivity.getTemplateId(activity),
                1, System.currentTimeMillis() - TemplateDetailActivity.getStartTime(activity));
        Agent.instance.onEvent(event);
    }
}
