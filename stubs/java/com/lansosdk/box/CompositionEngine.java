/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.CompositionEngine (not served by a registry):
 * the frame source of the AE composition task: it makes the layers added and keeps their duration (the longest). Plain: it renders no frames, so it is finished at once.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.os.Handler;


import ae.calvolor.CompositionHolder;

import java.util.ArrayList;
import java.util.List;

public class CompositionEngine {
    public long durationUs, cutDurationUs = -1;
    public int width, height;
    public int frameRate = 25;
    public String audioPath;
    public boolean prepared;

    private void fit(int w, int h, long us) {
        if (width == 0 && w > 0) {
            width = w;
            height = h;
        }
        durationUs = Math.max(durationUs, us);
    }

    public AEJsonLayer addJsonLayer(CompositionHolder holder) {
        AEJsonLayer layer = new AEJsonLayer(holder.composition, holder.composition.getCompWidth(), holder.composition.getCompHeight());
        fit(layer.aeWidth, layer.aeHeight, (long) (holder.composition.getDurationMs() * 1000L));
        frameRate = Math.round(holder.getFrameRate());
        return layer;
    }

    public AESegmentLayer addSegmentLayer(List<CompositionHolder> holders) {
        long us = 0;
        for (CompositionHolder h : holders) us += (long) (h.composition.getDurationMs() * 1000L);
        AESegmentLayer layer = new AESegmentLayer(holders, holders.get(0).composition.getCompWidth(), holders.get(0).composition.getCompHeight());
        fit(holders.get(0).composition.getCompWidth(), holders.get(0).composition.getCompHeight(), us);
        return layer;
    }

    public BitmapLayer addBitmapLayer(Bitmap bitmap) {
        BitmapLayer layer = new BitmapLayer(bitmap);
        return layer;
    }

    public BitmapLayer addBitmapsLayer(ArrayList<Bitmap> bitmaps, long durationUs, boolean fillEndGap) {
        BitmapLayer layer = new BitmapLayer(bitmaps, bitmaps.isEmpty() ? 0 : durationUs / bitmaps.size(), fillEndGap);
        return layer;
    }

    public AEMVLayer addMVLayer(String colorPath, String maskPath) {
        BoxMediaInfo color = new BoxMediaInfo(colorPath);
        BoxMediaInfo mask = new BoxMediaInfo(maskPath);
        if (!color.prepare() || !mask.prepare()) return null;
        AEMVLayer layer = new AEMVLayer(color, mask);
        fit(color.getWidth(), color.getHeight(), color.getDurationUs());
        if (color.hasAudio()) audioPath = colorPath;
        return layer;
    }

    public AEVideoLayer addVideoLayer(String path) {
        ConvertedMediaInfo info = new ConvertedMediaInfo(path);
        if (!info.prepare()) return null;
        AEVideoLayer layer = new AEVideoLayer(info, info.getWidth(), info.getHeight(), null, DrawPadUpdateMode.AUTO_FLUSH);
        fit(info.getWidth(), info.getHeight(), info.getDurationUs());
        if (info.hasAudio()) audioPath = path;
        return layer;
    }

    public void setListener(CompositionEngineListener l) {}

    public void setProgressListener(Handler handler, ProgressForwarder forwarder) {}

    public void setCutDurationUs(long us) { cutDurationUs = us; }

    public String getAudioPath() { return audioPath; }

    public long getDurationUs() { return cutDurationUs > 0 ? Math.min(cutDurationUs, durationUs) : durationUs; }

    public long getMaxSeekUs() { return getDurationUs(); }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public int getFrameRate() { return frameRate; }

    public long getFrameDurationUs() { return 1000000L / Math.max(1, frameRate); }

    /**
     * Always 0 here, because this stub's engine never advances through the composition, unlike the
     * SDK's, which reports its playing time.
     */
    public long getCurrentTimeUs() { return 0; }

    public void load() { prepared = true; }

    public boolean isPrepared() { return prepared; }

    public void mergeLayers() {}

    /**
     * In this stub every frame read returns false and leaves the array untouched, whereas the
     * SDK's engine fills it with rendered frames.
     */
    public boolean readFrame(byte[] out) { return false; }

    public boolean readFrameAt(byte[] out, int index) { return false; }

    public boolean readExportFrame(byte[] out) { return false; }

    public boolean isFinished() { return true; }

    public boolean isExportFinished() { return true; }

    public void waitForBuffer() {}

    public void reset() {}

    public void resetExport() {}

    public void stop() { prepared = false; }
}
