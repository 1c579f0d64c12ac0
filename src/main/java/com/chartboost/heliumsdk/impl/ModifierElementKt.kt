/*
 * Gives a single Modifier.Element fold and predicate helpers that treat it as a one-item chain.
 * Each fold calls the operation once, and each test asks the predicate about this element alone.
 * The Ordered variants forward to the plain ones.
 */
@file:JvmName("ModifierElementKt")

package com.chartboost.heliumsdk.impl

import androidx.compose.ui.Modifier

inline fun <R> Modifier.Element.foldOutOrdered(initial: R, noinline operation: (Modifier.Element, R) -> R): R {
    return foldOut(initial, operation)
}

inline fun Modifier.Element.any(predicate: (Modifier.Element) -> Boolean): Boolean {
    // The result depends only on this element, so any and all give the same answer here.
    return predicate(this)
}

inline fun Modifier.Element.all(predicate: (Modifier.Element) -> Boolean): Boolean {
    return predicate(this)
}

inline fun Modifier.Element.allOrdered(noinline function: (Modifier.Element) -> Boolean): Boolean {
    return this.all(function)
}

inline fun <R> Modifier.Element.foldIn(initial: R, operation: (R, Modifier.Element) -> R): R {
    // Example: with initial 0 and operation { acc, _ -> acc + 1 }, the result is 1.
    return operation(initial, this)
}

infix fun Modifier.Element.thenModifier(modifier: Modifier): Modifier {
    return this.then(modifier)
}

inline fun Modifier.Element.anyOrdered(noinline function: (Modifier.Element) -> Boolean): Boolean {
    return this.any(function)
}

inline fun <R> Modifier.Element.foldOut(initial: R, operation: (Modifier.Element, R) -> R): R {
    // Same single call as foldIn, but the arguments are passed as (element, accumulator).
    return operation(this, initial)
}

inline fun <R> Modifier.Element.foldInOrdered(
    initial: R,
    noinline function: (R, Modifier.Element) -> R
): R {
    return this.foldIn(initial, function)
}
