/*
 * Finds and briefly binds the service that matches the intent from IntentFactory.createIntent,
 * then turns the live connection into a z8 result through BinderConverter. queryService first asks
 * the PackageManager whether the intent resolves, then binds with BIND_AUTO_CREATE and converts.
 * It unbinds in a finally block once the bind has succeeded. Every failure along the way is
 * swallowed and yields null.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.z51;

public final class ServiceConnector {

    @NonNull
    private final z51 binderHelper;
    @NonNull
    private final BinderConverter binderConverter;
    @NonNull
    private final IntentFactory intentFactory;
    @NonNull
    private final Context context;

    public ServiceConnector(@NonNull Context context) {
        // Stores the application context, so this object does not keep a shorter-lived caller
        // context such as an Activity.
        this.context = context.getApplicationContext();
        this.binderHelper = new z51();
        this.binderConverter = new BinderConverter();
        this.intentFactory = new IntentFactory();
    }

    @Nullable
    public final com.yandex.mobile.ads.impl.z8 queryService() {
        intentFactory.getClass();
        Intent intent = IntentFactory.createIntent();

        binderHelper.getClass();
        com.yandex.mobile.ads.impl.z8 utilsBinder = null;
        ResolveInfo resolveInfo = null;
        try {
            // resolveService returns null when no service matches; that, or any thrown error,
            // skips binding and leads to a null result.
            resolveInfo = context.getPackageManager().resolveService(intent, 0);
        } catch (Throwable ignored) {
        }

        if (resolveInfo != null) {
            try {
                BlockingServiceConnection connectionCallback = new BlockingServiceConnection();
                // If bindService returns false, conversion is skipped and the result stays null.
                if (context.bindService(intent, connectionCallback, Context.BIND_AUTO_CREATE)) {
                    try {
                        utilsBinder = binderConverter.convert(connectionCallback);
                    } finally {
                        // Runs even when convert throws, so every successful bind is released
                        // before returning.
                        context.unbindService(connectionCallback);
                    }
                }
            } catch (Throwable ignored) {
            }
        }

        return utilsBinder;
    }
}
