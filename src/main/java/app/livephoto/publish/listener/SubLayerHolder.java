/*
 * Tracks one sub-layer added to a VideoLayer, along with a frame index and a playback speed.
 * attach creates the sub-layer, and clear removes it and resets every field to its default.
 */
package app.livephoto.publish.listener;

import com.lansosdk.box.SubLayer;
import com.lansosdk.box.VideoLayer;

public class SubLayerHolder {

    public SubLayer subLayer;
    public int frameIndex = 0;
    public float playbackSpeed = 1.0f;
    public VideoLayer videoLayer;

    public void attach(VideoLayer _videoLayer) {
        videoLayer = _videoLayer;
        subLayer = _videoLayer.addSubLayer();
    }

    public void clear() {
        // Removal runs only when both references are set, so clear on a holder that was never
        // attached just resets the fields.
        if (videoLayer != null && subLayer != null) {
            videoLayer.removeSubLayer(subLayer);
        }
        frameIndex = 0;
        playbackSpeed = 1.0f;
        subLayer = null;
        videoLayer = null;
    }

}
