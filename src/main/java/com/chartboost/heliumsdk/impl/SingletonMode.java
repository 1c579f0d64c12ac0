/*
 * Single shared Dimension2 whose pixel size is worked out by PriorityUtils each time it is asked
 * for.
 */
package com.chartboost.heliumsdk.impl;

public final class SingletonMode implements Dimension2 {
    public static final SingletonMode instance = new SingletonMode();

    private SingletonMode() {
    }

    @Override
    public int getPixelSize() {
        return PriorityUtils.pixelSizeOf(this);
    }
}
