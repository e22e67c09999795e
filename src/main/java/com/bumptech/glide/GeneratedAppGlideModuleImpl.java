/*
 * Connects Glide to AppGlideConfig. One AppGlideConfig is created in the constructor, and every
 * Glide hook forwards to it: applying options, registering components and the manifest-parsing
 * switch. No manifest module is excluded. Request managers come from
 * GeneratedRequestManagerFactory, so Glide builds AppRequestManager instances.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garvetia.bqr.http.AppGlideConfig;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would generate for {@link AppGlideConfig}. Glide looks this
 * class up by name (reflection, constructor taking a Context) when it is first used.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final AppGlideConfig appGlideModule;

    /**
     * The context argument is not used; AppGlideConfig is built with no arguments.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new AppGlideConfig();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no manifest module is excluded, so with manifest parsing on, every
        // module found there stays.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // Each call returns a new factory; the factory holds no state.
        return new GeneratedRequestManagerFactory();
    }
}
