/*
 * Contract with a single no-argument release() method for implementers.
 */
package com.chartboost.heliumsdk.impl

interface Releasable {
    fun release()
}
