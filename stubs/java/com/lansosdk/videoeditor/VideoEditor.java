/*
 * Stand-in for the LanSo video SDK's com.lansosdk.videoeditor.VideoEditor (not served by a registry):
 * the SDK's one-call conversions: a GIF (its frames decoded by com.lansosdk.box.GifFrames) or a picture turned into an MP4 file, encoded with MediaCodec and MediaMuxer.
 */
package com.lansosdk.videoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;


import com.lansosdk.box.FileUtil;
import com.lansosdk.box.GifFrames;

public class VideoEditor {
    public static final int FRAME_RATE = 25;

    /** An MP4 file in the SDK's temporary folder with the GIF's frames and duration; null when it cannot be made. */
    public String executeGIF2MP4(String gifPath) {
        final GifFrames gif = GifFrames.open(gifPath);
        if (gif == null || gif.width <= 0 || gif.height <= 0) {
            return null;
        }
        int durationMs = gif.duration > 0 ? gif.duration : 1000;
        final int[] size = Mp4Writer.size(gif.width, gif.height);
        final float sx = (float) size[0] / gif.width;
        final float sy = (float) size[1] / gif.height;
        String dst = FileUtil.newTempFilePath("mp4");
        boolean ok = Mp4Writer.write(dst, size[0], size[1], FRAME_RATE, Math.max(1, durationMs * FRAME_RATE / 1000), (canvas, i) -> {
            Bitmap frame = gif.frameAt(i * 1000 / FRAME_RATE);
            canvas.save();
            canvas.scale(sx, sy);
            if (frame != null) {
                canvas.drawBitmap(frame, 0, 0, null);
            }
            canvas.restore();
        }, null);
        return ok ? dst : null;
    }

    /** Writes the picture as a video of durationS seconds into dstPath; dstPath, or null when it cannot. */
    public String executePicture2Video(String picturePath, float durationS, String dstPath) {
        final Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        if (bitmap == null) {
            return null;
        }
        final int[] size = Mp4Writer.size(bitmap.getWidth(), bitmap.getHeight());
        final Rect target = new Rect(0, 0, size[0], size[1]);
        final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        boolean ok = Mp4Writer.write(dstPath, size[0], size[1], FRAME_RATE, Math.max(1, (int) (durationS * FRAME_RATE)),
                (canvas, i) -> canvas.drawBitmap(bitmap, null, target, paint), null);
        return ok ? dstPath : null;
    }
}
