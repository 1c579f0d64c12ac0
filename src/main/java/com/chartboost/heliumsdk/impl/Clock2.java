/*
 * Supplies the current time in milliseconds behind an interface, so the time source can be
 * swapped.
 */
package com.chartboost.heliumsdk.impl;

public interface Clock2 {
    long currentTimeMillis();
}
