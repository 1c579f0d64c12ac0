/*
 * Keeps a single process-wide map from each StatusInvoker's getStatus() value to that invoker. All
 * three operations synchronize on the shared instance, so register, get and release may be called
 * from different threads.
 */
package com.chartboost.heliumsdk.impl;

import java.util.HashMap;
import java.util.Map;

/** Keeps the pending StatusInvokers by their id until each is released. */
public class InvokerRegistry {
    private static final InvokerRegistry instance = new InvokerRegistry();

    private final Map<String, StatusInvoker> invokers = new HashMap<>();

    public static InvokerRegistry getInstance() {
        return instance;
    }

    public synchronized void register(StatusInvoker invoker) {
        // Keyed by status, so a second invoker with the same status replaces the first. Releasing
        // either one then removes whichever is stored.
        invokers.put(invoker.getStatus(), invoker);
    }

    public synchronized StatusInvoker get(String id) {
        return invokers.get(id);
    }

    public synchronized void release(StatusInvoker invoker) {
        invokers.remove(invoker.getStatus());
    }
}
