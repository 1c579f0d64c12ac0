/*
 * Lists view states; lowerName lowercases in a fixed locale, so EXPANDED gives expanded.
 */
package com.chartboost.heliumsdk.impl;

import java.util.Locale;

public enum ViewState {
    LOADING,
    DEFAULT,
    RESIZED,
    EXPANDED,
    HIDDEN;

    public String lowerName() {
        return toString().toLowerCase(Locale.US);
    }
}
