package com.chartboost.heliumsdk.impl;

import org.jetbrains.annotations.NotNull;

public final class DefaultTextStyles {
    @NotNull
    private static final CleanupDispatcher primaryStyle;
    @NotNull
    private static final CleanupDispatcher secondaryStyle;
    @NotNull
    private static final CleanupDispatcher tertiaryStyle;
    @NotNull
    public static final DefaultTextStyles INSTANCE = new DefaultTextStyles();

    public static @NotNull CleanupDispatcher getPrimaryStyle() {
        return DefaultTextStyles.primaryStyle;
    }

    public static @NotNull CleanupDispatcher getTertiaryStyle() {
        return DefaultTextStyles.tertiaryStyle;
    }

    /**
     * Unlike the style getters, this reads the source field on every call instead of a copy cached
     * at class load.
     */
    public static @NotNull TextMetrics getTextMetrics() {
        return TextMetricsSource.METRICS;
    }

    public static @NotNull CleanupDispatcher getSecondaryStyle() {
        return DefaultTextStyles.secondaryStyle;
    }

    static {
        // The styles are copied once, during class initialization, so later reassignment of the
        // source fields is not seen by the getters.
        primaryStyle = PrimaryStyleSource.STYLE;
        secondaryStyle = SecondaryStyleSource.STYLE;
        tertiaryStyle = TertiaryStyleSource.STYLE;
    }

    private DefaultTextStyles() {
    }
}
