/*
 * Pairs a channel with a current buffer chunk, which starts out empty.
 */
package com.chartboost.heliumsdk.impl

internal class ChannelBuffer(
    private val channel: io.ktor.utils.io.Oj
) {
    private var current: BufferChunk = BufferChunk.empty()
}
