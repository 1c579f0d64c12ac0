package com.chartboost.heliumsdk.impl

import java.nio.ByteBuffer

/**
 * Only the write methods suspend. Closing and flushing are ordinary calls.
 */
abstract interface ByteWriteChannel {
	val isClosedForWrite : Boolean

	fun closeWithCause(cause: Throwable?) : Boolean

	fun flush()

	suspend fun writePacket(src : BytePacket)

	suspend fun writeBuffer(src : ByteBuffer)

	suspend fun writeBytes(src : ByteArray, offset : Int, length : Int)
}
