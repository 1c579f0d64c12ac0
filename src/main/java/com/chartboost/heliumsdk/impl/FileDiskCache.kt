/*
 * Adapts a DiskJournal to the DiskCache interface and stores each entry as two files: metadata at
 * index 0 and data at index 1. Keys are hashed before they reach the journal. Reads and edits
 * return wrappers that map the data and metadata paths onto the journal's per-index files.
 * Committing an editor returns a snapshot wrapper.
 */
package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

internal class FileDiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher,
) : DiskCache {

    /**
     * The two values per entry match the two file indexes in the companion; maxSize and the
     * cleanup dispatcher go straight to the journal.
     */
    private val journal = DiskJournal(
        fileSystem = fileSystem,
        directory = directory,
        cleanupDispatcher = cleanupDispatcher,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2,
    )

    /**
     * SHA-256 hex gives a fixed 64-character name, so a key of any length or character set becomes
     * a valid file name; get and edit must hash the same way to reach the same entry.
     */
    private fun hashKey(key: String): String {
        return key.encodeUtf8().sha256().hex()
    }

    /**
     * A null from the journal is returned as null; otherwise the journal editor is wrapped so its
     * files appear as data and metadata.
     */
    override fun edit(key: String): DiskCache.Editor? {
        return journal.edit(hashKey(key))?.let(::FileEditor)
    }

    override fun get(key: String): DiskCache.Snapshot? {
        return journal.get(hashKey(key))?.let(::FileSnapshot)
    }

    private class FileSnapshot(
        private val snapshot: DiskJournal.Snapshot,
    ) : DiskCache.Snapshot {

        override val data: Path get() = snapshot.file(FILE_DATA)

        override val metadata: Path get() = snapshot.file(FILE_METADATA)

        override fun edit(): DiskCache.Editor? {
            return snapshot.edit()?.let(::FileEditor)
        }

        override fun close() {
            snapshot.close()
        }
    }

    private class FileEditor(
        private val editor: DiskJournal.Editor,
    ) : DiskCache.Editor {

        override val data: Path get() = editor.file(FILE_DATA)

        override val metadata: Path get() = editor.file(FILE_METADATA)

        /**
         * A null from commitAndGet stays null; otherwise the committed entry comes back as a
         * readable snapshot.
         */
        override fun commit(): DiskCache.Snapshot? {
            return editor.commitAndGet()?.let(::FileSnapshot)
        }

        override fun abort() {
            editor.abort()
        }
    }

    companion object {
        private const val FILE_METADATA = 0
        private const val FILE_DATA = 1
    }
}
