/*
 * Part of the stand-in for the LanSo video SDK (not served by a registry), com.lansosdk.videoeditor:
 * helper of this stand-in (no SDK class): encodes pictures drawn on a Canvas into an H.264 MP4 file with android.media.MediaCodec and MediaMuxer.
 */
package com.lansosdk.videoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;


import com.lansosdk.box.LSOLog;

import java.nio.ByteBuffer;

/**
 * Encodes frames that a caller draws on a Canvas into an H.264 MP4 file. size() scales the larger
 * side down to 1280 (never up) and rounds each side down to a multiple of 16, at least 16; for
 * example, 2560x1440 scales by 0.5 to 1280x720. write() fills a black bitmap, lets the caller draw
 * frame index i, converts it to YUV 4:2:0 through fill() and queues it at time i*1000000/fps, then
 * sends end of stream after count frames. It starts the muxer when the output format arrives and
 * returns true only when end of stream is reached while muxing, within count*50+1000 loop passes.
 */
final class Mp4Writer {
    interface Frames {
        void draw(Canvas canvas, int index);
    }

    interface Progress {
        void onFrame(int index);
    }

    /** Sides fitted into 1280 and made multiples of 16. */
    static int[] size(int width, int height) {
        float scale = Math.min(1f, 1280f / Math.max(1, Math.max(width, height)));
        return new int[]{Math.max(16, (int) (width * scale) / 16 * 16), Math.max(16, (int) (height * scale) / 16 * 16)};
    }

    /** Writes count frames of width x height at fps into path; false when it cannot. */
    static boolean write(String path, int width, int height, int fps, int count, Frames frames, Progress progress) {
        MediaCodec codec = null;
        MediaMuxer muxer = null;
        boolean muxing = false;
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, width * height * 3 / 2);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(frame);
            int[] argb = new int[width * height];
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int track = -1;
            int next = 0;
            boolean inputDone = false;
            for (int guard = 0; guard < count * 50 + 1000; guard++) {
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        long pts = next * 1000000L / fps;
                        if (next >= count) {
                            codec.queueInputBuffer(in, 0, 0, pts, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            frame.eraseColor(Color.BLACK);
                            frames.draw(canvas, next);
                            frame.getPixels(argb, 0, width, 0, 0, width, height);
                            int size = fill(codec, in, argb, width, height);
                            codec.queueInputBuffer(in, 0, size, pts, 0);
                            if (progress != null) progress.onFrame(next);
                            next++;
                        }
                    }
                }
                int out = codec.dequeueOutputBuffer(info, 10000);
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED && !muxing) {
                    track = muxer.addTrack(codec.getOutputFormat());
                    muxer.start();
                    muxing = true;
                } else if (out >= 0) {
                    ByteBuffer data = codec.getOutputBuffer(out);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        info.size = 0;
                    }
                    if (info.size > 0 && muxing && data != null) {
                        data.position(info.offset);
                        data.limit(info.offset + info.size);
                        muxer.writeSampleData(track, data, info);
                    }
                    codec.releaseOutputBuffer(out, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        return muxing;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            LSOLog.e("mp4 encode error: " + path, e);
            return false;
        } finally {
            try {
                if (codec != null) {
                    codec.stop();
                    codec.release();
                }
            } catch (Exception ignored) {
            }
            try {
                if (muxer != null) {
                    if (muxing) muxer.stop();
                    muxer.release();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /** ARGB to YUV 4:2:0 in the codec's input image (or, without one, I420 in its buffer). */
    private static int fill(MediaCodec codec, int index, int[] argb, int width, int height) {
        Image image = codec.getInputImage(index);
        int chroma = width * height;
        byte[] i420 = new byte[chroma * 3 / 2];
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int c = argb[j * width + i];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                i420[j * width + i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((j & 1) == 0 && (i & 1) == 0) {
                    int k = (j / 2) * (width / 2) + i / 2;
                    i420[chroma + k] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    i420[chroma + chroma / 4 + k] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        if (image != null) {
            Image.Plane[] planes = image.getPlanes();
            for (int p = 0; p < 3; p++) {
                int w = p == 0 ? width : width / 2;
                int h = p == 0 ? height : height / 2;
                int offset = p == 0 ? 0 : p == 1 ? chroma : chroma + chroma / 4;
                ByteBuffer buf = planes[p].getBuffer();
                for (int j = 0; j < h; j++) {
                    for (int i = 0; i < w; i++) {
                        buf.put(j * planes[p].getRowStride() + i * planes[p].getPixelStride(), i420[offset + j * w + i]);
                    }
                }
            }
            return i420.length;
        }
        ByteBuffer buffer = codec.getInputBuffer(index);
        buffer.clear();
        int size = Math.min(i420.length, buffer.remaining());
        buffer.put(i420, 0, size);
        return size;
    }
}
