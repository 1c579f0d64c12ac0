/*
 * Contract for an object that handles named commands for an MRAID view, supplies content and a
 * layout, and reports whether it supports a named feature.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public interface MraidCommandHandler {
    /**
     * The view may be null; the command name and parameter map may not.
     */
    void handleCommand(@Nullable com.explorestack.iab.mraid.i mraidView, @NonNull String str, @NonNull Map<String, String> map);

    @NonNull
    String getContent();

    @NonNull
    MraidLayout getLayout();

    boolean hasFeature(@NonNull String str);
}
