/*
 * Returns the Config's DivPlayerFactory after a NullChecks.requireNonNullReturn check.
 */
package com.chartboost.heliumsdk.impl;

import com.yandex.div.core.player.DivPlayerFactory;

public final class PlayerFactoryProvider {
  public static DivPlayerFactory create(Config module) {
    return NullChecks.requireNonNullReturn(module.getPlayerFactory());
  }
}
