/*
 * Extension helpers that snapshot a list or map into a read-only copy, choosing the immutable form
 * by size: empty, singleton or a wrapped fresh copy.
 */
package com.chartboost.heliumsdk.impl

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

fun <T> List<T>.copyList(): List<T> {
    return when (size) {
        0 -> emptyList()
        1 -> Collections.singletonList(first())
        else -> Collections.unmodifiableList(ArrayList(this))
    }
}

fun <K, V> Map<K, V>.copyMap(): Map<K, V> {
    return when (size) {
        0 -> emptyMap()
        1 -> {
            val entry = entries.first()
            Collections.singletonMap(entry.key, entry.value)
        }

        else -> {
            // LinkedHashMap keeps the source map's iteration order in the copy.
            Collections.unmodifiableMap(LinkedHashMap(this))
        }
    }
}
