/*
 * Typed Glide request builder whose option and load methods all return GlideRequest, so chained
 * calls keep this type. Most methods delegate to RequestBuilder or its options base and cast the
 * result; the String, Uri, File, URL and Object loads, the error and thumbnail builder setters,
 * and listener instead write the inherited fields directly. A GlideRequests manager creates these
 * builders, and getDownloadOnlyRequest derives a File-typed copy from the current one.
 */
package com.syvitia.imageshow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * Each cast to GlideRequest relies on the superclass method handing back this builder or a clone
 * of it; clone keeps the runtime class, so either way the object is a GlideRequest.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Builds on another builder's state with a new transcode class; getDownloadOnlyRequest uses
     * this to turn the current request into one producing File.
     */
    public GlideRequest(
            @NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Fresh builder tied to a request manager and context; GlideRequests.as calls this for every
     * typed request.
     */
    public GlideRequest(
            @NonNull Glide glide,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Appends to the listeners already set, keeping earlier ones, and returns this so the chain
     * stays on this builder.
     */
    @Override
    public GlideRequest<TranscodeType> addListener(
            RequestListener<TranscodeType> listener) {
        super.addListener(listener);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    /**
     * Square target: override(200) becomes override(200, 200), routed through the two-argument
     * override above rather than straight to super.
     */
    @Override
    public GlideRequest<TranscodeType> override(int size) {
        return (GlideRequest<TranscodeType>) override(size, size);
    }

    @Override
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    /**
     * Scales the target size before loading; 0.5 on a 400 by 300 target asks for 200 by 150.
     */
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0) float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
            boolean useUnlimitedSourceGeneratorsPool) {
        return (GlideRequest<TranscodeType>)
                super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    /**
     * Range 0 to Integer.MAX_VALUE per the annotation; the value reaches the superclass unchanged.
     */
    @Override
    public GlideRequest<TranscodeType> timeout(@IntRange(from = 0, to = Integer.MAX_VALUE) int timeout) {
        return (GlideRequest<TranscodeType>) super.timeout(timeout);
    }

    /**
     * Object.clone keeps the runtime class, so the cast to GlideRequest holds.
     */
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @Override
    @SafeVarargs
    public /* varargs */ final GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... thumbnails) {
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails);
    }

    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @Override
    public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> error(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> error(int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideRequest<TranscodeType> fallback(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> fallback(int resourceId) {
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    /**
     * Replaces rather than appends: listeners added earlier on this builder are dropped, so after
     * addListener(x).listener(y) only y remains.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> listener) {
        // 清空已有监听后再添加
        requestListeners = null;
        return (GlideRequest<TranscodeType>) addListener(listener);
    }

    /**
     * Sets how the loaded resource is animated in; like addListener it returns this rather than
     * the superclass result.
     */
    @Override
    public GlideRequest<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.transition(transitionOptions);
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> o) {
        return (GlideRequest<TranscodeType>) super.apply(o);
    }

    /**
     * Registers the bitmap transformation as required (flag true); optionalTransform below passes
     * false along the same path.
     */
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public GlideRequest<TranscodeType> transform(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) transform(transformation, true);
    }

    /**
     * Several bitmap transformations are applied in the given order, for example centerCrop and
     * then rounded corners.
     */
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public GlideRequest<TranscodeType> transform(
            @NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    @SuppressWarnings("unchecked")
    @Deprecated
    @Override
    @NonNull
    public GlideRequest<TranscodeType> transforms(
            @NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    /**
     * Optional form: false lets a resource the transformation cannot handle pass through
     * untransformed instead of failing.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>)
                transform(transformation, false);
    }

    /**
     * resourceClass picks which decoded type, such as Bitmap or GifDrawable, the transformation is
     * registered for.
     */
    @Override
    @NonNull
    public <Y> GlideRequest<TranscodeType> optionalTransform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>)
                transform(resourceClass, transformation, false);
    }

    @Override
    @NonNull
    public <Y> GlideRequest<TranscodeType> transform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>)
                transform(resourceClass, transformation, true);
    }

    @Override
    @NonNull
    public <Y> GlideRequest<TranscodeType> set(
            @NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    /**
     * Stores the builder that runs if this request fails; it is assigned directly without the
     * superclass, and null clears it.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
        this.errorBuilder = errorBuilder;
        return this;
    }

    /**
     * Same direct assignment for a single thumbnail builder; null removes one set earlier.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        this.thumbnailBuilder = thumbnailRequest;
        return this;
    }

    /**
     * Builds a File-typed request on this one's state and applies the download-only options, so
     * the result is the cached source file rather than a decoded image.
     */
    @Override
    @NonNull
    public GlideRequest<File> getDownloadOnlyRequest() {
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Sets the model directly and flags it as set; isModelSet becomes true even for null, which
     * separates load(null) from never calling load.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable String resourceId) {
        this.model = resourceId;
        isModelSet = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(
            @Nullable Uri resourceUri) {
        this.model = resourceUri;
        isModelSet = true;
        return this;
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable File resourceFile) {
        this.model = resourceFile;
        isModelSet = true;
        return this;
    }

    /**
     * Goes through the superclass load, unlike the String, Uri, File, URL and Object forms, so
     * whatever else that load does for bitmaps also happens here.
     */
    @Override
    public GlideRequest<TranscodeType> load(Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @Override
    public GlideRequest<TranscodeType> load(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    /**
     * Resource ids likewise take the superclass path rather than direct assignment.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @Deprecated
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        this.model = url;
        isModelSet = true;
        return this;
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * Catch-all model, stored as given; the registered model loaders decide only when the request
     * runs whether the type can be loaded.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        this.model = model;
        isModelSet = true;
        return this;
    }

    /**
     * Loads the same model at a fraction of the target size as a thumbnail; 0.25 on a 400 by 400
     * target gives a 100 by 100 image first.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        super.thumbnail(sizeMultiplier);
        return this;
    }

    /**
     * Quality from 0 to 100 used when bitmaps are compressed for the disk cache.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> encodeQuality(int quality) {
        return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> encodeFormat(
            @NonNull Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * Time in microseconds of the video frame to decode; 1500000 picks the frame at 1.5 seconds.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
        return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
    }

    /**
     * How the source is scaled down toward the target size while decoding.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> downsample(
            @Nullable DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    /**
     * Keeps decoded bitmaps off hardware configs, which matters when their pixels are read or
     * drawn on a software canvas.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }
}
