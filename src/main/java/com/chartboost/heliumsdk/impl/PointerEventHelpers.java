/*
 * Static helpers that take an AwaitPointerEventScope as their first argument. One resolves default
 * arguments for awaitPointerEvent. The density and size conversions forward to DensityDefaults,
 * and only zeroSize builds its value directly. The invokeBlock family runs a suspend block with
 * the scope and continuation; the bridge and delegate methods just chain into each other, so each
 * path ends at function.invoke.
 */
package com.chartboost.heliumsdk.impl;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.unit.DpRect;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PointerEventHelpers {
   // Bit 0 of mask selects the default pass.
   public static Object awaitPointerEventWithDefaults(AwaitPointerEventScope scope, PointerEventPass pass, Continuation continuation, int mask, Object marker) {
      // A non-null marker means a super call with default arguments, which this target can't
      // handle, so the method throws before awaiting.
      if (marker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: awaitPointerEvent");
      } else {
         // Only bit 0 is read: a mask of 1 or 3 replaces pass with Main, while 0 or 2 keeps the
         // caller's pass as given.
         if ((mask & 1) != 0) {
            pass = PointerEventPass.Main;
         }

         return scope.awaitPointerEvent(pass, continuation);
      }
   }

   /**
    * Each conversion forwards scope and value unchanged to the DensityDefaults method of the same
    * name and returns its result as is.
    */
   public static long dpSizeToSize(AwaitPointerEventScope scope, long size) {
      return DensityDefaults.dpSizeToSize(scope, size);
   }

   public static Rect toRect(AwaitPointerEventScope scope, DpRect rect) {
      return DensityDefaults.toRect(scope, rect);
   }

   public static float dpToPx(AwaitPointerEventScope scope, float value) {
      return DensityDefaults.dpToPx(scope, value);
   }

   /**
    * time is never read; the block gets only scope and continuation, and its return value,
    * possibly a coroutine suspension marker, is passed back.
    */
   public static Object invokeBlock(AwaitPointerEventScope scope, long time, Function2 function, Continuation continuation) {
      return function.invoke(scope, continuation);
   }

   public static Object invokeBlockDirect(AwaitPointerEventScope scope, long time, Function2 function, Continuation continuation) {
      return function.invoke(scope, continuation);
   }

   /**
    * Chain: invokeBlockDirectBridge calls invokeBlockDirectDelegate, which calls
    * invokeBlockDirect; no layer adds behaviour.
    */
   public static Object invokeBlockDirectBridge(AwaitPointerEventScope scope, long time, Function2 function, Continuation continuation) {
      return invokeBlockDirectDelegate(scope, time, function, continuation);
   }

   public static float floatToDp(AwaitPointerEventScope scope, float value) {
      return DensityDefaults.floatToDp(scope, value);
   }

   /**
    * Size(0f, 0f) packs both floats into one long, so the zero size comes back as a primitive and
    * not as an object.
    */
   public static long zeroSize(AwaitPointerEventScope scope) {
      return SizeKt.Size(0f, 0f);
   }

   @Nullable
   public static Object invokeBlockDelegate(AwaitPointerEventScope scope, long time, @NotNull Function2 function,
         @NotNull Continuation continuation) {
      return invokeBlock(scope, time, function, continuation);
   }

   public static int roundDpToPx(AwaitPointerEventScope scope, float value) {
      return DensityDefaults.roundDpToPx(scope, value);
   }

   @Nullable
   public static Object invokeBlockDirectDelegate(AwaitPointerEventScope scope, long time, @NotNull Function2 function,
         @NotNull Continuation continuation) {
      return invokeBlockDirect(scope, time, function, continuation);
   }

   public static long dpToSp(AwaitPointerEventScope scope, float value) {
      return DensityDefaults.dpToSp(scope, value);
   }

   public static float intToDp(AwaitPointerEventScope scope, int value) {
      return DensityDefaults.intToDp(scope, value);
   }

   public static int roundSpToPx(AwaitPointerEventScope scope, long value) {
      return DensityDefaults.roundSpToPx(scope, value);
   }

   /**
    * Same pass-through chain as the direct variant: invokeBlockBridge calls invokeBlockDelegate,
    * which calls invokeBlock.
    */
   public static Object invokeBlockBridge(AwaitPointerEventScope scope, long time, Function2 function, Continuation continuation) {
      return invokeBlockDelegate(scope, time, function, continuation);
   }

   /**
    * Returns the same packed zero size as zeroSize; both ignore scope.
    */
   public static long zeroSizeBridge(AwaitPointerEventScope scope) {
      return zeroSize(scope);
   }

   public static float spToPx(AwaitPointerEventScope scope, long value) {
      return DensityDefaults.spToPx(scope, value);
   }

   public static long intToSp(AwaitPointerEventScope scope, int value) {
      return DensityDefaults.intToSp(scope, value);
   }

   public static float spToDp(AwaitPointerEventScope scope, long value) {
      return DensityDefaults.spToDp(scope, value);
   }

   public static long sizeToDpSize(AwaitPointerEventScope scope, long size) {
      return DensityDefaults.sizeToDpSize(scope, size);
   }

   public static long floatToSp(AwaitPointerEventScope scope, float value) {
      return DensityDefaults.floatToSp(scope, value);
   }
}
