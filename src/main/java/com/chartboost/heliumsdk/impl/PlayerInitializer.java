package com.chartboost.heliumsdk.impl;

/**
 * Loading this class also loads the referenced player class through its static initializer.
 */
public final class PlayerInitializer {
  static {
    com.applovin.exoplayer2.d.h.a instance = com.applovin.exoplayer2.d.h.a.b;
  }

  /**
   * Does nothing by itself; calling it makes sure this class has been initialized.
   */
  public static void warmUp() {}
}
