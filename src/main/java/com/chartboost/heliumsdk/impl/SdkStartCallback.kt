/*
 * Declares how to start with an optional runnable, hold a pending runnable, report whether
 * starting happened, and expose the result.
 */
package com.chartboost.heliumsdk.impl

interface SdkStartCallback {
    fun setPendingRunnable(runnable: Runnable?)
    fun start(runnable: Runnable?)
    fun isStarted(): Boolean
    val result: StartResult?
}
