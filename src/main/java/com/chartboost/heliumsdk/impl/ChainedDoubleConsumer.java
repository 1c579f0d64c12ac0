/*
 * DoubleConsumer that holds two consumers and hands both its accept value and its andThen chaining
 * to DoubleConsumerSupport, so the same double reaches first and second.
 */
package com.chartboost.heliumsdk.impl;

import com.smaato.sdk.core.util.DoubleConsumer;

public final class ChainedDoubleConsumer implements DoubleConsumer {
    public final DoubleConsumer first;
    public final DoubleConsumer second;

    public ChainedDoubleConsumer(DoubleConsumer first, DoubleConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(final double d) {
        DoubleConsumerSupport.acceptBoth(first, second, d);
    }

    @Override
    public DoubleConsumer andThen(DoubleConsumer after) {
        return DoubleConsumerSupport.andThen(this, after);
    }
}
