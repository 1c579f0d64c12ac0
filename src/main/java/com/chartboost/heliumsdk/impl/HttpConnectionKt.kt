/*
 * Connects an HttpURLConnection to Ktor. applyTimeouts copies the request's timeout attributes
 * onto the connection. executeCall runs work on the connection and turns socket or connect
 * timeouts into ConnectTimeoutException. executeRequest exposes the response body as a
 * ByteReadChannel.
 */
@file:OptIn(InternalAPI::class)

package com.chartboost.heliumsdk.impl

import com.safedk.android.internal.partials.ChartboostNetworkBridge
import io.ktor.client.plugins.ConnectTimeoutException
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.convertLongTimeoutToIntWithInfiniteAsZero
import io.ktor.util.cio.KtorDefaultPool
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield

import java.io.BufferedInputStream
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

import kotlin.coroutines.CoroutineContext

fun executeRequest(connection: HttpURLConnection, callContext: CoroutineContext, request: HttpRequestData): ByteReadChannel {
    // HttpURLConnection's getInputStream throws IOException for error statuses such as 404 or 500,
    // so the error stream is read instead and the error body stays available.
    val inputStream = try {
        ChartboostNetworkBridge.urlConnectionGetInputStream(connection)?.let {
            // A stream that is already buffered is used as is, not wrapped a second time.
            if (it is BufferedInputStream) it else BufferedInputStream(it, DEFAULT_BUFFER_SIZE)
        }
    } catch (cause: IOException) {
        connection.errorStream?.let {
            if (it is BufferedInputStream) it else BufferedInputStream(it, DEFAULT_BUFFER_SIZE)
        }
    }
    inputStream?.toByteReadChannel(callContext, KtorDefaultPool)?.also {
        return CoroutineScope(callContext).executeWithFallback(it, request)
    }
    // This is reached when neither the body stream nor the error stream exists.
    return ByteReadChannel.Empty
}

/**
 * Apply timeout settings for the call.
 *
 * If timeout set by request timeout extension has less value than the one set in the [connection], then
 * the connection will be configured with smaller timeout.
 */
private fun applyConnectTimeout(
    connection: HttpURLConnection,
    timeoutAttributes: HttpTimeoutConfig
) {
    // Example: with requestTimeoutMillis 5000, a connectTimeout of 0 or 10000 becomes 5000, while
    // 3000 stays 3000; Long.MAX_VALUE never changes the connection.
    timeoutAttributes.requestTimeoutMillis?.toLong()?.also { timeout ->
        if (timeout != Long.MAX_VALUE &&
            (connection.connectTimeout == 0 || connection.connectTimeout > timeout)
        ) {
            connection.connectTimeout = convertLongTimeoutToIntWithInfiniteAsZero(timeout)
        }
    }
}

suspend fun <T> HttpURLConnection.executeCall(
    request: HttpRequestData,
    block: HttpURLConnection.() -> T
): T = try {
    block()
} catch (cause: Throwable) {
    // yield() throws if the calling coroutine was cancelled, so cancellation wins over the caught
    // error.
    yield()
    throw when {
        // Only timeouts are rewrapped, with the URL and the configured connect timeout, which may
        // be null; any other error is rethrown unchanged.
        isTimeoutException(cause) ->
            ConnectTimeoutException(request.url.toString(), request.getAttributeValue(HttpTimeoutConfig.key)?.connectTimeoutMillis, cause)
        else -> cause
    }
}

fun HttpURLConnection.applyTimeouts(requestData: HttpRequestData) {
    requestData.getAttributeValue(HttpTimeoutConfig.key)?.also { timeoutAttributes ->
        timeoutAttributes.connectTimeoutMillis?.toLong()?.also { timeout ->
            connectTimeout = convertLongTimeoutToIntWithInfiniteAsZero(timeout)
        }
        timeoutAttributes.socketTimeoutMillis?.toLong()?.also { timeout ->
            readTimeout = convertLongTimeoutToIntWithInfiniteAsZero(timeout)
        }
        // This runs after connectTimeout is set above, so a smaller request timeout can still
        // lower it.
        applyConnectTimeout(this, timeoutAttributes)
    }
}

/**
 * Test if exception is timeout exception.
 *
 * A [ConnectException] counts only when its message mentions a timeout.
 */
private fun isTimeoutException(cause: Throwable): Boolean =
    cause is SocketTimeoutException || (cause is ConnectException && cause.message?.contains("timed out") == true)
