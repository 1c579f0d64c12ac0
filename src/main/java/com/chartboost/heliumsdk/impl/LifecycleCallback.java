/*
 * Two no-argument callbacks, onStarted and onFinished, for a start/finish sequence.
 */
package com.chartboost.heliumsdk.impl;

public interface LifecycleCallback {

    void onStarted();

    void onFinished();
}
