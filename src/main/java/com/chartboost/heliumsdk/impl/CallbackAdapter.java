package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

/** Hands the caller's {@link CallbackMarker} to Metrica's DataSender as its context. */
public final class CallbackAdapter {
    @NonNull
    private final CallbackMarker callback;

    public CallbackAdapter(@NonNull CallbackMarker callback) {
        this.callback = callback;
    }
}
