package com.chartboost.heliumsdk.impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * Adapter class wrapper for a callback receiving errors only.
 */
public abstract class ThrowableCallback implements Function1<Throwable, Unit> {
    public abstract void onFailure(@Nullable Throwable throwable);
}
