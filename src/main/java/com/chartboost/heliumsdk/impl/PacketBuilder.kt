/*
 * Accumulates appended characters in pooled chunks through ChunkFactory and turns them into a
 * ChunkWriter. The append overrides narrow their return type to PacketBuilder so calls can be
 * chained.
 */
package com.chartboost.heliumsdk.impl

import java.nio.ByteBuffer

/**
 * Builds a packet from the bytes written to it.
 */
class PacketBuilder(pool: ObjectPool3<BufferChunk> = BufferChunk.Pool.defaultPool()) :
    ChunkFactory(pool) {

    /**
     * The size is captured before the head chunk is taken. A null head returns
     * ChunkWriter.Empty.get() instead of a writer bound to the pool.
     */
    fun build(): ChunkWriter {
        val size = size()
        val head = takeHead()

        return if (head != null) ChunkWriter(head, lastFilledSize = size, pool = pool()) else ChunkWriter.Empty.get()
    }

    override fun writeBytes(source: ByteBuffer, offset: Int, length: Int) {}

    fun isEmpty(): Boolean = bytesWritten() == 0

    fun size() = bytesWritten()

    override fun append(value: Char): PacketBuilder = super.append(value) as PacketBuilder

    override fun append(value: CharSequence?): PacketBuilder = super.append(value) as PacketBuilder

    override fun append(value: CharSequence?, startIndex: Int, endIndex: Int): PacketBuilder =
        super.append(value, startIndex, endIndex) as PacketBuilder

    override fun release() {}

    override fun toString(): String = "BytePacketBuilder(${size()} bytes written)"
}
