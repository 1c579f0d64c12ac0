/*
 * Flattens the headers of a request and its outgoing body into key/value pairs passed to a
 * callback. Content-Length and Content-Type are held back and emitted last.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.client.engine.callContext
import io.ktor.client.utils.buildHeaders
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.content.OutgoingContent
import io.ktor.util.PlatformUtils
import io.ktor.utils.io.InternalAPI
import kotlin.coroutines.CoroutineContext

private val contentHeaders: Set<String> = setOf(
    HttpHeaders.ContentEncoding,
    HttpHeaders.ContentLanguage,
    HttpHeaders.ContentLocation,
    HttpHeaders.ContentRange,
    "Content-MD5"
)

private val clientName: String = "Ktor client"

internal fun forwardHeaders(
    requestHeaders: Headers,
    content: OutgoingContent,
    block: (key: String, value: String) -> Unit
) {
    // Request headers are appended first and content headers second, so when a key appears in
    // both, all the values from both sources are merged under it.
    val headers = buildHeaders {
        appendAll(requestHeaders)
        appendAll(content.headers)
    }

    headers.forEach { key, value ->
        if (key == HttpHeaders.ContentLength || key == HttpHeaders.ContentType) return@forEach

        // The listed content headers are emitted once per value. Every other header becomes a
        // single comma-joined value, so Accept ["a","b"] is sent as "a,b".
        if (key in contentHeaders) {
            value.forEach { block(key, it) }
        } else {
            block(key, value.joinToString(","))
        }
    }

    // The default User-Agent is added only when neither source sets one and the code is not
    // running in a browser.
    if (
        requestHeaders[HttpHeaders.UserAgent] == null &&
        content.headers[HttpHeaders.UserAgent] == null &&
        shouldAddUserAgent()
    ) {
        block(HttpHeaders.UserAgent, clientName)
    }

    // Precedence: payload fields, then content.headers, then request headers.
    val contentType = content.contentType?.toString()
        ?: content.headers[HttpHeaders.ContentType]
        ?: requestHeaders[HttpHeaders.ContentType]
    // If neither the payload nor either header set supplies a value, the lambda is never called
    // for that header.
    val contentLength = content.contentLength?.toString()
        ?: content.headers[HttpHeaders.ContentLength]
        ?: requestHeaders[HttpHeaders.ContentLength]

    contentType?.let { block(HttpHeaders.ContentType, it) }
    contentLength?.let { block(HttpHeaders.ContentLength, it) }
}

private fun shouldAddUserAgent(): Boolean = !PlatformUtils.IS_BROWSER

@OptIn(InternalAPI::class)
internal suspend fun getCallContext(): CoroutineContext = callContext()
