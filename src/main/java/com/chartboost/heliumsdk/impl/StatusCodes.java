package com.chartboost.heliumsdk.impl;

/** The queue codes of stored events: 0 (normal), 2 (delayed) and 3 (urgent). */
final class StatusCodes {
    private StatusCodes() {
    }

    /** A code read back from the store: one that names no queue counts as 0. */
    static int normalize(int code) {
        return code == 2 || code == 3 ? code : 0;
    }
}
