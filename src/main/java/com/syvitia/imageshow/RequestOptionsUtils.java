/*
 * Builds Glide RequestOptions presets for image loading. Each static factory starts a fresh
 * RequestOptions and chains scaling, placeholder and error drawables and a disk cache strategy
 * onto it. The browse preset keeps the source size and takes its drawables from
 * getLoadStartByBrowse and getLoadErrorByBrowse. The two small-image presets take theirs from
 * getLoadStartBySmall and getLoadErrorBySmall, and the rest center-crop with a caller drawable, a
 * black color or no placeholder. No state is shared, and every call returns a new object.
 */
package com.syvitia.imageshow;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class RequestOptionsUtils {

    public static RequestOptions getRequestOptions() {
        return new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    /**
     * Target.SIZE_ORIGINAL asks Glide for the image at its source size rather than fitted to the
     * view; the flag only switches disk caching between AUTOMATIC and NONE.
     */
    public static RequestOptions getRequestOptionsByBrowse(boolean enableDiskCache) {
        RequestOptions options = new RequestOptions()
                .placeholder(getLoadStartByBrowse())
                .error(getLoadErrorByBrowse())
                .override(Target.SIZE_ORIGINAL);
        if (enableDiskCache) {
            options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        } else {
            options.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        return options;
    }

    public static RequestOptions getRequestOptionsByCache() {
        return new RequestOptions()
                .centerCrop()
                .placeholder(getLoadStartBySmall())
                .error(getLoadErrorBySmall())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    /**
     * Same as getRequestOptionsByCache except DiskCacheStrategy.NONE, so the result is neither
     * read from nor written to the disk cache.
     */
    public static RequestOptions getRequestOptionsByNoCache() {
        return new RequestOptions()
                .centerCrop()
                .placeholder(getLoadStartBySmall())
                .error(getLoadErrorBySmall())
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    /**
     * Same settings as the no-argument getRequestOptions: center crop and AUTOMATIC caching, with
     * no placeholder or error drawable.
     */
    public static RequestOptions getRequestOptionsNoDefaultIcon() {
        return new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    public static RequestOptions getVideoThumOptions() {
        return new RequestOptions()
                .centerCrop()
                .placeholder(R.color.black)
                .error(R.color.black)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    /**
     * The one drawable id serves as both placeholder and error image.
     */
    public static RequestOptions getRequestOptions(int DrwableId) {
        return new RequestOptions()
                .centerCrop()
                .placeholder(DrwableId)
                .error(DrwableId)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    /**
     * override makes Glide load the image at width by hight pixels instead of the view's size, and
     * center crop applies at that size.
     */
    public static RequestOptions getRequestOptions(int DrwableId, int width, int hight) {
        return new RequestOptions()
                .centerCrop()
                .placeholder(DrwableId)
                .error(DrwableId)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .override(width, hight);
    }

    public static int getLoadStartByBrowse() {
        return R.drawable.ic_dynamic_photo_default;
    }

    // 大图 加载失败的默认错误图
    public static int getLoadErrorByBrowse() {

        return R.drawable.ic_dynamic_photo_crack;
    }

    public static int getLoadStartBySmall() {

        return R.drawable.image_loading;
    }

    public static int getLoadErrorBySmall() {
        return R.drawable.image_loading;
    }
}
