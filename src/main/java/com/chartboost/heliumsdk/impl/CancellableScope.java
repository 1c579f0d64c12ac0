/*
 * Extends a coroutine Job with its cancellation exception; the ERROR deprecation level makes
 * Kotlin code using it fail to compile.
 */
package com.chartboost.heliumsdk.impl;

import kotlinx.coroutines.Job;
import java.util.concurrent.CancellationException;

import kotlin.DeprecationLevel;

import org.jetbrains.annotations.NotNull;

@kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "This is internal API and may be removed in the future releases")
public interface CancellableScope extends Job {
    @NotNull
    CancellationException getCancellationException();
}
