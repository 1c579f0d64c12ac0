/*
 * Exposes kotlinx coroutine dispatchers under style-like names: primary is Dispatchers.Default,
 * secondary is Unconfined and tertiary is IO, while getTextMetrics returns Main. The first three
 * are read once in the static initializer and cached in final fields. INSTANCE exists, but every
 * getter is static and the constructor is private.
 */
package com.chartboost.heliumsdk.impl;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import org.jetbrains.annotations.NotNull;

public final class DefaultTextStyles {
    @NotNull
    private static final CoroutineDispatcher primaryStyle;
    @NotNull
    private static final CoroutineDispatcher secondaryStyle;
    @NotNull
    private static final CoroutineDispatcher tertiaryStyle;
    @NotNull
    public static final DefaultTextStyles INSTANCE = new DefaultTextStyles();

    public static @NotNull CoroutineDispatcher getPrimaryStyle() {
        return DefaultTextStyles.primaryStyle;
    }

    public static @NotNull CoroutineDispatcher getTertiaryStyle() {
        return DefaultTextStyles.tertiaryStyle;
    }

    /**
     * Unlike the other getters, this reads Dispatchers.getMain() on every call instead of a cached
     * field.
     */
    public static @NotNull MainCoroutineDispatcher getTextMetrics() {
        return Dispatchers.getMain();
    }

    public static @NotNull CoroutineDispatcher getSecondaryStyle() {
        return DefaultTextStyles.secondaryStyle;
    }

    static {
        primaryStyle = Dispatchers.getDefault();
        secondaryStyle = Dispatchers.getUnconfined();
        tertiaryStyle = Dispatchers.getIO();
    }

    private DefaultTextStyles() {
    }
}
