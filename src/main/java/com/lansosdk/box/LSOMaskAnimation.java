/*
 * Plays a list of bitmaps as a mask texture over the animation's duration. getMaskFrame picks the
 * bitmap for the given time, loads it into a FrameBuffer and renders it, returning that buffer's
 * texture. Outside the active time the previous texture passes through. The buffer is built on the
 * first active call at the setMaskSize size, and reset releases it.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import app.filter.BitmapHolder;

import java.util.List;

public class LSOMaskAnimation extends LSOAnimation {
    public List<Bitmap> bitmaps = null;
    public FrameBuffer player = null;
    public BitmapHolder frameBuffer = null;
    /**
     * Once set, every later call shows the last bitmap until reset clears it.
     */
    public boolean finished2 = false;

    public int maskWidth;
    public int maskHeight;
    public int lastIndex;

    /*
     * 图片序列动画: 按时间依次把每张图片渲染成蒙板纹理.
     * Image sequence animation, each bitmap is rendered in turn as the mask texture.
     */
    public LSOMaskAnimation(List<Bitmap> byteBuffers, long durationUs) {
        // A null or empty list leaves bitmaps null, and getMaskFrame then returns the incoming
        // texture on every call.
        if (byteBuffers != null && byteBuffers.size() > 0) {
            this.bitmaps = byteBuffers;
            this.duration = durationUs;
            lastIndex = bitmaps.size() - 1;
        } else {
            bitmaps = null;
            LSOLog.e("LSOMaskAnimation create error.");
        }
    }

    @Override
    public final int init() {
        return 0;
    }

    @Override
    public final int getAnimationType() {
        return 1;
    }

    public final int getMaskFrame(long timeUs, int previousMaskTexID) {
        if (bitmaps == null || bitmaps.size() == 0) {
            LSOLog.e("LSOMaskAnimation  ERROR  bitmap list size()==0");
            return previousMaskTexID;
        }
        if (!isActiveAt(timeUs)) {
            return previousMaskTexID;
        }

        // The first active call always shows bitmap 0, whatever the time.
        if (player == null) {
            frameBuffer = new BitmapHolder();
            frameBuffer.setBitmap(bitmaps.get(0), false);

            player = new FrameBuffer(maskWidth, maskHeight, maskWidth, maskHeight);
            player.setBitmapHolder(frameBuffer);
        } else {
            int frameNo = 0;
            if (finished2 == false) {
                // Example: 10 bitmaps, duration 1,000,000 us, startTime 0. At 500,000 us the ratio
                // is 0.5 and frame 5 shows. At 955,000 us it is 0.955, which gives frame 9, the
                // last, so finished2 is set. Past 960,000 us the last frame is chosen directly.
                if (timeUs <= startTime + duration - 40000) {
                    float precent = (timeUs - startTime) / (float) duration;
                    if (precent <= 0.99){
                        frameNo = (int) (precent * bitmaps.size());
                    }else{
                        // Here frameNo equals bitmaps.size(), one past the last index; the atMost
                        // call below is given lastIndex as its bound.
                        frameNo = (int) (1 * bitmaps.size());
                    }
                    if (frameNo == (bitmaps.size() - 1)) {
                        finished2 = true;
                    }
                } else {
                    finished2 = true;
                    frameNo = bitmaps.size() - 1;
                }
            } else {
                finished2 = true;
                frameNo = bitmaps.size() - 1;
            }
            frameNo = MathUtil.atMost(frameNo, lastIndex);
            frameBuffer.setBitmap(bitmaps.get(frameNo), false);
        }

        player.render(previousMaskTexID);
        return player.getTextureId();
    }

    public final void setMaskSize(int maskW, int maskH) {
        this.maskWidth = maskW;
        this.maskHeight = maskH;
    }

    @Override
    public final void reset() {
        finished2 = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
