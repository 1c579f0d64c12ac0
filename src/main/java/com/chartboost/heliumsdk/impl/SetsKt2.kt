package com.chartboost.heliumsdk.impl

import java.util.Collections

/**
 * Creates an unmodifiable view of a specified set.
 *
 * Attempts to modify the returned set result in an [UnsupportedOperationException].
 */
inline fun <T> Set<T>.unmodifiableSet2(): Set<T> = Collections.unmodifiableSet(this)
