/*
 * Owner kinds, each paired with a fixed string from getValue, such as "app" for APP.
 */
package com.chartboost.heliumsdk.impl;

import org.jetbrains.annotations.NotNull;

public enum OwnerType {

    UNKNOWN(""),
    APP("app"),
    DEVELOPER("developer");

    @NotNull
    private final String value;

    OwnerType(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
