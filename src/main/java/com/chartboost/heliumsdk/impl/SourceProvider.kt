package com.chartboost.heliumsdk.impl

/**
 * Adds the produced result stream to the scope supplied by CoroutineScopeHolder.
 */
internal interface SourceProvider : CoroutineScopeHolder {
    val result: Stream
}
