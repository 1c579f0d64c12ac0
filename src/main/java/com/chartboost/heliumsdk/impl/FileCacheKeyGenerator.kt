/*
 * Builds the Coil cache key for a File from its path. When the flag is set, the last-modified time
 * is appended as "path:12345", so a modified file gets a new key.
 */
package com.chartboost.heliumsdk.impl

import coil.key.Keyer
import coil.request.Options
import java.io.File

class FileCacheKeyGenerator(
    private val addLastModifiedToFileCacheKey: Boolean,
) : Keyer<File> {
    override fun key(data: File, options: Options): String {
        return if (addLastModifiedToFileCacheKey) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }
}
