/*
 * An IntValueSource that always returns its constructor value; clear does nothing.
 */
package com.chartboost.heliumsdk.impl;

final class FixedIntValue implements IntValueSource {
    private final int value;

    public FixedIntValue( int value ) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    @Override
    public void clear() {
    }
}
