package com.chartboost.heliumsdk.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

import org.jetbrains.annotations.NotNull;

final class ChildCancelTolerantCoroutine<T> extends ScopedCoroutine<T> {
   public ChildCancelTolerantCoroutine(@NotNull CoroutineContext context, @NotNull Continuation<? super T> continuation) {
      super(context, continuation);
   }

   // A cancellation coming from a child counts as handled.
   @Override
   public boolean handleException(@NotNull Throwable e) {
      return e instanceof ChildCancelledException ? true : cancelImpl(e);
   }
}
