/*
 * Callback interface for reporting exceptions, with two shared handler instances as constants.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

public interface ErrorHandler2 {
    public static final ErrorHandler2 FALLBACK = LoggingErrorReporter.INSTANCE;
    public static final ErrorHandler2 DEFAULT = DefaultErrorHandler.INSTANCE;

    void onError(@NonNull Exception exc);

    /**
     * The message is dropped by default; an implementation must override this method to use it.
     */
    default void onErrorWithMessage(@NonNull Exception exc, @NonNull String str) {
        onError(exc);
    }
}
