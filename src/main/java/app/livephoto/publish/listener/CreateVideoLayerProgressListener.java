/*
 * Runs on each DrawPad thread progress tick and drives two per-frame effects for one video layer:
 * a shake step on the layer state, and a fade step that depends on the current presentation time.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;
import com.lansosdk.box.DrawPad;
import com.lansosdk.box.VideoLayer;
import com.lansosdk.box.onDrawPadThreadProgressListener;

public class CreateVideoLayerProgressListener implements onDrawPadThreadProgressListener {
    final CreateVideoActivity activity;
    /**
     * These objects are fixed at construction, unlike CreateVideoProgressListener, which fetches
     * the activity's current effects on every tick.
     */
    private final SubLayerHolder layerState;
    private final PulseEffect layerInfo;
    private final VideoLayer videoLayer;

    public CreateVideoLayerProgressListener(CreateVideoActivity activity, SubLayerHolder layerState, PulseEffect layerInfo, VideoLayer videoLayer) {
        this.activity = activity;
        this.layerState = layerState;
        this.layerInfo = layerInfo;
        this.videoLayer = videoLayer;
    }

    @Override
    public void onThreadProgress(DrawPad v, long presentationTimeUs) {
        // Shake is applied before fade here, the reverse of the order in
        // CreateVideoProgressListener.
        CreateVideoActivity.applyShakeStep(activity, this.layerState);
        CreateVideoActivity.applyFadeStep(activity, this.layerInfo, this.videoLayer, presentationTimeUs);
    }
}
