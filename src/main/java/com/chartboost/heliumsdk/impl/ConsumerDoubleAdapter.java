/*
 * Adapts a generic Consumer to the DoubleConsumer interface by passing each double on to it, and
 * leaves chaining to DoubleConsumerSupport.
 */
package com.chartboost.heliumsdk.impl;

import com.smaato.sdk.core.util.DoubleConsumer;
import com.smaato.sdk.core.util.fi.Consumer;

public final class ConsumerDoubleAdapter implements DoubleConsumer {

    public final Consumer consumer;

    public ConsumerDoubleAdapter(final Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(final double value) {
        // The primitive double is autoboxed to a Double before it reaches the raw Consumer.
        consumer.accept(value);
    }

    @Override
    public DoubleConsumer andThen(DoubleConsumer next) {
        return DoubleConsumerSupport.andThen(this, next);
    }
}
