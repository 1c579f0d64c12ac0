/*
 * Turns a blocking InputStream into a ktor ByteReadChannel by starting a GlobalScope writer
 * coroutine, on Dispatchers.IO by default, that copies the stream into the channel one pooled
 * buffer at a time. The two overloads differ only in the pooled buffer type. On end of stream or
 * on any error, the buffer goes back to the pool and the stream is closed; an error also closes
 * the channel with that cause.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.close
import io.ktor.utils.io.pool.ByteArrayPool
import io.ktor.utils.io.pool.ObjectPool
import io.ktor.utils.io.writeByteBuffer
import io.ktor.utils.io.writeFully
import io.ktor.utils.io.writer
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import java.io.InputStream
import java.nio.ByteBuffer
import kotlin.coroutines.CoroutineContext

/**
 * Both overloads erase to the same JVM signature, because ObjectPool<ByteArray> and
 * ObjectPool<ByteBuffer> share one raw type, so this one needs a distinct JVM name.
 */
@JvmName("toByteReadChannelWithArrayPool")
@OptIn(DelicateCoroutinesApi::class)
fun InputStream.toByteReadChannel(
    context: CoroutineContext = Dispatchers.IO,
    pool: ObjectPool<ByteArray> = ByteArrayPool
): ByteReadChannel = GlobalScope.writer(context, autoFlush = true) {

    val buffer = pool.borrow()
    try {
        while (true) {
            val count = read(buffer, 0, buffer.size)
            if (count < 0) break
            // A zero-byte read gives no data, so the loop reads again instead of writing an empty
            // chunk.
            if (count == 0) continue

            channel.writeFully(buffer, 0, count)
        }
    } catch (cause: Throwable) {
        val wrappedCause = cause

        channel.close(wrappedCause)
    } finally {
        pool.recycle(buffer)
        this@toByteReadChannel.close()
    }
}.channel

@OptIn(DelicateCoroutinesApi::class)
fun  InputStream.toByteReadChannel(
    context: CoroutineContext,
    pool: ObjectPool<ByteBuffer>
): ByteReadChannel = GlobalScope.writer(context, autoFlush = true) {
    val buffer = pool.borrow()
    try {
        while (true) {
            buffer.clear()
            // Reads straight into the backing array, so the pool must supply array-backed
            // (non-direct) buffers; array() throws on the others.
            val count = read(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining())
            if (count < 0) break
            if (count == 0) continue

            // Moving the position by count and then flipping sets position 0 and limit count, so a
            // 512-byte read writes exactly 512 bytes.
            buffer.position(buffer.position() + count)
            buffer.flip()
            channel.writeByteBuffer(buffer)
        }
    } catch (cause: Throwable) {
        val wrappedCause = cause

        channel.close(wrappedCause)
    } finally {
        pool.recycle(buffer)
        this@toByteReadChannel.close()
    }
}.channel
