/*
 * Lets an fi.Consumer be used where an IntConsumer is expected: accept forwards each int to the
 * wrapped consumer as a boxed Integer, and andThen chains through IntConsumers.
 */
package com.chartboost.heliumsdk.impl;

import com.smaato.sdk.core.util.IntConsumer;

public final class ConsumerIntAdapter implements IntConsumer {
    public final com.smaato.sdk.core.util.fi.Consumer consumer;

    public ConsumerIntAdapter(final com.smaato.sdk.core.util.fi.Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(final int value) {
        consumer.accept(value);
    }

    @Override
    public IntConsumer andThen(IntConsumer after) {
        return IntConsumers.andThen(this, after);
    }
}
