/*
 * Shows a url's image, or fetches it into Glide's disk cache, while reporting download progress to
 * an optional listener. start registers the loader with ProgressManager under the url before Glide
 * begins. ProgressManager then feeds onProgress from the network thread, which posts percentages
 * to the main thread. Glide's request listener calls finish on success or failure, which
 * unregisters the url and posts the final 100 or the last percent. url, lastPercent and position
 * hold per-load state, so one instance follows one load at a time.
 */
package com.syvitia.imageshow.progress;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Loads one url with its download progress: into an ImageView with a CircularProgressBar over it,
 * or only into the disk cache (create + download). Progress and the end of the load go to the
 * OnGlideImageViewListener on the main thread.
 */
public class GlideImageLoader implements ProgressManager.OnProgressListener {
    public final Context context;
    public final ImageView imageView;
    public final CircularProgressBar progressBar;
    /**
     * Progress arrives on OkHttp's reading thread, so view and listener updates are posted through
     * this main-looper handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String url;
    public int position;
    /**
     * The last percent passed on, used to drop repeats and reported again by finish when the load
     * fails.
     */
    public int lastPercent;
    public OnGlideImageViewListener onGlideImageViewListener;

    public GlideImageLoader(Context context, ImageView imageView, CircularProgressBar progressBar) {
        this.context = context;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    /**
     * Has no ImageView or bar, so it suits download; load needs the constructor's ImageView as its
     * target.
     */
    public static GlideImageLoader create(Context context) {
        return new GlideImageLoader(context, null, null);
    }

    public GlideImageLoader load(String url, RequestOptions options, String lowProUrl) {
        start(url);
        RequestBuilder<Drawable> request = Glide.with(context).load(url).apply(options);
        // The low quality url shows first while the full image downloads.
        if (!TextUtils.isEmpty(lowProUrl)) {
            // Only url is registered with ProgressManager, so the thumbnail's bytes are never
            // reported.
            request = request.thumbnail(Glide.with(context).load(lowProUrl).apply(options));
        }
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                finish(e);
                // Returning false lets Glide go on to update the target itself.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                finish(null);
                return false;
            }
        }).into(imageView);
        return this;
    }

    public GlideImageLoader download(String url, RequestOptions options) {
        start(url);
        // The file lands in Glide's disk cache; submit starts the request with no view to draw
        // into.
        Glide.with(context).download(url).apply(options).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                finish(e);
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                finish(null);
                return false;
            }
        }).submit();
        return this;
    }

    public GlideImageLoader setPosition(int position) {
        this.position = position;
        return this;
    }

    public GlideImageLoader setOnGlideImageViewListener(OnGlideImageViewListener listener) {
        this.onGlideImageViewListener = listener;
        return this;
    }

    public void start(String url) {
        this.url = url;
        lastPercent = 0;
        // Registered before Glide starts, so the first network read already finds the listener; a
        // later start for the same url replaces this entry.
        ProgressManager.addListener(url, this);
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgress(String url, long bytesRead, long totalBytes, final boolean isDone) {
        // An unknown length arrives as -1, so no percentage is shown until finish.
        if (totalBytes <= 0) {
            return;
        }
        // Example: 512 of 2048 bytes gives 25; the long product keeps large files from overflowing
        // before the division.
        final int percent = (int) (bytesRead * 100 / totalBytes);
        // A repeated percent is skipped unless it comes from the final read.
        if (percent == lastPercent && !isDone) {
            return;
        }
        lastPercent = percent;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // 100 hides the bar; finish does that once the image is decoded.
                if (progressBar != null && percent < 100) {
                    progressBar.setProgress(percent);
                }
                if (onGlideImageViewListener != null) {
                    onGlideImageViewListener.onProgress(position, percent, false, null);
                }
            }
        });
    }

    /**
     * Called by Glide when the load ends; a cached image ends without any progress.
     */
    public void finish(final GlideException exception) {
        ProgressManager.removeListener(url);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    progressBar.setProgress(100);
                }
                if (onGlideImageViewListener != null) {
                    // Success always reports 100, even for a cached image that sent no progress;
                    // failure reports the last percent reached.
                    onGlideImageViewListener.onProgress(position, exception == null ? 100 : lastPercent, true, exception);
                }
            }
        });
    }
}
