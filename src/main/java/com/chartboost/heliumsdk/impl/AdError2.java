/*
 * Models an ad failure as an integer code plus a message, both final so an instance never changes
 * after it is built. Named factories pair a caller's message with one of the private codes.
 * fromThrowable turns an exception into an unknown-code error whose message carries the
 * exception's class and text. getCode and getMessage return the public fields, and toString
 * renders them as "(code) message".
 */
package com.chartboost.heliumsdk.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdError2 {

    // ------------------- Static fields
    private static final int UNKNOWN_CODE = 0;
    private static final int NO_INTERNET_CODE = 1;
    private static final int BAD_REQUEST_CODE = 2;
    private static final int SERVER_ERROR_CODE = 3;
    private static final int NO_FILL_CODE = 4;
    private static final int TIMEOUT_CODE = 5;
    private static final int INTERNAL_ERROR_CODE = 6;
    private static final int CANCELLED_CODE = 7;

    // These are the publicly accessible error constants.
    public static final AdError2 NO_INTERNET_CONNECTION = new AdError2(NO_INTERNET_CODE, "No internet connection");

    public final int code;
    public final String message;

    // ------------------- Constructor
    public AdError2(final int code, @NonNull final String message) {
        this.code = code;
        this.message = message;
    }

    public static AdError2 ofBadRequest(@NonNull final String message) {
        return new AdError2(BAD_REQUEST_CODE, message);
    }
    public static AdError2 ofServerError(@NonNull final String message) {
        return new AdError2(SERVER_ERROR_CODE, message);
    }
    public static AdError2 ofInternalError(@NonNull final String message) {
        return new AdError2(INTERNAL_ERROR_CODE, message);
    }
    public static AdError2 ofUnknown(@NonNull final String message) {
        return new AdError2(UNKNOWN_CODE, message);
    }
    public static AdError2 ofTimeout(@NonNull final String message) {
        return new AdError2(TIMEOUT_CODE, message);
    }
    public static AdError2 ofNoFill(@NonNull final String message) {
        return new AdError2(NO_FILL_CODE, message);
    }
    public static AdError2 ofCancelled(@NonNull final String message) {
        return new AdError2(CANCELLED_CODE, message);
    }


    /**
     * A null throwable gives just originalMsg under code 0. Example: "Load failed" with an
     * IOException whose message is "reset" becomes "Load failed - java.io.IOException: reset"; a
     * null or empty exception message drops the ": ..." part.
     */
    public static AdError2 fromThrowable(@NonNull final String originalMsg, @Nullable final Throwable t) {
        if (t == null) {
            return ofUnknown(originalMsg);
        }

        try {
            final StringBuilder errorMessage = new StringBuilder(originalMsg);

            errorMessage.append(" - ").append(t.getClass().getName());

            final String throwableMsg = t.getMessage();
            if (!TextUtils.isEmpty(throwableMsg)) {
                errorMessage.append(": ").append(throwableMsg);
            }

            return ofUnknown(errorMessage.toString());
        } catch (Throwable ignored) {
        }

        // Reached only when building the combined text threw, so the caller's message is kept
        // alone.
        return ofUnknown(originalMsg);
    }

    // ------------------- getCode, getMessage
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @NonNull
    @Override
    public String toString() {
        // Example: a no-fill error with message "empty" prints "(4) empty".
        return String.format("(%s) %s", code, message);
    }
}
