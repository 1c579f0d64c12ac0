/*
 * Wraps an input stream: reads, skip and close go to the wrapped stream, while the class tracks
 * whether a read has reached the end, which decides what available() returns.
 */
package com.chartboost.heliumsdk.impl

import java.io.IOException
import java.io.InputStream

private class EofTrackingInputStream(
    private val delegate: InputStream
) : InputStream() {

    // Reports a large available count until the end of the stream is reached.
    private var remaining = 1073741824

    @Throws(IOException::class)
    override fun read(): Int {
        return trackRead(delegate.read())
    }

    @Throws(IOException::class)
    override fun read(b: ByteArray): Int {
        return trackRead(delegate.read(b))
    }

    @Throws(IOException::class)
    override fun read(b: ByteArray, off: Int, len: Int): Int {
        return trackRead(delegate.read(b, off, len))
    }

    /**
     * All three read overloads pass their result through here, so the end of the stream is noticed
     * whichever overload is used. Once remaining is zero, it never goes back up.
     */
    private fun trackRead(bytesRead: Int): Int {
        if (bytesRead == -1) {
            remaining = 0
        }
        return bytesRead
    }

    override fun available(): Int {
        return remaining
    }

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    @Throws(IOException::class)
    override fun skip(n: Long): Long {
        return delegate.skip(n)
    }
}
