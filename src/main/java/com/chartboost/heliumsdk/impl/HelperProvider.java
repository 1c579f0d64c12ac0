/*
 * Returns the Analytics held by a Config, checked by NullChecks.
 */
package com.chartboost.heliumsdk.impl;

public final class HelperProvider {
  public static Analytics provide(Config module) {
    return NullChecks.requireNonNullReturn(module.getAnalytics());
  }
}
