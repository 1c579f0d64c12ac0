package com.chartboost.heliumsdk.impl;

public class ServiceLocator {
    public static ServiceInstance getInstance() {
        // The lookup runs again on every call; nothing is cached.
        return ServiceInstance.of(ConfigStore4.lookup(ServiceSource.current()));
    }
}
