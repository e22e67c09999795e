/*
 * Registers the app's Glide module and turns off manifest module scanning, so Glide's
 * configuration comes only from this annotated class and the classes kept beside it.
 */
package com.garvetia.bqr.http;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's annotation processor is not run; its output
 * (com.bumptech.glide.GeneratedAppGlideModuleImpl and GeneratedRequestManagerFactory, which make
 * Glide hand out {@link AppRequestManager}) is kept in source next to it.
 */
@GlideModule
public final class AppGlideConfig extends AppGlideModule {

    /** No AndroidManifest-declared (Glide 3 style) modules are used. */
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false also spares Glide from reading manifest metadata when it initialises.
        return false;
    }
}
