/*
 * Supplies no default: getDefault always returns null.
 */
package com.chartboost.heliumsdk.impl;

import org.jetbrains.annotations.Nullable;

public final class DefaultProvider {
    @Nullable
    public static final DefaultValue getDefault() {
        return null;
    }
}
