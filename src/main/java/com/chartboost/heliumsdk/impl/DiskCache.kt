package com.chartboost.heliumsdk.impl

import android.os.StatFs
import java.io.Closeable
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath

/** A cache that uses a bounded amount of space on a filesystem. */
interface DiskCache {
    /** The filesystem that this cache is using to store its data. */
    val fileSystem: FileSystem

    /** Returns a snapshot of the entry named [key], or null. */
    operator fun get(key: String): Snapshot?

    /** Returns an editor for the entry named [key], or null. */
    fun edit(key: String): Editor?

    /** A snapshot of the values for an entry. */
    interface Snapshot : Closeable {
        /** The data file of this entry. */
        val data: Path

        /** The metadata file of this entry. */
        val metadata: Path

        /** Opens an [Editor] for this entry, or returns null. */
        fun edit(): Editor?
    }

    /** An edit of an entry. */
    interface Editor {

        /** The data file of this entry. */
        val data: Path

        /** The metadata file of this entry. */
        val metadata: Path

        /** Commits this edit and returns the resulting [Snapshot], or null. */
        fun commit(): Snapshot?

        /** Aborts this edit. */
        fun abort()
    }

    /** Builds instances of [DiskCache]. */
    class Builder {
        private var directory: Path? = null
        private var maxSize = 0L
        private var fileSystem = FileSystem.SYSTEM
        /**
         * This is the fraction of the whole volume that the cache may use.
         */
        private var maxSizePercent = 0.02
        private var minimumSize = 10L * 1024 * 1024 // 10MB
        private var maximumSize = 250L * 1024 * 1024 // 250MB
        private var ioDispatcher: CoroutineDispatcher = Dispatchers.IO

        /** The path to the filesystem directory to store the cache. */
        fun directory(directory: File) = apply {
            directory(directory.toOkioPath())
        }

        /** The path to the filesystem directory to store the cache. */
        fun directory(directory: Path) = apply {
            this.directory = directory
        }

        /** Build the disk cache. */
        fun build(): DiskCache {
            // There is no default directory, so build fails if none was set.
            val directory = checkNotNull(directory) { "directory == null" }
            val maxSize = if (maxSizePercent > 0) {
                try {
                    val stats = StatFs(directory.toFile().absolutePath)
                    // Block count times block size is the total volume size, not the free space.
                    // For example, a 64 GB volume gives about 1.28 GB, which is clamped to 250 MB,
                    // and a 200 MB volume gives 4 MB, which is raised to 10 MB.
                    val size = (maxSizePercent * stats.blockCountLong * stats.blockSizeLong).toLong()
                    size.coerceIn(minimumSize, maximumSize)
                } catch (e: Exception) {
                    // If the volume cannot be queried, for example because the path does not exist
                    // yet, the 10 MB floor is used.
                    minimumSize
                }
            } else {
                // The fixed size applies only when the percentage is not positive.
                maxSize
            }
            return FileDiskCache(maxSize, directory, fileSystem, ioDispatcher)
        }
    }
}
