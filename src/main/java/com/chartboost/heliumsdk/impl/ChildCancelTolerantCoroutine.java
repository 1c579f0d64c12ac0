/*
 * Scope coroutine that ignores a ChildCancelledException from a child, while any other child
 * failure cancels it.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;
import kotlinx.coroutines.internal.ScopeCoroutine;

import org.jetbrains.annotations.NotNull;

final class ChildCancelTolerantCoroutine<T> extends ScopeCoroutine<T> {
   public ChildCancelTolerantCoroutine(@NotNull CoroutineContext context, @NotNull Continuation<? super T> continuation) {
      super(context, continuation);
   }

   // A cancellation coming from a child counts as handled.
   @Override
   public boolean childCancelled(@NotNull Throwable e) {
      // Returning true tells the child its cancellation was handled; other errors go through
      // cancelImpl, and its result is returned.
      return e instanceof ChildCancelledException ? true : cancelImpl$kotlinx_coroutines_core(e);
   }
}
