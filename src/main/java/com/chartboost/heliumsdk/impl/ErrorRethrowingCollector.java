/*
 * Collector that ignores every emitted value and throws the stored error instead, passing checked
 * throwables through emit unwrapped.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ErrorRethrowingCollector implements ValueCollector<Object> {
   @JvmField
   @NotNull
   public Throwable error;

   @Override
   @Nullable
   public Object emit(@Nullable Object value, @NotNull Continuation<? super Unit> continuation) {
      throw rethrow(this.error);
   }

   // Throws any Throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable is thrown as is; the
      // RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }
}
