/*
 * Implements IFileCacheUtils by passing each save and read call straight to CacheFiles, with its
 * path, file name and encryption flag unchanged.
 */
package com.chartboost.heliumsdk.impl

import com.texad.android.adapter.IFileCacheUtils

internal class FileCacheUtilsAdapter : IFileCacheUtils {
    override fun saveCacheData(
        cachePath: String,
        fileName: String,
        cacheContent: String,
        isEncrypt: Boolean
    ): Boolean {
        return CacheFiles.saveCacheData(cachePath, fileName, cacheContent, isEncrypt)
    }

    override fun readCacheData(
        cachePath: String,
        fileName: String,
        isDecrypt: Boolean
    ): String? {
        return CacheFiles.readCacheData(cachePath, fileName, isDecrypt)
    }
}
