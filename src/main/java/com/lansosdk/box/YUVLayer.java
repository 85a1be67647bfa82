/*
 * Shows NV21 frames that the caller pushes in, as a drawing-pad layer. Setup builds a LayerDrawer
 * whose orthographic matrix spans the pad and creates an Nv21Texture of pad size. Each update
 * refreshes that texture and hands its id to the layer before the base update, and draw renders
 * that id. Setup and release toggle frameReady under the lock, and waitForSetup blocks on it. Data
 * pushed before setup or after release is dropped because the texture is null then.
 */
package com.lansosdk.box;

import android.content.Context;
import android.opengl.Matrix;
import app.filter.FilterBase;

/**
 * YUV层: 通过 {@link #pushNV21DataToTexture} 把外部的NV21数据推送到纹理上显示.
 */
public class YUVLayer extends Layer {
    public final BitmapTexture quadSource = new BitmapTexture(TextureConfig.DEFAULT);
    public final Object lock = new Object();

    /**
     * Filled by orthoM in setup; for a 640x480 pad, x 0..640 and y 0..480 map to clip space -1..1.
     */
    public float[] mvpMatrix = new float[16];

    public volatile boolean frameReady = false;

    public Context context =null;
    public Nv21Texture nv21Texture = null;
    public YUVLayer(Context context,int impl,int type,int width_,int height_,FilterBase  filter,DrawPadUpdateMode mode) {
        super(width_,height_,  filter, mode);
        this.context=context;
        this.impl=impl;
        this.type=type;
    }

    @Override
    public final int setup() {
        super.setup();
        drawer = new LayerDrawer(quadSource);
        // With a non-positive pad size, neither matrix nor texture is set up, so updates keep the
        // old texture id and pushes are ignored.
        if (padWidth > 0 && padHeight > 0) {
            Matrix.orthoM(mvpMatrix, 0, 0.0f, padWidth, 0.0f, padHeight, -1.0f, 1.0f);
            // Centring and scaling to the full pad makes the quad cover it, e.g. a 640x480 pad
            // gives centre (320,240) and scale 640x480.
            drawer.setPosition(padWidth / 2.0f, padHeight / 2.0f);
            drawer.setScale(padWidth, padHeight);

            nv21Texture=new Nv21Texture(padWidth, padHeight, impl, type);
        }
        onCreated();
        // The flag is set only after onCreated, so a thread released from waitForSetup sees a
        // finished setup.
        synchronized (lock) {
            frameReady = true;
            lock.notify();
        }
        return 0;
    }

    @Override
    public final void update() {
        if (nv21Texture != null) {
            nv21Texture.update();
            // The id is taken after nv21Texture.update, so the base update and draw use this
            // frame's texture.
            setTextureId(nv21Texture.getTextureId());
        }
        super.update();
    }


    @Override
    public final void draw() {
        if (isVisible()) {
            drawer.draw(textureId, mvpMatrix, getDrawParam());
        }
    }

    @Override
    public final void release() {
        super.release();
        // Nulling the texture makes later pushes and updates skip it.
        if(nv21Texture!=null){
            nv21Texture.release();
            nv21Texture=null;
        }
        synchronized (lock) {
            // Clearing the flag makes a later waitForSetup block until setup runs again.
            frameReady = false;
        }
    }

    @Override
    public final boolean waitForSetup() {
        synchronized (lock) {
            // The flag is awaited, and interrupts are swallowed. The method
            // returns only after setup sets the flag, so it always returns true.
            while (frameReady == false) {
                try {
                    lock.wait();
                } catch (InterruptedException ie) {
                    // Ignore.
                }
            }
        }
        return frameReady;
    }

    @Override
    public final void onFrameBegin() {}

    /**
     * Availability is reported without regard to whether any NV21 data has been pushed.
     */
    @Override
    public final boolean isDrawAvailable() {
        return true;
    }

    @Override
    public final boolean isUpdateAvailable() {
        return true;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
    @Override
    public final void onRemove() {
        super.onRemove();
    }

    /**
     * Rotation and flip values go unchanged to putNV21Data; nothing happens while no texture
     * exists.
     */
    public void pushNV21DataToTexture(byte[] yuv,int  degree,boolean  filpHorizontal,boolean  filpVertical){

        if(nv21Texture!=null){
            nv21Texture.putNV21Data(yuv,degree,filpHorizontal,filpVertical);
        }
    }
}
