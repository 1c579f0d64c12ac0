package com.chartboost.heliumsdk.impl

abstract class AbstractAttributes : TaskExecutor {

    protected abstract val store: MutableMap<AttributeKey<*>, Any>

    final override fun <T> remove2(key: AttributeKey<T>) {
        store.remove(key)
    }

    final override fun keys(): List<AttributeKey<*>> {
        return store.keys.toList()
    }

    final override fun <T> put2(key: AttributeKey<T>, value: T) {
        store[key] = value as Any
    }

    final override fun contains(key: AttributeKey<*>): Boolean {
        return store.containsKey(key)
    }

    @Suppress("UNCHECKED_CAST")
    final override fun <T> get2(key: AttributeKey<T>): T? {
        return store[key] as T?
    }
}
