/*
 * Extends Glide's RequestOptions so that every option call in a chain still returns this subclass
 * instead of the base type. Each instance override calls the superclass and casts the result back.
 * The cast holds because the base methods return either this object or a clone of it, and cloning
 * keeps the runtime class. Static factories start a fresh instance with one option already set, so
 * withPlaceholderRes(id).centerCrop() stays in this type throughout. Six presets are built on
 * first request, kept in static fields and shared by all later callers, each marked with
 * autoClone() so that chaining on a shared preset copies it instead of changing it.
 */
package com.garvetia.bqr.http;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 *   Glide图片加载配置相关参数
 */
public final class AppRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    // 懒加载并缓存的共享配置实例
    private static AppRequestOptions FIT_CENTER_OPTIONS;
    /**
     * These fields, together with FIT_CENTER_OPTIONS above, stay null until their factory
     * method first runs, and this class never resets them afterwards.
     */
    private static AppRequestOptions CENTER_INSIDE_OPTIONS;
    private static AppRequestOptions CENTER_CROP_OPTIONS;
    private static AppRequestOptions CIRCLE_CROP_OPTIONS;
    private static AppRequestOptions NO_TRANSFORMATION_OPTIONS;
    private static AppRequestOptions NO_ANIMATION_OPTIONS;

    /**
     * On the first call this builds an instance with circle cropping, marks it with autoClone()
     * and stores it, and every later call returns that same stored object. Because of autoClone(),
     * a caller that chains circleCropTransform().placeholder(id) gets a modified copy, and the
     * stored preset keeps only the circle crop for the next caller.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions circleCropTransform() {
        if (CIRCLE_CROP_OPTIONS == null) {
            CIRCLE_CROP_OPTIONS = new AppRequestOptions().circleCrop().autoClone();
        }
        return CIRCLE_CROP_OPTIONS;
    }

    /**
     * Unlike the cached presets, this and every other with* factory create a new instance on each
     * call, so the result is not shared. Glide scales the target size by the value: 0.5 on a
     * 400x300 target decodes at about 200x150.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withSizeMultiplier(@FloatRange(from = 0, to = 1) float value) {
        return new AppRequestOptions().sizeMultiplier(value);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withSkipMemoryCache(boolean flag) {
        // Passing true makes loads with these options neither read from nor write to Glide's
        // memory cache. The disk cache is still governed separately by diskCacheStrategy.
        return new AppRequestOptions().skipMemoryCache(flag);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withResourceClass(@NonNull Class<?> clazz) {
        // decode() limits the resource class Glide decodes to, for example Bitmap.class.
        return new AppRequestOptions().decode(clazz);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withTimeout(@IntRange(from = 0) int count) {
        // Glide reads the value as a timeout in milliseconds for remote fetches, and 0 is allowed
        // by the annotation.
        return new AppRequestOptions().timeout(count);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // The strategy chooses whether source data, transformed results, both or neither are
        // stored on disk.
        return new AppRequestOptions().diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withDownsample(@NonNull DownsampleStrategy downsampleStrategy) {
        // The downsample strategy decides how the decoded bitmap is scaled against the requested
        // size before any transformation runs.
        return new AppRequestOptions().downsample(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat value) {
        // The format and the quality set by withQuality apply when Glide writes a transformed
        // bitmap to its disk cache.
        return new AppRequestOptions().encodeFormat(value);
    }

    /**
     * @param value 取值范围：0~100
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withQuality(@IntRange(from = 0, to = 100) int value) {
        // The quality follows Bitmap.compress: higher values keep more detail, and lossless PNG
        // ignores the value.
        return new AppRequestOptions().encodeQuality(value);
    }
    /**
     * @param id ID of Drawable in R.drawable.*
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withErrorRes(@DrawableRes int id) {
        // The error image is shown when the load fails. In the base class, setting it by resource
        // id clears any error drawable set earlier, and setting a drawable clears the id, so only
        // the last one set applies.
        return new AppRequestOptions().error(id);
    }
    /**
     * @param drawable instance of Drawable
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withErrorDrawable(@Nullable Drawable drawable) {
        // The annotation accepts a null drawable.
        return new AppRequestOptions().error(drawable);
    }

    /**
     * Same lazy pattern as circleCropTransform, with fitCenter() as the step before autoClone(). noAnimation, noTransformation,
     * centerCropTransform and centerInsideTransform differ only in that step (dontAnimate, dontTransform,
     * centerCrop and centerInside respectively).
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions fitCenterTransform() {
        if (FIT_CENTER_OPTIONS == null) {
            FIT_CENTER_OPTIONS = new AppRequestOptions().fitCenter().autoClone();
        }
        return FIT_CENTER_OPTIONS;
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions withDecodeFormat(@NonNull com.bumptech.glide.load.DecodeFormat format) {
        // DecodeFormat sets the bitmap configuration Glide prefers when decoding, such as one with
        // alpha or a smaller one without.
        return new AppRequestOptions().format(format);
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions withTimeMillis(@IntRange(from = 0) long millis) {
        // The value goes unchanged to frame(), which picks the frame at that time offset when the
        // source is a video.
        return new AppRequestOptions().frame(millis);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions noAnimation() {
        if (NO_ANIMATION_OPTIONS == null) {
            NO_ANIMATION_OPTIONS = new AppRequestOptions().dontAnimate().autoClone();
        }
        return NO_ANIMATION_OPTIONS;
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions noTransformation() {
        if (NO_TRANSFORMATION_OPTIONS == null) {
            // dontTransform() removes the transformations set earlier and also the default ones
            // Glide would derive from an ImageView's scale type.
            NO_TRANSFORMATION_OPTIONS = new AppRequestOptions().dontTransform().autoClone();
        }
        return NO_TRANSFORMATION_OPTIONS;
    }
    @CheckResult
    @NonNull
    public static <T> AppRequestOptions withOption(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        // The generic parameter ties the value to the option's type, so a mismatched value does
        // not compile. This is the route for options that have no dedicated method.
        return new AppRequestOptions().set(option, value);
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions withOverrideSide(int targetWidthAndHeight) {
        // override(size) sets the width and the height to the same value: 200 requests a 200x200
        // load whatever the target view measures.
        return new AppRequestOptions().override(targetWidthAndHeight);
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions withOverrideDimensions(int targetWidth, int targetHeight) {
        // Use this when the sides differ, for example 300 by 150.
        return new AppRequestOptions().override(targetWidth, targetHeight);
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions withPlaceholderRes(@DrawableRes int resourceId) {
        // The placeholder is shown while loading. As with the error image, setting it by id clears
        // a drawable set earlier, and setting a drawable clears the id.
        return new AppRequestOptions().placeholder(resourceId);
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions withPlaceholder(@Nullable Drawable drawable) {
        return new AppRequestOptions().placeholder(drawable);
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions withTransformation(@NonNull Transformation<Bitmap> transformation) {
        // This single bitmap transformation replaces any set earlier. Several transformations
        // applied in sequence go through the varargs transform overload.
        return new AppRequestOptions().transform(transformation);
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions withPriority(@NonNull com.bumptech.glide.Priority priority) {
        // Priority orders this request among pending ones and does not cancel the others.
        return new AppRequestOptions().priority(priority);
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions centerCropTransform() {
        if (CENTER_CROP_OPTIONS == null) {
            CENTER_CROP_OPTIONS = new AppRequestOptions().centerCrop().autoClone();
        }
        return CENTER_CROP_OPTIONS;
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions centerInsideTransform() {
        if (CENTER_INSIDE_OPTIONS == null) {
            CENTER_INSIDE_OPTIONS = new AppRequestOptions().centerInside().autoClone();
        }
        return CENTER_INSIDE_OPTIONS;
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withSignature(@NonNull com.bumptech.glide.load.Key signature) {
        // The signature becomes part of the cache key, so changing it, for example to a new
        // version number, makes Glide load again instead of reusing the cached result.
        return new AppRequestOptions().signature(signature);
    }

    @Override
    @CheckResult
    public AppRequestOptions clone() { return (AppRequestOptions) super.clone(); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float alpha) { return (AppRequestOptions) super.sizeMultiplier(alpha); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions skipMemoryCache(boolean condition) { return (AppRequestOptions) super.skipMemoryCache(condition); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions decode(@NonNull Class<?> value) { return (AppRequestOptions) super.decode(value); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions theme(@Nullable Resources.Theme theme) { return (AppRequestOptions) super.theme(theme); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions disallowHardwareConfig() { return (AppRequestOptions) super.disallowHardwareConfig(); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions timeout(@IntRange(from = 0) int value) { return (AppRequestOptions) super.timeout(value); }


    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) { return (AppRequestOptions) super.diskCacheStrategy(strategy); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) { return (AppRequestOptions) super.transform(transformation); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions dontAnimate() { return (AppRequestOptions) super.dontAnimate(); }

    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) { return (AppRequestOptions) super.transform(resourceClass, transformation); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions dontTransform() { return (AppRequestOptions) super.dontTransform(); }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final AppRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) { return (AppRequestOptions) super.transform(transformations); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions downsample(@NonNull DownsampleStrategy option) { return (AppRequestOptions) super.downsample(option); }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final AppRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) { return (AppRequestOptions) super.transforms(transformations); }


    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions useAnimationPool(boolean flag) { return (AppRequestOptions) super.useAnimationPool(flag); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) { return (AppRequestOptions) super.encodeFormat(format); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) { return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) { return (AppRequestOptions) super.encodeQuality(quality); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions error(@DrawableRes int resourceId) { return (AppRequestOptions) super.error(resourceId); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions error(@Nullable Drawable drawable) { return (AppRequestOptions) super.error(drawable); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions fallback(@DrawableRes int resourceId) { return (AppRequestOptions) super.fallback(resourceId); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions fallback(@Nullable Drawable drawable) { return (AppRequestOptions) super.fallback(drawable); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions fitCenter() { return (AppRequestOptions) super.fitCenter(); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions format(@NonNull com.bumptech.glide.load.DecodeFormat format) { return (AppRequestOptions) super.format(format); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions frame(@IntRange(from = 0) long value) { return (AppRequestOptions) super.frame(value); }

    @Override
    @NonNull
    public AppRequestOptions lock() { return (AppRequestOptions) super.lock(); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions onlyRetrieveFromCache(boolean clone) { return (AppRequestOptions) super.onlyRetrieveFromCache(clone); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions optionalCenterCrop() { return (AppRequestOptions) super.optionalCenterCrop(); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions optionalCenterInside() { return (AppRequestOptions) super.optionalCenterInside(); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions optionalCircleCrop() { return (AppRequestOptions) super.optionalCircleCrop(); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions optionalFitCenter() { return (AppRequestOptions) super.optionalFitCenter(); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) { return (AppRequestOptions) super.optionalTransform(transformation); }

    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) { return (AppRequestOptions) super.optionalTransform(resourceClass, transformation); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions override(int size) { return (AppRequestOptions) super.override(size); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions override(int width, int height) { return (AppRequestOptions) super.override(width, height); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions placeholder(@DrawableRes int resourceId) { return (AppRequestOptions) super.placeholder(resourceId); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions placeholder(@Nullable Drawable drawable) { return (AppRequestOptions) super.placeholder(drawable); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> o) { return (AppRequestOptions) super.apply(o); }
    @Override
    @NonNull
    public AppRequestOptions autoClone() { return (AppRequestOptions) super.autoClone(); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions priority(@NonNull com.bumptech.glide.Priority priority) { return (AppRequestOptions) super.priority(priority); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions centerCrop() { return (AppRequestOptions) super.centerCrop(); }
    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestOptions set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) { return (AppRequestOptions) super.set(option, value); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions centerInside() { return (AppRequestOptions) super.centerInside(); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions signature(@NonNull com.bumptech.glide.load.Key key) { return (AppRequestOptions) super.signature(key); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions circleCrop() { return (AppRequestOptions) super.circleCrop(); }
}
