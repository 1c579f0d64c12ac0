package com.chartboost.heliumsdk.impl

interface ResponseSource : CoroutineScope {

    /**
     * Returns result as a byte channel.
     */
    val result: ByteWriteChannel
}
