package com.syvitia.imageshow.progress;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Download progress of one image loaded through GlideImageLoader, on the main thread. position is
 * the value given to setPosition; exception is set only when the load failed.
 */
public interface OnGlideImageViewListener {
    void onProgress(int position, int percent, boolean isDone, GlideException exception);
}
