/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.VideoLayer (not served by a registry):
 * a layer showing a video. In a preview it hands out a SurfaceTexture that android.media.MediaPlayer plays into; it keeps its sub layers (SubLayerHost) and filter. Plain: no decoding of its own.
 */
package com.lansosdk.box;

import android.content.Context;
import android.graphics.SurfaceTexture;


import app.filter.FilterBase;

public class VideoLayer extends Layer {
    public int videoWidth, videoHeight;
    public SurfaceTexture videoTexture;
    public boolean finished;
    public final SubLayerHost subLayerHost;

    public VideoLayer(String path, int videoWidth, int videoHeight, int padWidth, int padHeight, FilterBase filter, DrawPadUpdateMode mode) {
        super(videoWidth, videoHeight, filter, mode);
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        setPadSize(padWidth, padHeight);
        subLayerHost = new SubLayerHost(padWidth, padHeight, 3);
    }

    public VideoLayer(Context context, String path, long startTimeUs, int videoWidth, int videoHeight, int padWidth, int padHeight, FilterBase filter, DrawPadUpdateMode mode) {
        this(path, videoWidth, videoHeight, padWidth, padHeight, filter, mode);
    }

    public VideoLayer(Context context, LSOVideoBody body, int padWidth, int padHeight, DrawPadUpdateMode mode) {
        this(body.videoPath, body.width, body.height, padWidth, padHeight, null, mode);
    }

    /** A preview layer whose frames come from the player drawing into texture. */
    public VideoLayer(SurfaceTexture texture, int videoWidth, int videoHeight, int padWidth, int padHeight, FilterBase filter) {
        this((String) null, videoWidth, videoHeight, padWidth, padHeight, filter, DrawPadUpdateMode.AUTO_FLUSH);
        this.videoTexture = texture;
    }

    public SurfaceTexture getVideoTexture() { return videoTexture; }

    public SubLayer addSubLayer() { return subLayerHost.addSubLayer(); }

    public void removeSubLayer(SubLayer layer) {
        if (layer != null) subLayerHost.removeSubLayer(layer);
    }

    public boolean isFinished() { return finished; }

    public boolean isEnd() { return finished; }

    public boolean isBusy() { return false; }

    public boolean isDecoding() { return false; }

    public boolean hasNewFrame() { return !finished; }

    public void consumeFrame() {}

    public void decodeFrame() {}

    public void updateTexture() {}

    public void releaseFrame() {}

    public long getPts() { return currentTimeUs; }

    public long getFramePts() { return currentTimeUs; }

    public long readFramePts() { return currentTimeUs; }

    @Override
    public void release() {
        super.release();
        subLayerHost.release();
        finished = true;
    }

    public void addTimeStretchForExecute(float speed, long startUs, long endUs) {}

    public void addTimeFreezeForExecute(long startUs, long endUs) {}

    public void addTimeRepeatForExecute(long startUs, long endUs, int loopCount) {}
}
