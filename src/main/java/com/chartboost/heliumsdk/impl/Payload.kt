/*
 * Sealed base for four body kinds: empty, fixed bytes, written to a channel on demand, or read
 * from a channel. Each kind has no length, a null content type and empty headers unless it
 * overrides them.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel

internal sealed class Payload {

    open val contentLength: Long? get() = null

    open val failure: ContentType? get() = null

    open val policy: Headers get() = Headers.Empty

    abstract class EmptyPayload : Payload()

    abstract class BinaryPayload : Payload() {

        abstract val bytes: ByteArray
    }

    abstract class StreamingPayload :
        Payload() {
        abstract suspend fun writeTo(
            channel: ByteWriteChannel
        )
    }

    abstract class StructuredPayload :
        Payload() {
        abstract val stream: ByteReadChannel
    }

}
