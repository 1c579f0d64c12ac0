package com.chartboost.heliumsdk.impl;

import java.util.UUID;

/** Util class to generate UUID strings. */
public class UuidUtil {

    /**
     * Generate a UUID string.
     *
     * @return Generated UUID.
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }
}
