package com.chartboost.heliumsdk.impl;

public final class HelperProvider implements Provider4<Analytics> {
  public static Analytics provide(Config module) {
    return NullChecks.requireNonNullReturn(module.getAnalytics());
  }
}
