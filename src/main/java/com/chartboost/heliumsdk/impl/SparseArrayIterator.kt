/*
 * Walks a sparse array's values by position, valueAt(0) through valueAt(size() - 1), which is key
 * order.
 */
package com.chartboost.heliumsdk.impl

import androidx.collection.SparseArrayCompat

/** The values of a [SparseArrayCompat], in key order. */
internal class SparseArrayIterator<T>(private val array: SparseArrayCompat<T>) : Iterator<T> {
    private var index = 0

    override fun hasNext() = index < array.size()

    /**
     * Reads the current position, then advances it.
     */
    override fun next(): T = array.valueAt(index++)
}

internal fun <T> SparseArrayCompat<T>.toIterable(): Iterable<T> = SparseArrayIterable(this)
