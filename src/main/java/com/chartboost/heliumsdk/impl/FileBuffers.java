/*
 * Moves whole files and streams in and out of ByteBuffers. mapFile and writeBufferToFile open a
 * RandomAccessFile and its channel, close both on success and on failure, and rethrow the original
 * error. readStream copies a stream into a direct buffer through a 16 KB scratch array cached in
 * cachedBuffer. toByteArray uses sliceOf to return a heap buffer's own array when that array
 * matches the buffer exactly, and copies otherwise.
 */
package com.chartboost.heliumsdk.impl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public final class FileBuffers {
    /**
     * Holds at most one spare read chunk. Because getAndSet(null) takes it, only one caller can
     * have it at a time; a concurrent caller finds null and allocates its own, and each caller
     * puts its chunk back when done.
     */
    private static final AtomicReference<byte[]> cachedBuffer = new AtomicReference<>();

    static final class ByteArraySlice {
        private final byte[] array;
        private final int length;
        private final int offset;

        public ByteArraySlice(byte[] bytes, int i, int i2) {
            this.array = bytes;
            this.offset = i;
            this.length = i2;
        }
    }

    public static ByteBuffer mapFile(File file) throws IOException {
        FileChannel fileChannel = null;
        RandomAccessFile randomAccessFile = null;
        MappedByteBuffer mapped;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            fileChannel = randomAccessFile.getChannel();
            // Maps the whole file from offset 0 at its current length, and load asks the OS to
            // bring the pages into memory. The mapping stays usable after the channel and file are
            // closed below.
            mapped = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, file.length()).load();
        } catch (Throwable e) {
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException ignored) {
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ignored) {
                }
            }
            throw e;
        }
        // Reached only after a successful mapping, so close errors are ignored because the buffer
        // is already in hand.
        try {
            fileChannel.close();
        } catch (IOException ignored) {
        }
        try {
            randomAccessFile.close();
        } catch (IOException ignored) {
        }
        return mapped;
    }

    public static ByteBuffer readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        byte[] chunk = cachedBuffer.getAndSet(null);
        if (chunk == null) {
            chunk = new byte[16384];
        }
        // Ends only when read returns -1; a read of 0 writes nothing and loops. For example, a
        // 40000-byte stream yields a 40000-byte direct buffer whatever the individual read sizes.
        while (true) {
            int read = inputStream.read(chunk);
            if (read < 0) {
                break;
            }
            byteArrayOutputStream.write(chunk, 0, read);
        }
        // The chunk goes back to the cache only after a normal end of stream; if read throws, it
        // is not returned and a later call allocates a new one.
        cachedBuffer.set(chunk);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        ByteBuffer direct = ByteBuffer.allocateDirect(byteArray.length);
        direct.put(byteArray);
        ((Buffer) direct).position(0);
        return direct;
    }

    /**
     * Returns null for read-only and non-array buffers such as direct or mapped ones. The length
     * is the limit rather than remaining, so the position plays no part.
     */
    private static ByteArraySlice sliceOf(ByteBuffer byteBuffer) {
        if (byteBuffer.isReadOnly() || !byteBuffer.hasArray()) {
            return null;
        }
        return new ByteArraySlice(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
    }

    public static void writeBufferToFile(ByteBuffer byteBuffer, File file) throws IOException {
        FileChannel fileChannel = null;
        RandomAccessFile randomAccessFile = null;
        try {
            // "rw" creates a missing file but does not truncate an existing one, so writing fewer
            // bytes leaves older trailing bytes in place.
            randomAccessFile = new RandomAccessFile(file, "rw");
            fileChannel = randomAccessFile.getChannel();
            // Writes from the buffer's position to its limit and advances the position;
            // force(false) flushes the file content, not necessarily its metadata.
            fileChannel.write(byteBuffer);
            fileChannel.force(false);
            fileChannel.close();
            randomAccessFile.close();
        } catch (Throwable e) {
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException ignored) {
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ignored) {
                }
            }
            throw e;
        }
        try {
            fileChannel.close();
        } catch (IOException ignored) {
        }
        try {
            randomAccessFile.close();
        } catch (IOException ignored) {
        }
    }

    public static byte[] toByteArray(ByteBuffer byteBuffer) {
        ByteArraySlice slice = sliceOf(byteBuffer);
        // Copies unless the buffer is a heap buffer whose array starts at offset 0 and whose limit
        // equals the array length. ByteBuffer.wrap(new byte[10]) returns its own array, so later
        // writes show on both sides; the same array with limit 4 gives a new 4-byte copy.
        if (slice == null || slice.offset != 0 || slice.length != slice.array.length) {
            // Reading a read-only duplicate from index 0 to the limit leaves the caller's position
            // untouched, and it includes bytes before that position.
            ByteBuffer readOnly = byteBuffer.asReadOnlyBuffer();
            byte[] bytes = new byte[readOnly.limit()];
            ((Buffer) readOnly).position(0);
            readOnly.get(bytes);
            return bytes;
        }
        return byteBuffer.array();
    }
}
