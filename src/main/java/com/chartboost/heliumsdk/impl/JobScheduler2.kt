/*
 * Byte channel that both reads and writes and also accepts coroutine Jobs through enqueue.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import kotlinx.coroutines.Job

internal interface JobScheduler2 : ByteReadChannel, ByteWriteChannel {

    /**
     * Enqueues the given [Job].
     */
    fun enqueue(job: Job)

}
