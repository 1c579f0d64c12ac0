package com.chartboost.heliumsdk.impl;

/** A source of one int value (FixedIntValue), such as the sampling bucket of the event tracker. */
interface IntValueSource {
    int getValue();

    void clear();
}
