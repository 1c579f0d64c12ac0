package com.chartboost.heliumsdk.impl

import io.ktor.utils.io.ByteWriteChannel
import kotlinx.coroutines.CoroutineScope

interface ResponseSource : CoroutineScope {

    /**
     * Returns result as a byte channel.
     */
    val result: ByteWriteChannel
}
