/*
 * Single shared registry, created on first use, that holds a set of AgentComponent listeners and
 * hands them out read-only.
 */
package com.chartboost.heliumsdk.impl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry {

    private static volatile ListenerRegistry instance;
    private final Set<AgentComponent> listeners = new HashSet<>();

    ListenerRegistry() {
    }

    public static ListenerRegistry getInstance() {
        // Double-checked locking. The volatile field makes the second read see a fully built
        // instance.
        if (instance == null) {
            synchronized (ListenerRegistry.class) {
                if (instance == null) {
                    instance = new ListenerRegistry();
                }
            }
        }
        return instance;
    }

    Set<AgentComponent> getListeners() {
        synchronized (listeners) {
            // The returned view is live, so later changes to the set show through it.
            return Collections.unmodifiableSet(listeners);
        }
    }

}
