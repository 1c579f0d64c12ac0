package com.chartboost.heliumsdk.impl;

/** When a failed athena config fetch may be tried again. */
public final class RetryChecks {
    static final int MAX_RETRIES = 3;

    private RetryChecks() {
    }

    public static boolean shouldRetry(int retryCount) {
        return retryCount < MAX_RETRIES;
    }
}
