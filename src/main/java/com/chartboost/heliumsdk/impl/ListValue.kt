/*
 * Holds a fixed list: resolve ignores the resolver, and observe never calls back because the value
 * cannot change.
 */
package com.chartboost.heliumsdk.impl

class ListValue<T>(private val valuesList: List<T>) : ValueProvider3<T> {
    override fun resolve(resolver: Resolver): List<T> {
        return valuesList
    }

    override fun observe(resolver: Resolver, callback: (List<T>) -> Unit): Subscription {
        return Subscription.NO_OP
    }

    override fun equals(other: Any?): Boolean {
        return other is ListValue<*> && valuesList == other.valuesList
    }
}
