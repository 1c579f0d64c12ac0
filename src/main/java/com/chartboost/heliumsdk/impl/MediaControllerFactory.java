package com.chartboost.heliumsdk.impl;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Creates supervisor jobs (a child's failure doesn't cancel them).
 */
public final class MediaControllerFactory {

   // Bit 0 of mask selects a null parent.
   public static CompletableJob createDefault(Job job, int mask, Object marker) {
      if ((mask & 1) != 0) {
         job = null;
      }

      return create(job);
   }

   @NotNull
   public static final CompletableJob create(@Nullable Job job) {
      return SupervisorKt.SupervisorJob(job);
   }
}
