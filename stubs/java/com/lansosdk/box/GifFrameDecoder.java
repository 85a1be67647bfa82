/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.GifFrameDecoder (not served by a registry):
 * decodes the frames of a GIF (GifFrames, Glide's gifdecoder) into RGBA buffers.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.nio.ByteBuffer;

public class GifFrameDecoder {
    public final String path;
    public final int width, height;
    public GifFrames gif;
    public Bitmap frame;
    public long framePts;
    public boolean end;
    public static final int FRAME_MS = 40;

    public GifFrameDecoder(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public void start() {
        gif = GifFrames.open(path);
        if (gif != null && width > 0 && height > 0) {
            frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        end = gif == null;
    }

    /** Draws the frame at the next 40 ms step into rgba. */
    public void readFrame(byte[] rgba) {
        if (gif == null || frame == null) {
            end = true;
            return;
        }
        Bitmap shown = gif.frameAt((int) (framePts / 1000));
        frame.eraseColor(0);
        if (shown != null) {
            new Canvas(frame).drawBitmap(shown, 0, 0, null);
        }
        frame.copyPixelsToBuffer(ByteBuffer.wrap(rgba));
        framePts += FRAME_MS * 1000L;
        end = framePts / 1000 >= gif.duration;
    }

    public long getFramePts() { return framePts; }

    public boolean isEnd() { return end; }

    public void rewind() {
        framePts = 0;
        end = gif == null;
    }

    public void release() {
        gif = null;
        if (frame != null) frame.recycle();
        frame = null;
    }
}
