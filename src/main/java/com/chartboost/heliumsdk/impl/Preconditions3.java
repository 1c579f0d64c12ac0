package com.chartboost.heliumsdk.impl;

import java.util.Objects;

/**
 * Static methods to be called at the start of methods to verify arguments and state.
 */
public final class Preconditions3 {

    /**
     * Ensures the truth of an expression
     */
    public static void checkState(boolean expression, String errorMessageTemplate) {
        if (!expression) {
            throw new IllegalStateException(errorMessageTemplate);
        }
    }

    /**
     * Checks that the argument is true
     */
    public static void checkArgument(boolean expression, String errorMessageTemplate) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessageTemplate);
        }
    }

    /**
     * Ensures that the object reference not be null
     */
    public static <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }

    /**
     * Ensures that an object reference is not null.
     */
    public static <T> T checkNotNullWithMessage(final T reference, String errorMessageTemplate) {
        return Objects.requireNonNull(reference, errorMessageTemplate);
    }
}
