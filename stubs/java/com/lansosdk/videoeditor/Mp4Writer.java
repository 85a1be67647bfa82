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
        ByteBuffer buffer = image == null ? codec.getInputBuffer(index) : null;
        if (buffer != null) buffer.clear();
        int chroma = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int c = argb[j * width + i];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                byte y = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (image != null) {
                    Image.Plane p = image.getPlanes()[0];
                    p.getBuffer().put(j * p.getRowStride() + i * p.getPixelStride(), y);
                } else if (buffer != null) {
                    buffer.put(j * width + i, y);
                }
                if ((j & 1) == 0 && (i & 1) == 0) {
                    byte u = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    byte v = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    if (image != null) {
                        Image.Plane pu = image.getPlanes()[1];
                        Image.Plane pv = image.getPlanes()[2];
                        pu.getBuffer().put((j / 2) * pu.getRowStride() + (i / 2) * pu.getPixelStride(), u);
                        pv.getBuffer().put((j / 2) * pv.getRowStride() + (i / 2) * pv.getPixelStride(), v);
                    } else if (buffer != null) {
                        buffer.put(chroma + (j / 2) * (width / 2) + i / 2, u);
                        buffer.put(chroma + chroma / 4 + (j / 2) * (width / 2) + i / 2, v);
                    }
                }
            }
        }
        return chroma * 3 / 2;
    }
}
