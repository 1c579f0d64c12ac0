/*
 * Exposes the file's contents as a buffered source opened lazily from the given file system.
 * Access to source and close are synchronized on the instance.
 */
package com.chartboost.heliumsdk.impl

import java.io.Closeable
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer

internal class FileSnapshot(
    /** The file containing this snapshot's contents. */
    private val file: Path,
    /** The file system containing [file]. */
    val fileSystem: FileSystem,
    @get:JvmName("diskCacheKey")
    val diskCacheKey: String?,
    private val closeable: Closeable?,
    override val metadata: Snapshot.Metadata?,
) : Snapshot() {

    private var bufferedSource: BufferedSource? = null
    private var isClosed = false

    @get:Synchronized
    override val source: BufferedSource
        get() {
            checkNotClosed()
            // The source is opened on first access and then cached, so repeated calls share one
            // source and its read position.
            return bufferedSource ?: fileSystem.source(file).buffer().also { bufferedSource = it }
        }

    @Synchronized
    override fun close() {
        isClosed = true
        bufferedSource?.closeQuietly()
        closeable?.closeQuietly()
    }

    private fun checkNotClosed() {
        // After close, any access to source throws IllegalStateException.
        check(!isClosed) { "closed" }
    }
}
