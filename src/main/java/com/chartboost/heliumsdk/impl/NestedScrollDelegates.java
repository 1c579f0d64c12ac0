/*
 * Static helpers give a Compose NestedScrollConnection default nested-scroll behaviour: each
 * public entry point forwards to a default method that ignores its arguments and reports nothing
 * consumed. Scroll methods return a zero Offset packed into a long, and fling methods return a
 * zero Velocity boxed through ValueClassCalls.boxVelocity. The forward methods add one more hop to
 * the same result, and no state is kept, so calls may come in any order.
 */
package com.chartboost.heliumsdk.impl;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.unit.VelocityKt;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NestedScrollDelegates {

    public static long preScroll(NestedScrollConnection connection, long available, int source) {
        return defaultPreScroll(connection, available, source);
    }

    @Nullable
    public static Object preFling(final NestedScrollConnection connection, final long available, final long consumed, @NotNull final Continuation continuation) {
        return defaultPreFling(connection, available, consumed, continuation);
    }

    // Forwards to preFling.
    public static Object forwardPreFling(final NestedScrollConnection connection, final long available, final long consumed, final Continuation continuation) {
        return preFling(connection, available, consumed, continuation);
    }

    public static long postScroll(NestedScrollConnection connection, long consumed, long available, int source) {
        return defaultPostScroll(connection, consumed, available, source);
    }

    @Nullable
    public static Object postFling(final NestedScrollConnection connection, final long available, @NotNull final Continuation continuation) {
        return defaultPostFling(connection, available, continuation);
    }

    // Forwards to postFling.
    public static Object forwardPostFling(final NestedScrollConnection connection, final long available, final Continuation continuation) {
        return postFling(connection, available, continuation);
    }

    /**
     * Returns Offset(0, 0), so none of the available delta is taken before the child scrolls;
     * available and source are unused.
     */
    public static long defaultPreScroll(NestedScrollConnection connection, long available, int source) {
        return OffsetKt.Offset(0f, 0f);
    }

    /**
     * Also zero, leaving all of the remaining delta unconsumed after the child scroll.
     */
    public static long defaultPostScroll(NestedScrollConnection connection, long consumed, long available, int source) {
        return OffsetKt.Offset(0f, 0f);
    }

    /**
     * The zero Velocity is boxed so it fits the Object return of a suspend-style call; the
     * continuation is left unused because the value returns directly.
     */
    public static Object defaultPreFling(final NestedScrollConnection connection, final long available, final long consumed, final Continuation continuation) {
        return ValueClassCalls.boxVelocity(VelocityKt.Velocity(0f, 0f));
    }

    public static Object defaultPostFling(final NestedScrollConnection connection, final long available, final Continuation continuation) {
        return ValueClassCalls.boxVelocity(VelocityKt.Velocity(0f, 0f));
    }

}
