package com.chartboost.heliumsdk.impl

import java.io.InputStream
import java.nio.ByteBuffer
import kotlin.coroutines.CoroutineContext

@JvmName("toByteReadChannelWithArrayPool")
fun InputStream.toByteReadChannel(
    context: CoroutineContext = AppDispatchers.io,
    pool: ObjectPool3<ByteArray> = ByteArrayPool
): Stream = DefaultScope.writer(context, autoFlush = true) {

    val buffer = pool.borrow()
    try {
        while (true) {
            val count = read(buffer, 0, buffer.size)
            if (count < 0) break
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

fun  InputStream.toByteReadChannel(
    context: CoroutineContext,
    pool: ObjectPool3<ByteBuffer>
): Stream = DefaultScope.writer(context, autoFlush = true) {
    val buffer = pool.borrow()
    try {
        while (true) {
            buffer.clear()
            val count = read(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining())
            if (count < 0) break
            if (count == 0) continue

            buffer.position(buffer.position() + count)
            buffer.flip()
            channel.writeBuffer(buffer)
        }
    } catch (cause: Throwable) {
        val wrappedCause = cause

        channel.close(wrappedCause)
    } finally {
        pool.recycle(buffer)
        this@toByteReadChannel.close()
    }
}.channel
