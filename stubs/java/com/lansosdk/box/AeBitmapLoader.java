/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.AeBitmapLoader (not served by a registry):
 * the loader thread of an AE picture sequence: it draws each frame of the composition into a bitmap, in order.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.Canvas;


public class AeBitmapLoader implements Runnable {
    public final LSOAeAnimation animation;

    public AeBitmapLoader(LSOAeAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void run() {
        int w = Math.max(1, animation.composition.getWidth());
        int h = Math.max(1, animation.composition.getHeight());
        animation.composition.setBounds(0, 0, w, h);
        for (int i = 0; i < animation.frameCount; i++) {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            animation.composition.seekToFrame(i);
            animation.composition.draw(new Canvas(bitmap));
            LSOAeAnimation.addBitmap(animation, bitmap);
        }
        LSOAeAnimation.setLoaded(animation);
    }
}
