/*
 * Implements the attributes contract by passing every final operation straight to the map a
 * subclass supplies as store.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.util.AttributeKey
import io.ktor.util.Attributes

abstract class AbstractAttributes : Attributes {

    protected abstract val store: MutableMap<AttributeKey<*>, Any>

    final override fun <T : Any> remove(key: AttributeKey<T>) {
        store.remove(key)
    }

    final override val allKeys: List<AttributeKey<*>>
        get() = store.keys.toList()

    final override fun <T : Any> put(key: AttributeKey<T>, value: T) {
        store[key] = value
    }

    final override fun contains(key: AttributeKey<*>): Boolean {
        return store.containsKey(key)
    }

    @Suppress("UNCHECKED_CAST")
    final override fun <T : Any> getOrNull(key: AttributeKey<T>): T? {
        // The unchecked cast relies on put having stored a value of the key's type.
        return store[key] as T?
    }
}
