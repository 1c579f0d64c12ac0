/*
 * Declares a byte sink written through suspending calls taking packets, NIO buffers or array
 * slices, with flush and close-with-cause.
 */
package com.chartboost.heliumsdk.impl

import kotlinx.io.Source
import java.nio.ByteBuffer

abstract interface ByteWriteChannel {
	val isClosedForWrite : Boolean

	fun closeWithCause(cause: Throwable?) : Boolean

	fun flush()

	suspend fun writePacket(src : Source)

	suspend fun writeBuffer(src : ByteBuffer)

	suspend fun writeBytes(src : ByteArray, offset : Int, length : Int)
}
