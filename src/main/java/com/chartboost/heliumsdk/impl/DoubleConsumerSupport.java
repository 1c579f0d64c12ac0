package com.chartboost.heliumsdk.impl;

import com.smaato.sdk.core.util.DoubleConsumer;
import com.smaato.sdk.core.util.Objects;

/** The double twin of {@link IntConsumers}: DoubleConsumer's andThen for its implementing classes. */
public final class DoubleConsumerSupport {

    public static void acceptBoth(DoubleConsumer first, DoubleConsumer second, final double value) {
        first.accept(value);
        second.accept(value);
    }

    public static DoubleConsumer andThen(DoubleConsumer first, DoubleConsumer after) {
        Objects.requireNonNull(after);
        return new ChainedDoubleConsumer(first, after);
    }

}
