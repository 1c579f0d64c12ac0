/*
 * Forwards to a delegate Sink but hands IOExceptions from write, flush and close to onException
 * instead of throwing them.
 */
package com.chartboost.heliumsdk.impl

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class ErrorHandlingSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit
) : ForwardingSink(delegate) {
    private var failed: Boolean = false

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // After any failure, incoming bytes are consumed from source and dropped, so the
            // caller still sees the write succeed.
            source.skip(byteCount)
        } else {
            try {
                super.write(source, byteCount)
            } catch (ex: IOException) {
                failed = true
                onException(ex)
            }
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (ex: IOException) {
            failed = true
            onException(ex)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (ex: IOException) {
            failed = true
            onException(ex)
        }
    }
}
