package com.chartboost.heliumsdk.impl;

import com.smaato.sdk.core.util.IntConsumer;

public final class CompositeIntConsumer implements IntConsumer {
    public final IntConsumer first;
    public final IntConsumer second;

    /**
     * @param first  The first IntConsumer to be called
     * @param second The second IntConsumer to be called
     */
    public CompositeIntConsumer(IntConsumer first, IntConsumer second) {
        this.first = first;
        this.second = second;
    }

    /**
     * @see IntConsumer#accept(int)
     */
    @Override
    public final void accept(int value) {
        IntConsumers.acceptBoth(first, second, value);
    }

    /**
     * @see IntConsumer#andThen(IntConsumer)
     */
    @Override
    public IntConsumer andThen(IntConsumer after) {
        return IntConsumers.andThen(this, after);
    }
}
