package com.chartboost.heliumsdk.impl;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads the fields of an ELF file at file offsets, in the byte order set on the buffer passed in.
 */
public class DataSource2 {
    private final FileChannel channel;

    public DataSource2(FileChannel channel) {
        this.channel = channel;
    }

    /**
     * Reads an unsigned 32-bit word.
     */
    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        buffer.position(0);
        buffer.limit(4);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, offset + buffer.position()) == -1) {
                throw new EOFException();
            }
        }
        buffer.flip();
        return buffer.getInt() & 0xFFFFFFFFL;
    }
}
