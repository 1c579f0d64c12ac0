/*
 * Static pass-throughs that forward each call unchanged to the matching ModifierElementKt function
 * for a ModifierLocalProvider. any and all take a predicate, foldIn and foldOut take an initial
 * value and an operation, and thenModifier chains a next Modifier. No method adds logic, so
 * results and exceptions are exactly those of ModifierElementKt.
 */
package com.chartboost.heliumsdk.impl;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.modifier.ModifierLocalProvider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModifierLocalDelegates<T> {

    public static boolean any(ModifierLocalProvider provider, Function1 predicate) {
        return ModifierElementKt.any(provider, predicate);
    }

    public static boolean all(ModifierLocalProvider provider, Function1 predicate) {
        return ModifierElementKt.all(provider, predicate);
    }

    public static Object foldIn(ModifierLocalProvider provider, Object initial, Function2 operation) {
        return ModifierElementKt.foldIn(provider, initial, operation);
    }

    /**
     * Returns whatever Modifier ModifierElementKt produces for the provider followed by next.
     */
    public static Modifier thenModifier(ModifierLocalProvider provider, Modifier next) {
        return ModifierElementKt.thenModifier(provider, next);
    }

    public static Object foldOut(ModifierLocalProvider provider, Object initial, Function2 operation) {
        return ModifierElementKt.foldOut(provider, initial, operation);
    }

}
