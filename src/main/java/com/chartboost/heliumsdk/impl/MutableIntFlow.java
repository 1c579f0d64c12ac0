package com.chartboost.heliumsdk.impl;

import org.jetbrains.annotations.NotNull;

final class MutableIntFlow extends AbstractStateFlow<Integer> implements ReadableValue<Integer> {
    public MutableIntFlow(int initialValue) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        tryEmit(initialValue);
    }

    @Override
    @NotNull
    public Integer getValue() {
        Integer valueOf;
        synchronized (this) {
            valueOf = Integer.valueOf(((Number) getCurrentValue()).intValue());
        }
        return valueOf;
    }

    public final boolean tryAdd(int delta) {
        boolean tryEmit;
        synchronized (this) {
            tryEmit = tryEmit(((Number) getCurrentValue()).intValue() + delta);
        }
        return tryEmit;
    }
}
