/*
 * Returns AthenaSession.of applied to the config found for the current ServiceSource.
 */
package com.chartboost.heliumsdk.impl;

public class ServiceLocator {
    public static AthenaSession getInstance() {
        return AthenaSession.of(ConfigStore4.lookup(ServiceSource.current()));
    }
}
