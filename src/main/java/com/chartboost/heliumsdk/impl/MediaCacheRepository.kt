/*
 * Downloads a URL's bytes once into a cache folder and returns the outcome as a Result instead of
 * throwing. Each file is named by the MD5 hex of its URL. A first download is written to a ".part"
 * file and then renamed, so a file under the final name is reused as a finished download.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsBytes
import io.ktor.http.isSuccess
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import kotlin.coroutines.cancellation.CancellationException

/** Downloads a VAST media file into the cache folder once, and answers the file. */
class MediaCacheRepository(private val cacheDir: File, private val httpClient: HttpClient) {
    sealed class Result {
        class Success(val file: File) : Result()
        class Failure(val error: Exception) : Result()
    }

    suspend fun download(url: String): Result = try {
        // MD5 gives 16 bytes, so the name is always 32 lowercase hex characters, and the same URL
        // always maps to the same file.
        val name = MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
        val file = File(cacheDir, name)
        if (!file.exists()) {
            val response = httpClient.get(url)
            if (!response.status.isSuccess()) throw IOException("HTTP ${response.status.value} for $url")
            cacheDir.mkdirs()
            val part = File(cacheDir, "$name.part")
            part.writeBytes(response.bodyAsBytes())
            if (!part.renameTo(file)) throw IOException("Can't store $url")
        }
        Result.Success(file)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Failure(e)
    }
}
