/*
 * A Dagger factory held as a lazily created singleton through the holder class. Each get() builds
 * a new ProvidedComponent rather than reusing one.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class Provider22 implements Factory<ProvidedComponent> {
   public static Provider22 getInstance() {
      return Provider22.Holder.INSTANCE;
   }

   public static ProvidedComponent createInstance() {
      return new ProvidedComponent();
   }

   @Override
   public ProvidedComponent get() {
      return createInstance();
   }

   private static final class Holder {
      private static final Provider22 INSTANCE = new Provider22();
   }
}
