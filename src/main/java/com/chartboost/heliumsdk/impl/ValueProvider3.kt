package com.chartboost.heliumsdk.impl

/**
 * A list whose items an expression gives: its current value, and a subscription to its changes.
 */
interface ValueProvider3<T> {
    fun resolve(resolver: Resolver): List<T>

    fun observe(resolver: Resolver, callback: (List<T>) -> Unit): Subscription
}
