/*
 * Holds three shared Symbol constants, labelled NULL, UNINITIALIZED and DONE. JvmField exposes
 * each one as a plain static field.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class SentinelValues {
    @JvmField
    @NotNull
    public static final Symbol nullSentinel = new Symbol("NULL");
    @JvmField
    @NotNull
    public static final Symbol uninitializedSentinel = new Symbol("UNINITIALIZED");
    @JvmField
    @NotNull
    public static final Symbol doneSentinel = new Symbol("DONE");
}
