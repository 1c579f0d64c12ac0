/*
 * Immutable holder exposing one ActivityTracker as a public final field for Kotlin callers.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

final class ModelHolder {
    @JvmField
    @NotNull
    public final ActivityTracker model;

    public ModelHolder(@NotNull ActivityTracker model) {
        this.model = model;
    }
}
