/*
 * Wraps Glide in one shared object that loads images from URLs, local paths, app resources and
 * video files into ImageViews, custom targets or background futures. Each display or download
 * method builds a request through Glide or the generated GlideApp API, adds placeholders,
 * transforms or listeners, then calls into() or submit(). The private getRequestOptionsBy* getters
 * build RequestOptions from RequestOptionsUtils once and reuse them, and callers that add options
 * clone them first. Cache settings given to init are stored on the singleton, where
 * MyAppGlideModule reads them while Glide builds itself, so init has to run before the first Glide
 * use. Helpers at the end rasterize and rescale Drawables.
 */
package com.syvitia.imageshow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.syvitia.imageshow.ninepatch.NinePatchDownsampler;
import com.syvitia.imageshow.progress.CircularProgressBar;
import com.syvitia.imageshow.progress.GlideImageLoader;
import com.syvitia.imageshow.progress.OnGlideImageViewListener;
import com.syvitia.imageshow.transform.GlideBlurTransForm;
import com.syvitia.imageshow.transform.GlideRoundTransform;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class ImageShow {

    /**
     * Shared instance, created by the first getInstance call; MyAppGlideModule reads the cache
     * settings through it.
     */
    public static ImageShow mInstance;

    /**
     * Read only by MyAppGlideModule.applyOptions, where an empty path falls back to
     * StoragePaths.getImagesCachePath().
     */
    public String mCacheFilePath;
    /**
     * Byte sizes for the memory and disk caches; 0 makes applyOptions use 10 MB and 100 MB.
     */
    public int mMemoryCacheSize;
    public int mDiskCacheSize;

    /**
     * Lazily filled by the matching private getters and then shared by every call. Methods that
     * add options to them call clone() first so the shared instance keeps its original settings.
     */
    public RequestOptions mCacheOptionNoIcon;
    public RequestOptions mCacheOption;
    public RequestOptions mNoCacheOption;
    public RequestOptions mBrowseCacheOption;
    public RequestOptions mBrowseNoCacheOption;

    /**
     * Second argument to GlideBlurTransForm in every blur overload.
     */
    public static final int MSG_FAST_BLUR_SIZE = 10;
    /**
     * Second argument to GlideRoundTransform in the three-argument displayImageByRound.
     */
    public static final int ROUNDED_DEFAULT_SIZE = 20;

    /**
     * Mapped onto centerCrop, centerInside, circleCrop or fitCenter by the two ImageScaleType
     * overloads of displayImage and displayLocalImage.
     */
    public enum ImageScaleType {
        SCALETYPE_CENTERCROP,
        SCALETYPE_CENTERINSIDE,
        SCALETYPE_CIRCLECROP,
        SCALETYPE_FITCENTER,
    }

    public ImageShow() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null, and the
     * second check stops two threads that both saw null from creating two instances.
     */
    public static ImageShow getInstance() {
        if (mInstance == null) {
            synchronized (ImageShow.class) {
                if (mInstance == null) {
                    mInstance = new ImageShow();
                }
            }
        }
        return mInstance;
    }

    /**
     * Only stores the values; Glide reads them once when it first initializes. Calls made after
     * that do not resize the caches already built.
     */
    public void init(String cacheFilePath, int memoryCacheSize, int diskCacheSize) {
        mCacheFilePath = cacheFilePath;
        mMemoryCacheSize = memoryCacheSize;
        mDiskCacheSize = diskCacheSize;
    }

    /**
     * Forwards the host's lifecycle to the RequestManager for this context, so its requests start
     * or stop with it.
     */
    public void onStart(Context context) {
        Glide.with(context).onStart();
    }

    public void onStop(Context context) {
        Glide.with(context).onStop();
    }

    /**
     * Resumes or pauses only the requests owned by this context's RequestManager; the requests of
     * other contexts are unaffected.
     */
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    /**
     * True for a null context, or for an Activity that isDestroyed() reports as destroyed on API
     * 17 and above. Below API 17 only null counts, and a non-Activity context is never treated as
     * destroyed. Callers return early on true because Glide.with rejects a destroyed Activity.
     */
    public static boolean isDestroyed(Context context) {
        boolean isDestroyed = context == null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isDestroyed |= context instanceof Activity && ((Activity) context).isDestroyed();
        }
        return isDestroyed;
    }

    /**
     * 默认磁盘缓存
     */
    public void displayImage(Context context, String url, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        // Uses the shared cache options, so every call with this overload gets the same
        // placeholder and caching settings.
        Glide.with(context).load(url)
                .apply(getRequestOptionsByCache())
                .into(imageView);
    }

    /**
     * 模糊处理
     */
    public void displayImageByBlur(Context context, String url, ImageView imageView) {
        // Decoded as a Bitmap because GlideBlurTransForm transforms bitmaps; the blur strength is
        // MSG_FAST_BLUR_SIZE.
        GlideApp.with(context).asBitmap().load(url)
                .apply(new RequestOptions().centerCrop()
                        .transform(new GlideBlurTransForm(context, MSG_FAST_BLUR_SIZE)))
                .into(imageView);
    }

    /**
     * 模糊处理
     */
    public void displayImageByBlur(Context context, String url, ImageView imageView,
            RequestListener<Bitmap> listener) {
        // Same load as the overload above, with the listener told of success or failure.
        GlideApp.with(context).asBitmap().load(url).centerCrop()
                .transform(new GlideBlurTransForm(context, MSG_FAST_BLUR_SIZE))
                .listener(listener)
                .into(imageView);
    }

    /**
     * 带进度条
     */
    public void displayImageByBrowse(Context context, String url, ImageView imageView, String lowProUrl,
            int position, CircularProgressBar progressBar, OnGlideImageViewListener listener) {
        // GlideImageLoader drives the view and the progress bar with the shared browse-cache
        // options. The position and listener are set on the loader after load() is called.
        new GlideImageLoader(context, imageView, progressBar)
                .load(url, getRequestOptionsByBrowseCache(), lowProUrl)
                .setPosition(position)
                .setOnGlideImageViewListener(listener);
    }

    /**
     * 圆形裁剪
     */
    public void displayImageByCircle(Context context, String url, ImageView imageView) {
        GlideApp.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    public void displayImageByNoIcon(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(getRequestOptionsByCacheNoDefaultIcon())
                .into(imageView);
    }

    public void displayImageByNoIcon(Context context, String url, ImageView imageView,
            RequestListener<Bitmap> listener) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(getRequestOptionsByCacheNoDefaultIcon())
                .listener(listener)
                .into(imageView);
    }

    /**
     * 圆角
     */
    public void displayImageByRound(Context context, String url, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        GlideApp.with(context)
                .load(url)
                .apply(new RequestOptions().centerCrop()
                        .transform(new GlideRoundTransform(context, ROUNDED_DEFAULT_SIZE)))
                .into(imageView);
    }

    /**
     * 指定尺寸
     */
    public void displayImageBySize(Context context, ImageView imageView, String url,
            String tmUrl, int width, int height, int defaultImage) {
        // Built step by step so the thumbnail and size can be added only when they apply.
        GlideRequest<Bitmap> request = GlideApp.with(context)
                .asBitmap()
                .load(url)
                .centerCrop()
                .placeholder(defaultImage);
        // A thumbnail is added only for a non-empty tmUrl that differs from url, so the same
        // address is never fetched twice as both full image and thumbnail.
        if (!TextUtils.isEmpty(tmUrl) && !tmUrl.equals(url)) {
            request.thumbnail(GlideApp.with(context).asBitmap().load(tmUrl));
        }
        // Fixed decode size only when both sides are positive; a 0 or negative value leaves sizing
        // to the ImageView.
        if (width > 0 && height > 0) {
            request.override(width, height);
        }
        request.into(imageView);
    }

    /**
     * 获取视频缩略图
     */
    public void displayImageVideoThumb(Context context, String uri, GlideImageView glideImageView,
            int defaultImage) {
        // 请求读取视频帧
        if (uri != null) {
            // A null uri loads nothing and leaves the view unchanged. The path becomes a file Uri,
            // and the result goes to a GlideImageTarget that wraps the GlideImageView, not to a
            // plain ImageView.
            Glide.with(context)
                    .load(Uri.fromFile(new File(uri)))
                    .centerCrop()
                    .placeholder(defaultImage)
                    .error(defaultImage)
                    .into(new GlideImageTarget(glideImageView));
        }
    }

    /**
     * 全部带监听
     */
    public void displayImageWithListener(Context context, String url, ImageView imageView,
            int defaultImage, RequestListener<Drawable> listener) {
        if (isDestroyed(context)) {
            return;
        }
        GlideApp.with(context)
                .load(url)
                .placeholder(defaultImage)
                .error(defaultImage)
                .listener(listener)
                .into(imageView);
    }

    /**
     * display gif
     */
    public void displayLocalGif(Context context, String url, ImageView imageView,
            int defaultImage) {
        // Loaded as a Drawable with no asBitmap(), so Glide's default decoders can return an
        // animated GIF drawable.
        GlideApp.with(context)
                .load(url)
                .placeholder(defaultImage)
                .error(defaultImage)
                .into(imageView);
    }

    /**
     * 加载原图
     */
    public void displayLocalImage(Context context, String path, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        // asBitmap with the shared no-cache options, so the view gets a static bitmap even for
        // animated files.
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(getRequestOptionsByNoCache())
                .into(imageView);
    }

    /**
     * 加载原图
     */
    public void displayLocalImageByBrowse(Context context, String path, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        // The original listener may switch the view to CENTER_CROP for very tall images before
        // Glide shows the result.
        Glide.with(context)
                .load(path)
                .apply(getRequestOptionsByBrowseNoCache())
                .listener(getOriginalListener())
                .into(imageView);
    }

    /**
     * 加载本地应用资源
     */
    public void displayLocalImageByCenterInside(Context context, int iconRes, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        // Disk caching is off because the source is already a local app resource.
        GlideApp.with(context)
                .asBitmap()
                .centerInside()
                .load(iconRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * 本地大图，不缓存 内存、磁盘
     */
    public void displayLocalImageByNoMemoryCache(Context context, String path, ImageView imageView,
            RequestListener<Bitmap> listener) {
        // Browse options without disk cache, then skipMemoryCache so the large bitmap is kept in
        // neither cache.
        BaseRequestOptions<?> requestOptions = RequestOptionsUtils.getRequestOptionsByBrowse(false);
        requestOptions.skipMemoryCache(true);
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(requestOptions)
                .listener(listener)
                .into(imageView);
    }

    /**
     * display ninePatch
     */
    public void displayNinePatch(Context context, String path, int screenWidth,
            RequestListener<NinePatchDrawable> listener) {
        // DATA caches only the fetched source bytes. Downsampling is disabled and the size is
        // SIZE_ORIGINAL, so the nine-patch is decoded at full size, and screenWidth is passed to
        // the decoder as the NinePatchDownsampler.DENSITY option.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .downsample(DownsampleStrategy.NONE)
                .set(NinePatchDownsampler.DENSITY, screenWidth)
                .override(Target.SIZE_ORIGINAL);
        // Requests NinePatchDrawable, which the decoders registered in MyAppGlideModule produce.
        // submit() has no view, so the listener is the only way to receive the result.
        Glide.with(context)
                .as(NinePatchDrawable.class)
                .load(path)
                .apply(options)
                .listener(listener)
                .submit();
    }

    /**
     * display webp
     */
    public void displayWebpByRound(Context context, String url, ImageView imageView, int roundSize,
            RequestListener<Drawable> listener) {
        if (isDestroyed(context)) {
            return;
        }
        // The shared cache options are cloned before centerCrop is added. The rounding is an
        // optional transform that applies only to WebpDrawable results, wrapped so each frame of
        // an animated WebP is rounded.
        GlideApp.with(context)
                .load(url)
                .apply(getRequestOptionsByCache().clone().centerCrop()
                        .optionalTransform(WebpDrawable.class,
                                new WebpDrawableTransformation(new GlideRoundTransform(
                                        context, roundSize))))
                .listener(listener)
                .into(imageView);
    }

    /**
     * 拓展功能
     */
    public void downloadImage(Context context, String url) {
        // Background fetch into the disk cache using the browse-cache options, with no callback;
        // later loads of the same URL can hit that cache.
        Glide.with(context)
                .download(url)
                .apply(getRequestOptionsByBrowseCache())
                .submit();
    }

    public void downloadImage(Context context, String url, int position,
            OnGlideImageViewListener glideImageViewListener) {
        // Same download through GlideImageLoader, which reports to the listener along with the
        // position.
        GlideImageLoader.create(context)
                .download(url, getRequestOptionsByBrowseCache())
                .setPosition(position)
                .setOnGlideImageViewListener(glideImageViewListener);
    }

    /**
     * No options are applied, so Glide's defaults decide caching and size.
     */
    public void downloadImage(Context context, String url, RequestListener<Drawable> listener) {
        Glide.with(context)
                .asDrawable()
                .load(url)
                .listener(listener)
                .submit();
    }

    /**
     * The caller's options are applied as given, and the bitmap reaches the caller only through
     * the listener.
     */
    public void downloadImage(Context context, String url, RequestOptions option,
            RequestListener<Bitmap> listener) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(option)
                .listener(listener)
                .submit();
    }

    /**
     * The bitmap is delivered only to the listener, using the shared cache options.
     */
    public void downloadImageByBitmap(Context context, String url, RequestListener<Bitmap> listener) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(getRequestOptionsByCache())
                .listener(listener)
                .submit();
    }

    /**
     * The listener receives the downloaded file.
     */
    public void downloadImageByFile(Context context, String url, RequestListener<File> listener) {
        Glide.with(context)
                .download(url)
                .apply(getRequestOptionsByBrowseCache())
                .listener(listener)
                .submit();
    }

    /**
     * Blocks on future.get() until the bitmap is decoded, so it must run off the main thread. It
     * returns null for an empty url, an interrupt or a failed load, after printing the stack
     * trace.
     */
    public Bitmap getBitmap(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            Future<Bitmap> future = Glide.with(context).asBitmap().load(url).submit();
            return future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blocking like getBitmap; it returns the file Glide holds for the URL, or null on empty input
     * or failure.
     */
    public File getFile(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            FutureTarget<File> target = Glide.with(context).asFile().load(url).submit();
            return target.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Glide requires this on the main thread.
     */
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * Glide requires this off the main thread because it deletes files.
     */
    public void clearDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    /**
     * Each getter builds its options on the first call and returns the same object afterwards.
     */
    private RequestOptions getRequestOptionsByCacheNoDefaultIcon() {
        if (mCacheOptionNoIcon == null) {
            mCacheOptionNoIcon = RequestOptionsUtils.getRequestOptionsNoDefaultIcon();
        }
        return mCacheOptionNoIcon;
    }

    private RequestOptions getRequestOptionsByCache() {
        if (mCacheOption == null) {
            mCacheOption = RequestOptionsUtils.getRequestOptionsByCache();
        }

        return mCacheOption;
    }

    private RequestOptions getRequestOptionsByNoCache() {
        if (mNoCacheOption == null) {
            mNoCacheOption = RequestOptionsUtils.getRequestOptionsByNoCache();
        }
        return mNoCacheOption;
    }

    /**
     * true selects the caching variant of the browse options and false the non-caching one (see
     * the next getter).
     */
    private RequestOptions getRequestOptionsByBrowseCache() {
        if (mBrowseCacheOption == null) {
            mBrowseCacheOption = RequestOptionsUtils.getRequestOptionsByBrowse(true);
        }
        return mBrowseCacheOption;
    }

    private RequestOptions getRequestOptionsByBrowseNoCache() {
        if (mBrowseNoCacheOption == null) {
            mBrowseNoCacheOption = RequestOptionsUtils.getRequestOptionsByBrowse(false);
        }
        return mBrowseNoCacheOption;
    }

    /**
     * Scales so the shorter side becomes defaultPx, keeping the aspect ratio. Example: 400x200
     * with defaultPx 100 gives zoom 200/100 = 2, so the result is 200x100. When either intrinsic
     * side is not positive the drawable is returned unscaled.
     */
    public Drawable zoomDrawable(Drawable drawable, int defaultPx) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width > 0 && height > 0) {
            float zoom = width < height ? width / (float) defaultPx
                    : height / (float) defaultPx;
            // The int cast truncates. Example: 301x150 with defaultPx 100 gives zoom 1.5, width
            // 200.67 becomes 200 and height becomes 100.
            width = (int) (width / zoom);
            height = (int) (height / zoom);
            drawable = zoomDrawable(drawable, width, height);
        }
        return drawable;
    }

    /**
     * Rasterizes the drawable at its intrinsic size, then copies it through a filtered matrix
     * scaled by w/width and h/height. Example: 400x200 to 200x100 scales both axes by 0.5. Both
     * intrinsic sides must be positive, which the one-argument overload checks. The intermediate
     * bitmap is recycled once the scaled copy is made.
     */
    public static Drawable zoomDrawable(Drawable drawable, int w, int h) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldbmp = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
        oldbmp.recycle();
        Drawable d = new BitmapDrawable(newbmp);
        return d;
    }

    /**
     * Opaque drawables get RGB_565 at 2 bytes per pixel; anything else gets ARGB_8888 at 4 bytes
     * so transparency is kept. setBounds changes the drawable's own bounds to its intrinsic size
     * as a side effect.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity()
                != PixelFormat.OPAQUE ? Config.ARGB_8888
                : Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * origin Listener
     */
    private RequestListener<Drawable> getOriginalListener() {
        return new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(GlideException e, Object model,
                    Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                    Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Only a BitmapDrawable shown in a DrawableImageViewTarget can be measured and its
                // view reached; other cases pass through unchanged.
                if (resource == null || target == null || !(resource instanceof BitmapDrawable)
                        || !(target instanceof DrawableImageViewTarget)) {
                    return false;
                }
                BitmapDrawable bd = (BitmapDrawable) resource;
                int w = bd.getBitmap().getWidth();
                int h = bd.getBitmap().getHeight();
                // Example: 300x900 gives 900 >= 900, so the view switches to CENTER_CROP, while
                // 300x899 keeps its current scale type. The scale type is set only here and is
                // never restored.
                if (h >= 3 * w) {
                    // 长图按中心裁剪
                    ((DrawableImageViewTarget) target).getView().setScaleType(
                            ImageView.ScaleType.CENTER_CROP);
                }
                return false;
            }
        };
    }

    /**
     * 加载网络
     */
    public void displayImage(Context context, String url, ImageView imageView,
            RequestOptions option) {
        // The caller's options are applied as given, with no shared defaults added.
        if (isDestroyed(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(option)
                .into(imageView);
    }

    public void displayImage(Context context, String url, ImageView imageView,
            int defaultImage) {
        if (isDestroyed(context)) {
            return;
        }
        // The same drawable shows while loading and when the load fails.
        GlideApp.with(context)
                .load(url)
                .placeholder(defaultImage)
                .error(defaultImage)
                .into(imageView);
    }

    public void displayImage(Context context, String url, ImageView imageView, int defaultImage,
            int errorImage) {
        if (isDestroyed(context)) {
            return;
        }
        GlideApp.with(context)
                .load(url)
                .placeholder(defaultImage)
                .error(errorImage)
                .into(imageView);
    }

    public void displayImageByRound(Context context, String url, ImageView imageView, int roundSize,
            int defaultImage) {
        if (isDestroyed(context)) {
            return;
        }
        // Cloned so the placeholder, error and round transform do not change the shared cache
        // options.
        GlideApp.with(context)
                .load(url)
                .apply(getRequestOptionsByCache().clone().placeholder(defaultImage)
                        .error(defaultImage)
                        .centerCrop()
                        .transform(new GlideRoundTransform(context, roundSize)))
                .into(imageView);
    }

    /**
     * 模糊处理
     */
    public void displayImageByBlur(Context context, String url, ImageView imageView, int defaultImage) {
        // A second request for the same url, built without the blur transform, is used as the
        // thumbnail.
        GlideApp.with(context).asBitmap().load(url).centerCrop()
                .placeholder(defaultImage).error(defaultImage)
                .thumbnail(GlideApp.with(context).asBitmap().load(url))
                .transform(new GlideBlurTransForm(context, MSG_FAST_BLUR_SIZE)).into(imageView);
    }

    /**
     * 模糊处理
     */
    public void displayImageByBlur(Context context, String url, ImageView imageView,
            int defaultImage,
            int errorImage) {
        GlideApp.with(context).asBitmap().load(url).centerCrop()
                .placeholder(defaultImage).error(errorImage)
                .thumbnail(GlideApp.with(context).asBitmap().load(url))
                .transform(new GlideBlurTransForm(context, MSG_FAST_BLUR_SIZE)).into(imageView);
    }

    public void displayImageByRound(Context context, String url, ImageView imageView, int roundSize,
            Drawable defaultImage) {
        if (isDestroyed(context)) {
            return;
        }
        // Same as the int overload, but takes the placeholder and error image as a Drawable.
        GlideApp.with(context)
                .load(url)
                .apply(getRequestOptionsByCache().clone().placeholder(defaultImage)
                        .error(defaultImage)
                        .centerCrop()
                        .transform(new GlideRoundTransform(context, roundSize)))
                .into(imageView);
    }

    public void displayImage(Context context, String url, ImageView imageView,
            RequestOptions option,
            RequestListener<Bitmap> listener) {
        if (isDestroyed(context)) {
            return;
        }
        // The bitmap load uses the caller's options and notifies the listener.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(option)
                .listener(listener)
                .into(imageView);
    }

    public void displayImage(Context context, String url, ImageView imageView, int defaultImage,
            RequestListener<Bitmap> listener) {
        if (isDestroyed(context)) {
            return;
        }
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .placeholder(defaultImage)
                .error(defaultImage)
                .listener(listener)
                .into(imageView);
    }

    public void displayImage(Context context, String url, ImageView imageView, int defaultImage,
            int errorImage, RequestListener<Bitmap> listener) {
        if (isDestroyed(context)) {
            return;
        }
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .placeholder(defaultImage)
                .error(errorImage)
                .listener(listener)
                .into(imageView);
    }

    public void displayImage(Context context, String url, ImageView imageView,
            RequestListener<Bitmap> listener) {
        if (isDestroyed(context)) {
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(getRequestOptionsByCache())
                .listener(listener)
                .into(imageView);
    }

    public void displayImage(Context context, String url, ImageScaleType type, ImageView imageView) {
        GlideRequest<Bitmap> request = GlideApp.with(context)
                .asBitmap()
                .load(url);

        // When type is null no transform is added here, and into(ImageView) falls back to the
        // view's own scale type.
        if (type == ImageScaleType.SCALETYPE_CENTERCROP) {
            request.centerCrop();
        } else if (type == ImageScaleType.SCALETYPE_CENTERINSIDE) {
            request.centerInside();
        } else if (type == ImageScaleType.SCALETYPE_CIRCLECROP) {
            request.circleCrop();
        } else if (type == ImageScaleType.SCALETYPE_FITCENTER) {
            request.fitCenter();
        }
        request.into(imageView);
    }

    public void displayLocalImage(Context context, String url, ImageScaleType type,
            ImageView imageView) {
        // Disk caching is off for local files; the scale type is chosen as in displayImage.
        GlideRequest<Bitmap> request = GlideApp.with(context)
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        if (type == ImageScaleType.SCALETYPE_CENTERCROP) {
            request.centerCrop();
        } else if (type == ImageScaleType.SCALETYPE_CENTERINSIDE) {
            request.centerInside();
        } else if (type == ImageScaleType.SCALETYPE_CIRCLECROP) {
            request.circleCrop();
        } else if (type == ImageScaleType.SCALETYPE_FITCENTER) {
            request.fitCenter();
        }
        request.into(imageView);
    }

    public void displayLocalImage(Context context, String url, RequestOptions option,
            RequestListener<Bitmap> listener) {
        // There is no target, so the bitmap reaches the caller only through the listener.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(option)
                .listener(listener)
                .submit();
    }

    public void displayLocalImage(Context context, String path, ImageView imageView,
            int defaultImage) {
        GlideApp.with(context)
                .asBitmap()
                .load(path)
                .placeholder(defaultImage)
                .error(defaultImage)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    public void displayLocalImage(Context context, String path, ImageView imageView,
            RequestListener<Bitmap> listener) {
        // Browse options without caching, with the listener told of the result.
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(getRequestOptionsByBrowseNoCache())
                .listener(listener)
                .into(imageView);
    }

    public void displayImageByBrowse(Context context, String url, ImageView imageView,
            String lowProUrl,
            CircularProgressBar progressBar) {
        // Same as the longer overload, but with no position or listener.
        new GlideImageLoader(context, imageView, progressBar)
                .load(url, getRequestOptionsByBrowseCache(), lowProUrl);
    }

    public void displayImageByBrowse(Context context, String path, ImageView imageView,
            RequestListener<Bitmap> listener) {
        // Unlike the other browse overloads, this one loads straight into the view with no
        // progress bar.
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(getRequestOptionsByBrowseCache())
                .listener(listener)
                .into(imageView);
    }
}
