package com.chartboost.heliumsdk.impl

internal sealed class Payload {

    /**
     * By default the length is unknown, there is no failure and there are no headers. Subclasses
     * override these as needed.
     */
    open val contentLength: Long? get() = null

    open val failure: Failure? get() = null

    open val policy: Headers3 get() = Headers3.empty()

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
        abstract val stream: Stream
    }

}
