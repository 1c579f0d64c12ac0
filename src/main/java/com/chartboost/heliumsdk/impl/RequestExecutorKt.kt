/*
 * Returns a channel carrying the input's bytes. Off native platforms, a writer coroutine in the
 * receiver scope copies input into a new channel, which is returned at once while copying goes on;
 * a copy failure cancels input with that cause.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.util.PlatformUtils
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyTo
import io.ktor.utils.io.writer
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.executeWithFallback(
    input: ByteReadChannel,
    request: HttpRequestData
): ByteReadChannel {
    // On a native platform, the input is returned untouched and nothing is copied.
    if (PlatformUtils.IS_NATIVE) {
        return input
    }

    val result = ByteChannel()
    writer(channel = result) {
        try {
            input.copyTo(result)
        } catch (cause: Throwable) {
            input.cancel(cause)
        }
    }
    return result
}
