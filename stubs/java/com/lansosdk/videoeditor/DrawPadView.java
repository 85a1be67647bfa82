/*
 * Stand-in for the LanSo video SDK's com.lansosdk.videoeditor.DrawPadView (not served by a registry):
 * the SDK's preview view: a TextureView of the pad's aspect ratio whose SurfaceTexture a video layer hands to android.media.MediaPlayer, with view layers for android views drawn over it. Each new frame of the texture goes to the thread-progress listener. Plain: the layers and filters are not drawn over the video.
 */
package com.lansosdk.videoeditor;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.lansosdk.box.DrawPad;
import com.lansosdk.box.DrawPadUpdateMode;
import com.lansosdk.box.VideoLayer;
import com.lansosdk.box.ViewLayer;
import com.lansosdk.box.onDrawPadSizeChangedListener;
import com.lansosdk.box.onDrawPadThreadProgressListener;

import app.filter.FilterBase;

public class DrawPadView extends TextureView implements TextureView.SurfaceTextureListener {
    public final DrawPad pad;
    public SurfaceTexture texture;
    public boolean running;
    public boolean paused;

    public DrawPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pad = new DrawPad(context);
        setSurfaceTextureListener(this);
    }

    /** Sets the pad size; the view keeps its ratio and the listener hears the size once it is laid out. */
    public void setDrawPadSize(final int width, final int height, final onDrawPadSizeChangedListener listener) {
        pad.updateDrawPadSize(width, height);
        requestLayout();
        post(() -> {
            if (listener != null) listener.onSizeChanged(width, height);
        });
    }

    public int getDrawPadWidth() { return pad.getPadWidth(); }

    public int getDrawPadHeight() { return pad.getPadHeight(); }

    public void setOnDrawPadThreadProgressListener(onDrawPadThreadProgressListener l) { pad.setDrawPadThreadProgressListener(l); }

    public void setUpdateMode(DrawPadUpdateMode mode, int fps) { pad.setUpdateMode(mode, fps); }

    public boolean isRunning() { return running; }

    public boolean startDrawPad() {
        if (!running) {
            texture = getSurfaceTexture();
            if (texture == null) {
                texture = new SurfaceTexture(false);
                setSurfaceTexture(texture);
            }
            running = pad.startDrawPad();
            paused = false;
        }
        return running;
    }

    public VideoLayer addVideoLayer(int width, int height, FilterBase filter) {
        if (!running) return null;
        VideoLayer layer = new VideoLayer(texture, width, height, pad.getPadWidth(), pad.getPadHeight(), filter);
        pad.attachLayer(layer);
        return layer;
    }

    public ViewLayer addViewLayer() {
        if (!running) return null;
        ViewLayer layer = new ViewLayer(pad.getPadWidth(), pad.getPadHeight(), null, DrawPadUpdateMode.AUTO_FLUSH);
        pad.attachLayer(layer);
        return layer;
    }

    public void removeAllLayer() { pad.removeAllLayer(); }

    public void pauseDrawPad() {
        paused = true;
        pad.pauseDrawPad();
    }

    public void resumeDrawPad() {
        paused = false;
        pad.resumeDrawPad();
    }

    public void stopDrawPad() {
        running = false;
        pad.stopDrawPad();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int pw = pad.getPadWidth();
        int ph = pad.getPadHeight();
        if (pw > 0 && ph > 0 && w > 0 && h > 0) {
            if ((float) pw / ph > (float) w / h) {
                h = w * ph / pw;
            } else {
                w = h * pw / ph;
            }
        }
        setMeasuredDimension(w, h);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {}

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        running = false;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (running && !paused) {
            long timeUs = surface.getTimestamp() / 1000;
            pad.updateTime(timeUs);
            pad.dispatchFrameTime(timeUs);
        }
    }
}
