/*
 * Extends LifecycleListener and nests a callback that receives one boolean result.
 */
package com.chartboost.heliumsdk.impl;

public interface BooleanSource extends LifecycleListener {
    interface ResultCallback {
        void onResult(boolean b);
    }
}
