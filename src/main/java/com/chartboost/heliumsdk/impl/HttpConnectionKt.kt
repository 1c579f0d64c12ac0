package com.chartboost.heliumsdk.impl

import com.safedk.android.internal.partials.ChartboostNetworkBridge

import java.io.BufferedInputStream
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

import kotlin.coroutines.CoroutineContext

fun executeRequest(connection: HttpURLConnection, callContext: CoroutineContext, request: HttpRequestData): Stream {
    val inputStream = try {
        ChartboostNetworkBridge.urlConnectionGetInputStream(connection)?.let {
            if (it is BufferedInputStream) it else BufferedInputStream(it, DEFAULT_BUFFER_SIZE)
        }
    } catch (cause: IOException) {
        connection.errorStream?.let {
            if (it is BufferedInputStream) it else BufferedInputStream(it, DEFAULT_BUFFER_SIZE)
        }
    }
    inputStream?.toByteReadChannel(callContext, byteBufferPool)?.also {
        return ScopeFactory.create(callContext).executeWithFallback(it, request)
    }
    return Stream.empty()
}

/**
 * Apply timeout settings for the call.
 *
 * If timeout set by request timeout extension has less value than the one set in the [connection], then
 * the connection will be configured with smaller timeout.
 */
private fun applyConnectTimeout(
    connection: HttpURLConnection,
    timeoutAttributes: TimeoutAttributes.TimeoutValues
) {
    timeoutAttributes.callTimeout?.toLong()?.also { timeout ->
        if (timeout != Long.MAX_VALUE &&
            (connection.connectTimeout == 0 || connection.connectTimeout > timeout)
        ) {
            connection.connectTimeout = timeout.toIntMillis()
        }
    }
}

suspend fun <T> HttpURLConnection.executeCall(
    request: HttpRequestData,
    block: HttpURLConnection.() -> T
): T = try {
    block()
} catch (cause: Throwable) {
    RetryDelay.delay()
    throw when {
        isTimeoutException(cause) -> TimeoutUtils.timeoutException(request, cause)
        else -> cause
    }
}

fun HttpURLConnection.applyTimeouts(requestData: HttpRequestData) {
    requestData.getAttributeValue(TimeoutAttributes.Timeouts)?.also { timeoutAttributes ->
        timeoutAttributes.connectTimeout?.toLong()?.also { timeout ->
            connectTimeout = timeout.toIntMillis()
        }
        timeoutAttributes.readTimeout?.toLong()?.also { timeout ->
            readTimeout = timeout.toIntMillis()
        }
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
