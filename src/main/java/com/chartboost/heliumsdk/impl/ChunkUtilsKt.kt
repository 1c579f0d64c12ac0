/*
 * Helpers for stepping through buffer chunks: deciding how to append after the current chunk,
 * moving to the next one, flushing a packet builder and obtaining fresh chunks.
 */
package com.chartboost.heliumsdk.impl

import kotlin.jvm.JvmField

@JvmField
internal val EMPTY_BYTES: ByteArray = ByteArray(0)

@PublishedApi
internal fun ChunkBuffer.appendChunk(current: BufferChunk) {
    when {
        // Appending a buffer to itself does nothing.
        current === this -> return
        current.limit > current.writePosition -> {
            // For example, with capacity 100 and read position 95 only 5 bytes remain, which is
            // below 8, so the chunk is compacted instead of appended from its write position.
            if (current.capacity - current.readPosition < 8) {
                compact(current)
            } else {
                appendFrom(current.writePosition)
                return
            }
        }
        else -> append(current)
    }
}

@PublishedApi
internal fun ChunkBuffer.nextOrNull(current: BufferChunk): BufferChunk? {
    // When the chunk is the buffer itself, only a tail buffer returns itself, and null ends the
    // walk.
    if (current === this) return if (isTail) this as BufferChunk else null
    return nextAfter(current)
}

internal fun ChunkWriter.flushTo(builder: PacketBuilder): Int {
    val remaining = builder.size
    // A builder with no head chunk yields 0.
    val chunk = builder.peekHead() ?: return 0

    // Only a single-chunk packet no larger than the default size is handed over directly, and the
    // builder pops the chunk only if writeChunk accepts it.
    if (remaining <= BufferConfig.defaultSize() && chunk.next == null) {
        if (writeChunk(chunk)) {
            builder.pop()
            return remaining
        }
    }

    // Reached for larger or multi-chunk packets, or when writeChunk fails; the builder's size is
    // still returned.
    release(chunk)

    return remaining
}

internal fun ChunkFactory.prepareChunk(capacity: Int, current: BufferChunk?): BufferChunk {
    // An existing chunk causes a recycle before a new chunk of the requested capacity is obtained.
    if (current != null) {
        recycle()
    }

    return obtain(capacity)
}

@PublishedApi
internal fun ChunkBuffer.requestChunk(minSize: Int): BufferChunk? {
    return allocate(minSize)
}
