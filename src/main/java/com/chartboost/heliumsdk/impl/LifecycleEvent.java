/*
 * Names lifecycle, focus and key events as plain enum constants.
 */
package com.chartboost.heliumsdk.impl;

public enum LifecycleEvent {
    ON_START,
    ON_CREATE,
    ON_RESUME,
    ON_DESTROY,
    ON_PAUSE,
    KEY_DOWN,
    ON_RESTORE,
    ON_STOP,
    ON_FOCUS_GAINED,
    ON_FOCUS_LOST
}
