/*
 * On each DrawPad thread progress tick, applies the fade effect and then the shake effect to
 * whatever video layer and effect objects the create-video screen holds at that moment.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;
import com.lansosdk.box.DrawPad;
import com.lansosdk.box.VideoLayer;
import com.lansosdk.box.onDrawPadThreadProgressListener;

public class CreateVideoProgressListener implements onDrawPadThreadProgressListener {
    private final CreateVideoActivity activity;

    public CreateVideoProgressListener(CreateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThreadProgress(DrawPad v, long presentationTimeUs) {
        VideoLayer tempVideoLayer = CreateVideoActivity.getVideoLayer(activity);
        // Ticks that arrive while the activity has no video layer apply neither effect.
        if (tempVideoLayer != null) {
            CreateVideoActivity.applyFadeStep(activity, CreateVideoActivity.getFadeEffect(activity), CreateVideoActivity.getVideoLayer(activity), presentationTimeUs);
            CreateVideoActivity.applyShakeStep(activity, CreateVideoActivity.getShakeEffect(activity));
        }
    }
}
