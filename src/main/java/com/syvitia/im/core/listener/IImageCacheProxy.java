/*
 * Contract for caching images by URL on the device: look up a cached File, preload one with or
 * without a completion listener, or remove an entry. The listener reports success, the file, the
 * URL and a manual-sync flag.
 */
package com.syvitia.im.core.listener;

import android.content.Context;

import java.io.File;

/**
 * 图片缓存到本地的接口
 */
public interface IImageCacheProxy {
    File get(Context context, String imgUrl);

    void preLoadToCache(Context context, String imgUrl);

    void preLoadToCache(Context context, String imgUrl, OnLoadListener loadListener);

    void remove(Context context, String imgUrl);

    interface OnLoadListener {
        void onDownComplete(boolean isDownloadOk, File imgFile, String imgUrl,
                            boolean isManualSync);
    }
}
