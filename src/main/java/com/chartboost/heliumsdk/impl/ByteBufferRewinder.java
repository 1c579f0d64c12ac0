/*
 * Gives Glide a rewinder for ByteBuffer data: the nested Factory builds one per buffer, and each
 * rewindAndGet moves that buffer's position back to zero so every reader starts at the first byte.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.data.DataRewinder;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    private final ByteBuffer buffer;

    public static class Factory implements DataRewinder.Factory<ByteBuffer> {
        @Override
        @NonNull
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        @NonNull
        public DataRewinder<ByteBuffer> build(ByteBuffer byteBuffer) {
            return new ByteBufferRewinder(byteBuffer);
        }
    }

    public ByteBufferRewinder(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    /**
     * The rewinder holds no resources of its own, so there is nothing to release here.
     */
    @Override
    public void cleanup() {
    }

    /**
     * Returns the same buffer instance with its limit unchanged; the cast binds the position call
     * to Buffer.position(int) rather than the ByteBuffer override that returns ByteBuffer.
     */
    @Override
    @NonNull
    public ByteBuffer rewindAndGet() {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }
}
