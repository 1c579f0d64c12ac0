/*
 * Lets a SparseArrayCompat be used in for-loops by handing iteration to SparseArrayIterator.
 */
package com.chartboost.heliumsdk.impl

import androidx.collection.SparseArrayCompat

internal class SparseArrayIterable<T>(
	private val array: SparseArrayCompat<T>
) : Iterable<T> {
	override fun iterator(): Iterator<T> = SparseArrayIterator(array)
}
