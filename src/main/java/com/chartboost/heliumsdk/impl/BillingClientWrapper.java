/*
 * Wraps a BillingClient together with a Handler and an initially empty set of pending objects. The
 * one-argument constructor binds the Handler to the main looper, and the two-argument form lets a
 * caller supply its own Handler.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;

import java.util.HashSet;
import java.util.Set;

/**
 * A class wrapper around BillingClient
 */
class BillingClientWrapper {
    private final Set<Object> pending;
    @NonNull
    private final Handler mainHandler;
    @NonNull
    private final BillingClient billingClient;

    BillingClientWrapper(@NonNull BillingClient billingClient) {
        this(billingClient, new Handler(Looper.getMainLooper()));
    }

    BillingClientWrapper(@NonNull BillingClient billingClient, @NonNull Handler mainHandler) {
        this.billingClient = billingClient;
        this.pending = new HashSet<>();
        this.mainHandler = mainHandler;
    }
}
