package com.chartboost.heliumsdk.impl;

/**A collection of assertion methods. */
public class Assertions {

    /**
     * Throws {@link AssertionError} if the {@code expression} is false.
     *
     * @param expression The expression to inspect.
     * @param errorMessage The message to be used as the error for the {@link AssertionError}.
     */
    public static void assertTrue(boolean expression, String errorMessage) {
        if (!expression) { throw new AssertionError(errorMessage); }
    }
}
