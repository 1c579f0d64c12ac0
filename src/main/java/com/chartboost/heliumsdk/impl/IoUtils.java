package com.chartboost.heliumsdk.impl;

import java.io.Closeable;

/**
 * Utility methods for working with {@link java.io}-related classes.
 */
public class IoUtils {
    /**
     * Closes 'closeable', logging any failure. Does nothing
     * if 'closeable' is null.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                // Any Throwable from close, errors included, is logged and swallowed, so this
                // never throws.
                Logger2.debug("error", e.getMessage());
            }
        }
    }
}
