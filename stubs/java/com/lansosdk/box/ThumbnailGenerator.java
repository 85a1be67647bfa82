/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.ThumbnailGenerator (not served by a registry):
 * makes thumbnails of a video, one a second, with android.media.MediaMetadataRetriever on its own thread.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;


public class ThumbnailGenerator {
    public final BoxMediaInfo mediaInfo;
    public ThumbnailCallback callback;
    public ThumbnailErrorCallback errorCallback;

    public ThumbnailGenerator(BoxMediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void setOnThumbnailCallback(ThumbnailCallback c) { callback = c; }

    public void setOnErrorCallback(ThumbnailErrorCallback c) { errorCallback = c; }

    public void start() {
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(mediaInfo.filePath);
                for (long t = 0; t < mediaInfo.getDurationUs(); t += 1000000L) {
                    Bitmap b = retriever.getFrameAtTime(t, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (b != null && callback != null) callback.onThumbnail(b);
                }
                if (callback != null) callback.onFinished();
            } catch (RuntimeException e) {
                if (errorCallback != null) errorCallback.onError();
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }, "ThumbnailGenerator").start();
    }
}
