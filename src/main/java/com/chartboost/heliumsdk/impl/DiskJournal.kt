package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okio.FileSystem
import okio.Path

/**
 * A least-recently-used store of entries in [directory], kept under [maxSize] bytes (written from
 * its calls in FileDiskCache). An entry is [valueCount] files named `key.index`: an edit writes
 * `key.index.tmp` files and its commit moves them in place. The `journal` file holds [appVersion]
 * and [valueCount]; a directory written under other ones is cleared. Entries that the directory
 * holds when it is first used come back, the least recently written first in line for eviction.
 */
internal class DiskJournal(
    private val fileSystem: FileSystem,
    private val directory: Path,
    cleanupDispatcher: CoroutineDispatcher,
    private val maxSize: Long,
    private val appVersion: Int,
    private val valueCount: Int,
) {
    private val entries = LinkedHashMap<String, Entry>(0, 0.75f, true)
    private val cleanupScope = CoroutineScope(SupervisorJob() + cleanupDispatcher)
    private var size = 0L
    private var initialized = false

    private fun initialize() {
        if (initialized) return
        val journal = directory / JOURNAL
        val header = "$appVersion $valueCount"
        if (fileSystem.exists(journal) && fileSystem.read(journal) { readUtf8() } != header) {
            fileSystem.deleteRecursively(directory)
        }
        fileSystem.createDirectories(directory)
        fileSystem.write(journal) { writeUtf8(header) }
        // Unfinished edits are dropped; complete entries come back in the order they were written.
        val files = fileSystem.list(directory).filter { it.name != JOURNAL }
        files.filter { it.name.endsWith(".tmp") }.forEach(fileSystem::delete)
        files.filterNot { it.name.endsWith(".tmp") }
            .groupBy { it.name.substringBeforeLast('.') }
            .map { (key, _) -> Entry(key) }
            .filter { entry -> entry.cleanFiles.all(fileSystem::exists) }
            .sortedBy { entry -> entry.cleanFiles.maxOf { fileSystem.metadata(it).lastModifiedAtMillis ?: 0L } }
            .forEach { entry ->
                entry.readable = true
                entry.length = entry.cleanFiles.sumOf { fileSystem.metadata(it).size ?: 0L }
                size += entry.length
                entries[entry.key] = entry
            }
        initialized = true
    }

    /** A snapshot of the entry named [key], or null when it has no committed values. */
    @Synchronized
    fun get(key: String): Snapshot? {
        initialize()
        val entry = entries[key]
        if (entry == null || !entry.readable) return null
        entry.lockingSnapshotCount++
        return Snapshot(entry)
    }

    /** An editor of the entry named [key], or null while it is edited or read. */
    @Synchronized
    fun edit(key: String): Editor? {
        initialize()
        val entry = entries.getOrPut(key) { Entry(key) }
        if (entry.currentEditor != null || entry.lockingSnapshotCount != 0) return null
        return Editor(entry).also { entry.currentEditor = it }
    }

    @Synchronized
    private fun complete(editor: Editor, success: Boolean) {
        val entry = editor.entry
        if (success) {
            // A value that the edit did not write keeps its committed file.
            for (i in 0 until valueCount) {
                if (fileSystem.exists(entry.dirtyFiles[i])) fileSystem.atomicMove(entry.dirtyFiles[i], entry.cleanFiles[i])
            }
            size -= entry.length
            entry.length = entry.cleanFiles.sumOf { fileSystem.metadata(it).size ?: 0L }
            size += entry.length
            entry.readable = entry.cleanFiles.all(fileSystem::exists)
        } else {
            entry.dirtyFiles.forEach(fileSystem::delete)
        }
        if (!entry.readable) entries.remove(entry.key)
        entry.currentEditor = null
        if (size > maxSize) {
            cleanupScope.launch { trimToSize() }
        }
    }

    // Removes the least recently used entries that no one reads or edits until the size fits.
    @Synchronized
    private fun trimToSize() {
        val iterator = entries.values.iterator()
        while (size > maxSize && iterator.hasNext()) {
            val entry = iterator.next()
            if (!entry.readable || entry.currentEditor != null || entry.lockingSnapshotCount != 0) continue
            entry.cleanFiles.forEach(fileSystem::delete)
            size -= entry.length
            iterator.remove()
        }
    }

    internal inner class Entry(val key: String) {
        val cleanFiles = List(valueCount) { directory / "$key.$it" }
        val dirtyFiles = List(valueCount) { directory / "$key.$it.tmp" }
        var readable = false
        var length = 0L
        var currentEditor: Editor? = null
        var lockingSnapshotCount = 0
    }

    inner class Snapshot internal constructor(private val entry: Entry) {
        private var closed = false

        fun file(index: Int): Path = entry.cleanFiles[index]

        /** Closes this snapshot and opens an editor of its entry. */
        fun edit(): Editor? {
            close()
            return edit(entry.key)
        }

        fun close() {
            synchronized(this@DiskJournal) {
                if (closed) return
                closed = true
                entry.lockingSnapshotCount--
            }
        }
    }

    inner class Editor internal constructor(internal val entry: Entry) {

        /** The file to write the value at [index] into; it exists once asked for. */
        fun file(index: Int): Path = entry.dirtyFiles[index].also { fileSystem.createFileIfMissing(it) }

        /** Commits the written files and returns a snapshot of the entry. */
        fun commitAndGet(): Snapshot? {
            synchronized(this@DiskJournal) {
                complete(this, success = true)
                return get(entry.key)
            }
        }

        fun abort() {
            complete(this, success = false)
        }
    }

    companion object {
        private const val JOURNAL = "journal"
    }
}
