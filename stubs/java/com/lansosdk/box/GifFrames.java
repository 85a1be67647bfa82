/*
 * Helper of this stand-in (no SDK class): the frames of a GIF file, decoded with Glide's gifdecoder
 * (GifHeaderParser, StandardGifDecoder), and the frame that shows at a given time.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

public final class GifFrames {
    public final int width, height;
    /** The sum of the frames' delays, in ms. */
    public final int duration;
    private final StandardGifDecoder decoder;
    /** The time (ms) at which each frame ends. */
    private final int[] ends;
    private Bitmap current;
    private int index = -1;

    private GifFrames(GifHeader header, ByteBuffer data) {
        decoder = new StandardGifDecoder(new Bitmaps(), header, data);
        width = decoder.getWidth();
        height = decoder.getHeight();
        ends = new int[decoder.getFrameCount()];
        int time = 0;
        for (int i = 0; i < ends.length; i++) {
            time += decoder.getDelay(i);
            ends[i] = time;
        }
        duration = time;
    }

    /** The GIF at the path; null when it cannot be read. */
    public static GifFrames open(String path) {
        try {
            ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath()));
            GifHeader header = new GifHeaderParser().setData(data).parseHeader();
            if (header.getStatus() != GifDecoder.STATUS_OK || header.getNumFrames() <= 0) {
                return null;
            }
            return new GifFrames(header, data);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The frame that shows at the time (ms), the GIF looping. */
    public Bitmap frameAt(int timeMs) {
        int time = duration > 0 ? timeMs % duration : 0;
        int target = 0;
        while (target < ends.length - 1 && time >= ends[target]) {
            target++;
        }
        if (target < index) {
            // frames build on the ones before them: decode again from the first
            decoder.resetFrameIndex();
            index = -1;
        }
        while (index < target) {
            decoder.advance();
            current = decoder.getNextFrame();
            index++;
        }
        return current;
    }

    /** Plain allocation of the decoder's bitmaps and buffers. */
    private static final class Bitmaps implements GifDecoder.BitmapProvider {
        @Override public Bitmap obtain(int width, int height, Bitmap.Config config) { return Bitmap.createBitmap(width, height, config); }
        @Override public void release(Bitmap bitmap) { }
        @Override public byte[] obtainByteArray(int size) { return new byte[size]; }
        @Override public void release(byte[] bytes) { }
        @Override public int[] obtainIntArray(int size) { return new int[size]; }
        @Override public void release(int[] array) { }
    }
}
