/*
 * Renders one bitmap once on a background task and returns the result as a new Bitmap. The blur is
 * applied through an EffectChain, or a given filter list is used instead. start marks rendering
 * and queues run via StringUtils.runAsync; run builds the GL filter, EglHelper and a DrawPad2 for
 * the source, draws one frame, reads the pixels back into renderBitmap, tears down and signals.
 * getRenderBitmap and release block on lock until that signal whenever rendering is still set.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.text.StringUtils;
import app.image.filter.EffectChain;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

/**
 * 短时间内只对一张图操作, 用于只要图片, 不要视频的过程
 *
 */
public class OneBitmapBlurRunnable implements Runnable {

    public Bitmap source;

    public final Object lock = new Object();
    /**
     * signalFrame sets this under lock on each exit path of run: success, failed clear and
     * exception.
     */
    public volatile boolean frameReady = false;

    public EffectChain effectChain;
    public int width;
    public int height;
    public float blurRadius;
    public boolean rendering = false;
    public GlFilter glFilter;

    public boolean useFlip;
    public EglHelper eglHelper = null;
    public IntBuffer pixelBuffer;
    public Bitmap renderBitmap;
    public ArrayList layers = null;

    @Override
    public void run() {
        try {
            // Sizes are replaced by MathUtil.alignSize before any buffer is sized, so renderBitmap
            // takes the aligned size rather than the source bitmap's own size.
            width = MathUtil.alignSize(width);
            height = MathUtil.alignSize(height);

            glFilter = new GlFilter();
            glFilter.setSize(width, height);
            glFilter.init();

            rendering = true;

            LayerShader.gxo2(width, height);
            LayerShader.gxo1();

            eglHelper = new EglHelper(width, height);
            // One int per RGBA pixel, used by the glReadPixels path.
            pixelBuffer = IntBuffer.allocate(width * height);

            DrawPad2 drawPad = new DrawPad2(source, width, height, effectChain, DrawPadUpdateMode.AUTO_FLUSH);

            drawPad.create();
            drawPad.onStart();
            drawPad.setScaledToPadSize();

            // Only the blur constructor creates an EffectChain; the filter-list constructor leaves
            // it null and sets layers instead.
            if (effectChain != null) {
                effectChain.setBlurRadius(blurRadius);
            }

            // If clearing fails, the pad and filter are released and waiters are woken with
            // renderBitmap unchanged, null on a first run.
            if (!LayerShader.clearFrame(0.0f, 0.0f, 0.0f, 0.0f, 4)) {
                rendering = false;
                drawPad.onRelease();
                if (glFilter != null) {
                    glFilter.release();
                    glFilter = null;
                }
                signalFrame();
                return;
            }

            if (layers != null) {
                drawPad.setFilterList(layers);
            }
            drawPad.processFrame();

            drawPad.drawFrame();

            LayerShader.layers2();

            // 支持时通过EglHelper读取像素, 否则直接glReadPixels
            if (useFlip) {
                readPixels();
            } else {
                if (pixelBuffer != null) {
                    // The position is reset before the read and again before copyPixelsFromBuffer,
                    // which reads from the buffer's current position.
                    pixelBuffer.position(0);
                    GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
                    renderBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    pixelBuffer.position(0);
                    renderBitmap.copyPixelsFromBuffer(pixelBuffer);
                }
            }

            if (useFlip) {
                readPixels();
            }

            rendering = false;
            drawPad.onRelease();
            if (glFilter != null) {
                glFilter.release();
                glFilter = null;
            }
            signalFrame();

        } catch (Exception e) {
            // On an exception rendering is cleared and waiters are woken, so getRenderBitmap
            // returns whatever renderBitmap holds instead of blocking.
            rendering = false;
            signalFrame();
            e.printStackTrace();
            LSOLog.e("BitmapGetFilters run is error!!!", e);
        }
    }

    public OneBitmapBlurRunnable(Bitmap srcBitmap, float blur) {
        rendering = false;
        width = srcBitmap.getWidth();
        height = srcBitmap.getHeight();

        effectChain = new EffectChain();
        source = srcBitmap;
        this.blurRadius = blur;

        useFlip = DeviceCapability.isBufferReadEnabled();
    }

    public OneBitmapBlurRunnable(Bitmap srcBitmap, ArrayList layers) {
        rendering = false;
        blurRadius = 0.0f;
        effectChain = null;

        this.layers = layers;
        width = srcBitmap.getWidth();
        height = srcBitmap.getHeight();
        source = srcBitmap;

        useFlip = DeviceCapability.isBufferReadEnabled();
    }

    private void readPixels() {
        ByteBuffer buffer = eglHelper.readBuffer();
        if (buffer != null) {
            renderBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // rewind puts the position at zero so the copy starts at the first pixel.
            buffer.rewind();
            renderBitmap.copyPixelsFromBuffer(buffer);
        }
    }

    private void waitForFrame() {
        // The flag is cleared under the lock only while rendering is still set, so a signalFrame
        // that already ran is not lost.
        synchronized (lock) {
            if (rendering) {
                frameReady = false;
            }
            // The loop re-checks the flag after each wake, and interrupts are swallowed, so
            // waiting continues until signalFrame.
            while (!frameReady) {
                try {
                    lock.wait();
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    private void signalFrame() {
        synchronized (lock) {
            frameReady = true;
            lock.notify();
        }
    }

    /**
     * Returns at once when not rendering, which gives null if start was never called.
     */
    public Bitmap getRenderBitmap() {
        if (rendering) {
            waitForFrame();
        }
        return renderBitmap;
    }

    /**
     * Waits for an active render to finish, then recycles renderBitmap and clears it, so a later
     * getRenderBitmap returns null.
     */
    public void release() {
        if (rendering) {
            waitForFrame();
        }

        if (renderBitmap != null && !renderBitmap.isRecycled()) {
            renderBitmap.recycle();
            renderBitmap = null;
        }
    }

    /**
     * rendering is set before the task is queued, so a getRenderBitmap right after start waits for
     * the frame; a call while a render is active queues nothing.
     */
    public void start() {
        if (!rendering) {
            rendering = true;
            StringUtils.runAsync(this);
        }
    }
}
