/*
 * Dagger factory that creates a RenderScript from the injected Context; each get() runs
 * RenderScript.create again, so every call yields a new RenderScript.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;
import android.content.Context;
import android.renderscript.RenderScript;

public final class RenderScriptFactory implements Factory<RenderScript> {
    private final Provider<Context> contextProvider;

    public RenderScriptFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public RenderScript get() {
        return RenderScriptFactory.provideRenderScript(this.contextProvider.get());
    }

    public static RenderScriptFactory create(Provider<Context> provider) {
        return new RenderScriptFactory(provider);
    }

    /**
     * The created instance goes through NullChecks.requireNonNullReturn before it is returned.
     */
    public static RenderScript provideRenderScript(Context context) {
        return NullChecks.requireNonNullReturn(RenderScript.create(context));
    }
}
