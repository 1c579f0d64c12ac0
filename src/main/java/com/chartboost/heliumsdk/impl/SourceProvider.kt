/*
 * A coroutine scope that exposes its output as a ktor ByteReadChannel.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.CoroutineScope

internal interface SourceProvider : CoroutineScope {
    val result: ByteReadChannel
}
