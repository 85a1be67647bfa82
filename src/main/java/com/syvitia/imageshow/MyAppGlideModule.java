/*
 * Configures the app-wide Glide instance once, when Glide first builds itself. applyOptions sizes
 * the memory and disk caches from the values stored on ImageShow's singleton, using defaults for
 * zero sizes or an empty path. registerComponents sends URL loading through the OkHttp client from
 * ProgressManager and adds decoders that produce NinePatchDrawable.
 */
package com.syvitia.imageshow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.syvitia.imageshow.ninepatch.ByteBufferNinePatchDrawableDecoder;
import com.syvitia.imageshow.ninepatch.NinePatchDownsampler;
import com.syvitia.imageshow.ninepatch.StreamNinePatchDrawableDecoder;
import com.syvitia.imageshow.progress.ProgressManager;

import app.image2.StoragePaths;

import java.io.InputStream;
import java.nio.ByteBuffer;

import okhttp3.OkHttpClient;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    public final String TAG = MyAppGlideModule.class.getSimpleName();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Read when Glide initializes, so ImageShow.init must have run by then; later init calls
        // are ignored here.
        String cacheFilePath = ImageShow.getInstance().mCacheFilePath;
        int memorySize = ImageShow.getInstance().mMemoryCacheSize;
        int diskSize = ImageShow.getInstance().mDiskCacheSize;
        LruResourceCache mCache;
        DiskLruCacheFactory mDiskLruCacheFactory;

            // Only an exact 0 selects the default; any other value goes to LruResourceCache
            // unchanged.
            if (memorySize == 0) {
                // 10 MB
                memorySize = 10485760;
            }

            mCache = new LruResourceCache(memorySize);
            builder.setMemoryCache(mCache);

            if (TextUtils.isEmpty(cacheFilePath)) {
                cacheFilePath = StoragePaths.getImagesCachePath();
            }
            if (diskSize == 0) {
                // 100 MB
                diskSize = 104857600;
            }

            // The cache lives under cacheFilePath, capped at diskSize bytes.
            mDiskLruCacheFactory = new DiskLruCacheFactory(cacheFilePath, diskSize);
            builder.setDiskCache(mDiskLruCacheFactory);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Skips scanning the manifest for older-style Glide modules; this annotated module is the
        // only configuration.
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client = ProgressManager.getOkHttpClient();
        // replace() drops the default loaders for GlideUrl, so every network image fetch uses this
        // client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));

        Resources resources = context.getResources();
        NinePatchDownsampler downsampler = new NinePatchDownsampler(resources);
        // append() keeps the default decoders first; these apply only when a NinePatchDrawable is
        // requested, from either stream or buffer data, sharing one downsampler.
        registry.append(InputStream.class, NinePatchDrawable.class, new StreamNinePatchDrawableDecoder(downsampler));
        registry.append(ByteBuffer.class, NinePatchDrawable.class, new ByteBufferNinePatchDrawableDecoder(downsampler));
    }
}
