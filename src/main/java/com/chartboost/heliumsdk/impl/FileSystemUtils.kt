package com.chartboost.heliumsdk.impl

import java.io.Closeable
import java.io.FileNotFoundException
import java.io.IOException
import okio.FileSystem
import okio.Path

// Deletes everything inside the directory (not the directory itself) and rethrows the first failure.
fun FileSystem.deleteRecursively(directory: Path) {
    val entries = try {
        list(directory)
    } catch (_: FileNotFoundException) {
        return
    }

    var failure: IOException? = null

    for(path in entries) {
        try {
            val isDirectory = metadata(path).isDirectory
            if(isDirectory) {
                deleteRecursively(path)
            }

            delete(path)
        } catch (e: IOException){
            if (failure == null) {
                failure = e
            }
        }
    }

    failure?.let { throw it }
}

// Opening and closing a sink leaves an empty file behind.
@Throws(IOException::class)
public fun FileSystem.createFileIfMissing(file: Path) {
    if(!(exists(file))){
        closeQuietly(sink(file))
    }
}

// Closes without throwing a checked failure (written from the call above).
private fun closeQuietly(closeable: Closeable) {
    try {
        closeable.close()
    } catch (e: RuntimeException) {
        throw e
    } catch (_: Exception) {
    }
}
