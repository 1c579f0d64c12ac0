package com.chartboost.heliumsdk.impl;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineLauncherKt {
   // Fails the completion with the error, then rethrows it unchecked.
   private static final void resumeWithFailureAndRethrow(Continuation<?> continuation, Throwable e) {
      try {
         Result.Companion companion = Result.Companion;
         continuation.resumeWith(ResultKt.createFailure(e));
         // Throwing inside the try routes e through sneakyThrow, so checked exceptions escape
         // without a throws clause.
         throw e;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Resumes the continuation with Unit through its dispatcher. If that throws, continuation1 is
    * failed with the error and the error is rethrown.
    */
   public static final void resumeUnit(@NotNull Continuation<? super Unit> continuation, @NotNull Continuation<?> continuation1) {
      try {
         Continuation intercepted = IntrinsicsKt.intercepted(continuation);
         Result.Companion companion = Result.Companion;
         DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE);
      } catch (Throwable e) {
         resumeWithFailureAndRethrow(continuation1, e);
      }
   }

   /**
    * Builds a coroutine from function2 with receiver r and intercepts it so it starts on the
    * context's dispatcher. Resuming with Unit begins it; function1 is unused: kotlinx
    * 1.11's cancellable resume takes no cancellation callback.
    */
   public static final <R, T> void startCoroutine(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> function2, R r, @NotNull Continuation<? super T> continuation, @Nullable Function1<? super Throwable, Unit> function1) {
      try {
         Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function2, r, continuation));
         Result.Companion companion = Result.Companion;
         DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE);
      } catch (Throwable e) {
         // A failure while creating or dispatching is delivered to the completion and then
         // propagates.
         resumeWithFailureAndRethrow(continuation, e);
      }
   }

   // Default-argument bridge: bit 2 of the mask drops the cancellation callback.
   public static void startCoroutine$default(Function2 function2, Object r, Continuation continuation, Function1 function1, int mask, Object marker) {
      if ((mask & 4) != 0) {
         function1 = null;
      }

      startCoroutine(function2, r, continuation, function1);
   }

   /**
    * The generic cast is erased, so any Throwable is thrown unchanged. The return type lets
    * callers write "throw sneakyThrow(e)".
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
