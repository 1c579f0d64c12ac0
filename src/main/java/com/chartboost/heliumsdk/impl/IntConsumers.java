/*
 * Static helpers that feed one int to two IntConsumers in turn, or chain two of them into one
 * composite consumer.
 */
package com.chartboost.heliumsdk.impl;

import com.smaato.sdk.core.util.IntConsumer;
import com.smaato.sdk.core.util.Objects;

public final class IntConsumers {

    /**
     * first runs before second; if first throws, second never receives the value.
     */
    public static void acceptBoth(IntConsumer first, IntConsumer second, final int value) {
        first.accept(value);
        second.accept(value);
    }

    public static IntConsumer andThen(IntConsumer first, IntConsumer after) {
        // Only after is null-checked here; first is passed on unchecked.
        Objects.requireNonNull(after);
        return new CompositeIntConsumer(first, after);
    }

}
