/*
 * Coarsens a duration into buckets that get wider as the value grows. Negative values become 0,
 * and anything from 50000 upward is capped at 50000.
 */
package com.chartboost.heliumsdk.impl

import androidx.annotation.VisibleForTesting

@VisibleForTesting
fun Long.bucketDuration(): Long {
    return when {
        this < 0 -> 0
        // Each branch rounds down within its own range. For example, 1234 falls in the 1000–1999
        // range and becomes 1234 / 200 * 200 = 1200.
        this < 100 -> roundDownTo(20)
        this < 1000 -> roundDownTo(100)
        this < 2000 -> roundDownTo(200)
        this < 5000 -> roundDownTo(500)
        this < 10000 -> roundDownTo(1000)
        this < 20000 -> roundDownTo(2000)
        this < 50000 -> roundDownTo(5000)
        else -> 50000
    }
}

/**
 * This relies on truncating integer division. The negative case is handled before this is called,
 * so the value here is never negative.
 */
private fun Long.roundDownTo(value: Long): Long {
    return this / value * value
}
