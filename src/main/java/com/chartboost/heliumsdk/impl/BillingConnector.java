/*
 * Builds a Play Billing client on request and hands it to a connection listener along with its own
 * shared dependencies. A listener of type p is stored through a(p), and b() does nothing unless
 * one has been set first. When set, b() schedules a task on callbackExecutor that builds a
 * BillingClient with pending purchases enabled and starts its connection. The other accessors
 * return the constructor arguments unchanged, so the connection listener, which receives this
 * object, can reach the same executors and collaborators.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.android.billingclient.api.BillingClient;
import com.yandex.metrica.impl.ob.p;
import com.yandex.metrica.impl.ob.q;
import com.yandex.metrica.impl.ob.r;
import com.yandex.metrica.impl.ob.s;
import com.yandex.metrica.impl.ob.t;
import com.yandex.metrica.impl.ob.v;

import java.util.concurrent.Executor;

public class BillingConnector implements r, q {
    @Nullable
    private p updateListener;
    @NonNull
    private final Context context;
    @NonNull
    private final Executor workerExecutor;
    @NonNull
    private final Executor callbackExecutor;
    @NonNull
    private final s billingConfig;
    @NonNull
    private final v purchaseHistory;
    @NonNull
    private final t eventReporter;

    public BillingConnector(@NonNull Context context,
                            @NonNull Executor workerExecutor,
                            @NonNull Executor callbackExecutor,
                            @NonNull s billingConfig,
                            @NonNull v purchaseHistory,
                            @NonNull t eventReporter) {
        this.context = context;
        this.workerExecutor = workerExecutor;
        this.callbackExecutor = callbackExecutor;
        this.billingConfig = billingConfig;
        this.purchaseHistory = purchaseHistory;
        this.eventReporter = eventReporter;
    }

    /**
     * Passing null clears the listener, after which b() schedules nothing.
     */
    @Override
    public synchronized void a(@Nullable p listener) {
        updateListener = listener;
    }

    @WorkerThread
    @Override
    public void b() throws Throwable {
        // Reads the field once into a local, so the null check and the scheduled task see the same
        // listener even if a(p) replaces it in the meantime.
        final p listener = updateListener;
        if (listener != null) {
            // The client is built and connected on callbackExecutor, not workerExecutor, and b()
            // returns without waiting for the task.
            callbackExecutor.execute(new WorkerRunnable() {
                @Override
                public void runTask() {
                    final BillingClient client = BillingClient.newBuilder(context)
                        .setListener(new PurchaseUpdateListener())
                        .enablePendingPurchases()
                        .build();
                    // The connection listener gets both executors, this connector and a wrapper
                    // around the same client instance.
                    client.startConnection(new BillingConnectionListener(listener, workerExecutor, callbackExecutor, client, BillingConnector.this, new BillingClientWrapper(client)));
                }
            });
        }
    }

    @NonNull
    @Override
    public Executor a() {
        return workerExecutor;
    }

    @NonNull
    @Override
    public Executor c() {
        return callbackExecutor;
    }

    @NonNull
    @Override
    public t d() {
        return eventReporter;
    }

    @NonNull
    @Override
    public s e() {
        return billingConfig;
    }

    @NonNull
    @Override
    public v f() {
        return purchaseHistory;
    }
}
