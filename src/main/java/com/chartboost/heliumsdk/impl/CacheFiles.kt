package com.chartboost.heliumsdk.impl

import java.io.File

/** Text cache files for the Tex SDK's file slot: a file under a folder, kept Base64-encoded when asked. */
object CacheFiles {
    fun saveCacheData(cachePath: String, fileName: String, cacheContent: String, isEncrypt: Boolean): Boolean {
        return try {
            val dir = File(cachePath)
            dir.mkdirs()
            val text = if (isEncrypt) Base64Codec.encode(cacheContent.toByteArray(Charsets.UTF_8)) else cacheContent
            File(dir, fileName).writeText(text)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun readCacheData(cachePath: String, fileName: String, isDecrypt: Boolean): String? {
        val file = File(cachePath, fileName)
        if (!file.exists()) return null
        return try {
            val text = file.readText()
            if (isDecrypt) Base64Codec.decode(text) else text
        } catch (e: Exception) {
            null
        }
    }
}
