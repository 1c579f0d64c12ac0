package com.chartboost.heliumsdk.impl;

import org.jetbrains.annotations.NotNull;

/**
 * Takes a stack frame: the frame of the code that calls {@link #createFrame}.
 */
final class StackTraceProbe {
    @NotNull
    StackTraceElement createFrame() {
        return new Throwable().getStackTrace()[1];
    }
}
