/*
 * Follows a throwable's cause chain to its deepest cause. A throwable with no cause returns
 * itself.
 */
package com.chartboost.heliumsdk.impl

fun Throwable.rootCause(): Throwable? {
    var rootCause: Throwable? = this
    while (rootCause?.cause != null) {
        rootCause = rootCause.cause
    }
    return rootCause
}
