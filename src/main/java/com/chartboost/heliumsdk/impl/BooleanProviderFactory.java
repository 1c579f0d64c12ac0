/*
 * Dagger factory that makes a new Storage2 from the provider's Boolean each time get is called.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class BooleanProviderFactory implements Factory<Storage2> {
   private final Provider<Boolean> provider;

   public BooleanProviderFactory(Provider<Boolean> provider) {
      this.provider = provider;
   }

   public static BooleanProviderFactory create(Provider<Boolean> provider) {
      return new BooleanProviderFactory(provider);
   }

   public static Storage2 newInstance(boolean value) {
      return new Storage2(value);
   }

   @Override
   public Storage2 get() {
      // The Boolean is unboxed for newInstance, so a null from the provider throws
      // NullPointerException.
      return newInstance((Boolean)provider.get());
   }
}
