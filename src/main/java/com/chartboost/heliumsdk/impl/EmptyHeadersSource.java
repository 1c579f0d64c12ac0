/*
 * Returns the shared immutable empty map from Collections.emptyMap for any DataSource, never
 * reading the argument.
 */
package com.chartboost.heliumsdk.impl;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.Map;

public final class EmptyHeadersSource {
    public static Map emptyHeaders(DataSource dataSource) {
        return Collections.emptyMap();
    }
}
