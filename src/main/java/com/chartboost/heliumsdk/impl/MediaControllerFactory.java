package com.chartboost.heliumsdk.impl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Creates {@link PassthroughExceptionHandler} instances.
 */
public final class MediaControllerFactory {

   // Bit 0 of mask selects a null parent.
   public static JobHandle createDefault(AdDisplayStateJob job, int mask, Object marker) {
      if ((mask & 1) != 0) {
         job = null;
      }

      return create(job);
   }

   @NotNull
   public static final JobHandle create(@Nullable AdDisplayStateJob job) {
      return new PassthroughExceptionHandler(job);
   }
}
