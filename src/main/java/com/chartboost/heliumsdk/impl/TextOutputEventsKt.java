/*
 * Deprecated static hook whose body is empty; the text output and list passed in are never
 * touched.
 */
package com.chartboost.heliumsdk.impl;

import com.google.android.exoplayer2.text.TextOutput;

import java.util.List;

public final class TextOutputEventsKt {
    @Deprecated
    public static void updateOutput(TextOutput textOutput, List list) {
    }
}
