/*
 * Contract for a coroutine send channel: close with an optional cause, a non-suspending trySend, a
 * suspending send through a Continuation, a close listener and a closed-for-send check.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SendChannel<E> {

    final class CloseDefaults {
        /**
         * Bridge for calling close with default arguments: bit 1 of the mask means the cause was
         * omitted, so a mask of 1 calls close(null); a non-null last argument marks a super call
         * and throws UnsupportedOperationException.
         */
        public static boolean close$default(SendChannel channel, Throwable th, int i, Object obj) {
            if (obj == null) {
                if ((i & 1) != 0) {
                    th = null;
                }
                return channel.close(th);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
        }
    }

    boolean close(@Nullable Throwable th);

    @NotNull
    Object trySend(E e);

    void invokeOnClose(@NotNull Function1<? super Throwable, Unit> function1);

    boolean isClosedForSend();

    @Nullable
    Object send(E e, @NotNull Continuation<? super Unit> continuation);
}
