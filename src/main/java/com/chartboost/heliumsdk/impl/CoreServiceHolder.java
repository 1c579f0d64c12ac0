/*
 * Wraps one CoreService as a ServiceHolder, set once at construction and publicly readable.
 */
package com.chartboost.heliumsdk.impl;

public final class CoreServiceHolder implements ServiceHolder {
    public final CoreService value;

    public CoreServiceHolder(CoreService coreService) {
        this.value = coreService;
    }
}
