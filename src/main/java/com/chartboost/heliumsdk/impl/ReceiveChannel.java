/*
 * Receiving side of a coroutine channel seen from Java. The suspending methods take an explicit
 * Continuation and return Object, which is either the result or the coroutine suspension marker;
 * receiveResult wraps the outcome in ChannelResult, and cancel takes an optional cause.
 */
package com.chartboost.heliumsdk.impl;

import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ChannelResult;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReceiveChannel<E> {
   void cancel(@Nullable CancellationException cause);

   @NotNull
   ChannelIterator<E> iterator();

   @Nullable
   Object receive(@NotNull Continuation<? super E> continuation);

   @Nullable
   Object receiveResult(@NotNull Continuation<? super ChannelResult<? extends E>> continuation);

   @NotNull
   Object getOnReceive();
}
