package com.syvitia.app.framework.util.img;

/**
 * Image cache helpers of the framework.
 */
public class ImageShowUtils {

    /**
     * Told on the UI thread whether the cached image of imageKey was deleted.
     */
    public interface OnImageShowDeleteListener {
        void onDeleteCacheImage(boolean deleted, String imageKey);
    }
}
