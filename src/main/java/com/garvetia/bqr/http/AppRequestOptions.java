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

import com.bumptech.glide.load.n;
import com.bumptech.glide.load.p.j_2;
import com.bumptech.glide.load.r.d.p;

/**
 *   Glide图片加载配置相关参数
 */
public final class AppRequestOptions extends com.bumptech.glide.r.h_2 implements Cloneable {
    // 懒加载并缓存的共享配置实例
    private static AppRequestOptions SHARED_OPTIONS_B;
    /**
     * These fields, together with SHARED_OPTIONS_B above, stay null until their sharedOptions
     * method first runs, and this class never resets them afterwards.
     */
    private static AppRequestOptions SHARED_OPTIONS_C;
    private static AppRequestOptions SHARED_OPTIONS_D;
    private static AppRequestOptions SHARED_OPTIONS_E;
    private static AppRequestOptions SHARED_OPTIONS_F;
    private static AppRequestOptions SHARED_OPTIONS_G;

    /**
     * Built on the first call, then the same object is returned to every later caller. The null
     * check is not synchronized, so concurrent first calls may each build one, and the last write
     * is the one kept.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions sharedOptionsE() {
        if (SHARED_OPTIONS_E == null) {
            SHARED_OPTIONS_E = new AppRequestOptions().m().b();
        }
        return SHARED_OPTIONS_E;
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withAlpha(@FloatRange(from = 0, to = 1) float value) {
        return new AppRequestOptions().F0(value);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withFlag(boolean flag) {
        return new AppRequestOptions().G0(flag);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withResourceClass(@NonNull Class<?> clazz) {
        return new AppRequestOptions().o(clazz);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withCount(@IntRange(from = 0) int count) {
        return new AppRequestOptions().I0(count);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withDiskCacheStrategy(@NonNull j_2 diskCacheStrategy) {
        return new AppRequestOptions().r(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withDownsample(@NonNull p downsampleStrategy) {
        return new AppRequestOptions().u(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat value) {
        return new AppRequestOptions().v(value);
    }

    /**
     * @param value 取值范围：0~100
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withQuality(@IntRange(from = 0, to = 100) int value) {
        return new AppRequestOptions().w(value);
    }
    /**
     * @param id ID of Drawable in R.drawable.*
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withPlaceholderRes(@DrawableRes int id) {
        return new AppRequestOptions().x(id);
    }
    /**
     * @param drawable instance of Drawable
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions withPlaceholder(@Nullable Drawable drawable) {
        return new AppRequestOptions().y(drawable);
    }

    /**
     * Same lazy pattern as sharedOptionsE, with B() as the step before b(). sharedOptionsG, F, D
     * and C differ only in that step (s, t, i and j respectively).
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions sharedOptionsB() {
        if (SHARED_OPTIONS_B == null) {
            SHARED_OPTIONS_B = new AppRequestOptions().B().b();
        }
        return SHARED_OPTIONS_B;
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions withDecodeFormat(@NonNull com.bumptech.glide.load.b format) {
        return new AppRequestOptions().C(format);
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions withTimeMillis(@IntRange(from = 0) long millis) {
        return new AppRequestOptions().D(millis);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions sharedOptionsG() {
        if (SHARED_OPTIONS_G == null) {
            SHARED_OPTIONS_G = new AppRequestOptions().s().b();
        }
        return SHARED_OPTIONS_G;
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions sharedOptionsF() {
        if (SHARED_OPTIONS_F == null) {
            SHARED_OPTIONS_F = new AppRequestOptions().t().b();
        }
        return SHARED_OPTIONS_F;
    }
    @CheckResult
    @NonNull
    public static <T> AppRequestOptions withOption(@NonNull com.bumptech.glide.load.i_2<T> option, @NonNull T value) {
        return new AppRequestOptions().D0(option, value);
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions withOverrideSide(int targetWidthAndHeight) {
        return new AppRequestOptions().u0(targetWidthAndHeight);
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions withOverrideDimensions(int targetWidth, int targetHeight) {
        return new AppRequestOptions().v0(targetWidth, targetHeight);
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions withErrorRes(@DrawableRes int resourceId) {
        return new AppRequestOptions().w0(resourceId);
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions withErrorDrawable(@Nullable Drawable errorDrawable) {
        return new AppRequestOptions().x0(errorDrawable);
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions withTransformation(@NonNull n<Bitmap> transformation) {
        return new AppRequestOptions().J0(transformation);
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions withPriority(@NonNull com.bumptech.glide.i_2 priority) {
        return new AppRequestOptions().y0(priority);
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions sharedOptionsD() {
        if (SHARED_OPTIONS_D == null) {
            SHARED_OPTIONS_D = new AppRequestOptions().i().b();
        }
        return SHARED_OPTIONS_D;
    }
    @CheckResult
    @NonNull
    public static AppRequestOptions sharedOptionsC() {
        if (SHARED_OPTIONS_C == null) {
            SHARED_OPTIONS_C = new AppRequestOptions().j().b();
        }
        return SHARED_OPTIONS_C;
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withSignature(@NonNull com.bumptech.glide.load.g_2 signature) {
        return new AppRequestOptions().E0(signature);
    }

    /**
     * Every override below only calls the parent and casts the result, so chained calls keep the
     * AppRequestOptions type. The cast holds only while the parent returns an AppRequestOptions;
     * any other class throws ClassCastException.
     */
    @Override
    @CheckResult
    public AppRequestOptions clone() { return (AppRequestOptions) super.clone(); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions F0(@FloatRange(from = 0, to = 1) float alpha) { return (AppRequestOptions) super.F0(alpha); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions G0(boolean condition) { return (AppRequestOptions) super.G0(condition); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions o(@NonNull Class<?> value) { return (AppRequestOptions) super.o(value); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions H0(@Nullable Resources.Theme theme) { return (AppRequestOptions) super.H0(theme); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions p() { return (AppRequestOptions) super.p(); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions I0(@IntRange(from = 0) int value) { return (AppRequestOptions) super.I0(value); }


    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions r(@NonNull j_2 strategy) { return (AppRequestOptions) super.r(strategy); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions J0(@NonNull n<Bitmap> transformation) { return (AppRequestOptions) super.J0(transformation); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions s() { return (AppRequestOptions) super.s(); }

    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestOptions M0(@NonNull Class<Y> resourceClass, @NonNull n<Y> transformation) { return (AppRequestOptions) super.M0(resourceClass, transformation); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions t() { return (AppRequestOptions) super.t(); }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final AppRequestOptions O0(@NonNull n<Bitmap>... transformations) { return (AppRequestOptions) super.O0(transformations); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions u(@NonNull p option) { return (AppRequestOptions) super.u(option); }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final AppRequestOptions P0(@NonNull n<Bitmap>... transformations) { return (AppRequestOptions) super.P0(transformations); }


    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions Q0(boolean flag) { return (AppRequestOptions) super.Q0(flag); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions v(@NonNull Bitmap.CompressFormat format) { return (AppRequestOptions) super.v(format); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions R0(boolean flag) { return (AppRequestOptions) super.R0(flag); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions w(@IntRange(from = 0, to = 100) int quality) { return (AppRequestOptions) super.w(quality); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions x(@DrawableRes int resourceId) { return (AppRequestOptions) super.x(resourceId); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions y(@Nullable Drawable drawable) { return (AppRequestOptions) super.y(drawable); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions z(@DrawableRes int resourceId) { return (AppRequestOptions) super.z(resourceId); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions A(@Nullable Drawable drawable) { return (AppRequestOptions) super.A(drawable); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions B() { return (AppRequestOptions) super.B(); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions C(@NonNull com.bumptech.glide.load.b format) { return (AppRequestOptions) super.C(format); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions D(@IntRange(from = 0) long value) { return (AppRequestOptions) super.D(value); }

    @Override
    @NonNull
    public AppRequestOptions k0() { return (AppRequestOptions) super.k0(); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions l0(boolean clone) { return (AppRequestOptions) super.l0(clone); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions m0() { return (AppRequestOptions) super.m0(); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions n0() { return (AppRequestOptions) super.n0(); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions o0() { return (AppRequestOptions) super.o0(); }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions p0() { return (AppRequestOptions) super.p0(); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions r0(@NonNull n<Bitmap> transformation) { return (AppRequestOptions) super.r0(transformation); }

    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestOptions t0(@NonNull Class<Y> resourceClass, @NonNull n<Y> transformation) { return (AppRequestOptions) super.t0(resourceClass, transformation); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions u0(int size) { return (AppRequestOptions) super.u0(size); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions v0(int width, int height) { return (AppRequestOptions) super.v0(width, height); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions w0(@DrawableRes int resourceId) { return (AppRequestOptions) super.w0(resourceId); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions x0(@Nullable Drawable drawable) { return (AppRequestOptions) super.x0(drawable); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions a(@NonNull com.bumptech.glide.r.a<?> o) { return (AppRequestOptions) super.a(o); }
    @Override
    @NonNull
    public AppRequestOptions b() { return (AppRequestOptions) super.b(); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions y0(@NonNull com.bumptech.glide.i_2 priority) { return (AppRequestOptions) super.y0(priority); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions i() { return (AppRequestOptions) super.i(); }
    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestOptions D0(@NonNull com.bumptech.glide.load.i_2<Y> option, @NonNull Y value) { return (AppRequestOptions) super.D0(option, value); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions j() { return (AppRequestOptions) super.j(); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions E0(@NonNull com.bumptech.glide.load.g_2 key) { return (AppRequestOptions) super.E0(key); }
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions m() { return (AppRequestOptions) super.m(); }
}
