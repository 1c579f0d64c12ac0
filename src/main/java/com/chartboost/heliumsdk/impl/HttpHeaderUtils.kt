package com.chartboost.heliumsdk.impl

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

private val contentHeaders: Set<String> = setOf(
    HttpHeaders.ContentEncoding,
    HttpHeaders.ContentLanguage,
    HttpHeaders.ContentLocation,
    HttpHeaders.ContentRange,
    HttpHeaders.ContentMd5
)

private val clientName: String = "Ktor client"

internal fun forwardHeaders(
    requestHeaders: Headers,
    content: Payload,
    block: (key: String, value: String) -> Unit
) {
    val headers = buildHeaders {
        appendAll(requestHeaders)
        appendAll(content.policy)
    }

    // Length and type are held back and emitted last, once their source is chosen.
    headers.forEach { key, value ->
        if (key == HttpHeaders.ContentLength || key == HttpHeaders.ContentType) return@forEach

        // These go out once per value; other headers are comma-joined into one call.
        if (key in contentHeaders) {
            value.forEach { block(key, it) }
        } else {
            block(key, value.joinToString(","))
        }
    }

    // The default user agent is added only when neither header set has one.
    if (
        requestHeaders[HttpHeaders.UserAgent] == null &&
        content.policy[HttpHeaders.UserAgent] == null &&
        shouldAddUserAgent()
    ) {
        block(HttpHeaders.UserAgent, clientName)
    }

    // Precedence: payload fields, then content.policy, then request headers.
    val contentType = content.failure?.toString()
        ?: content.policy[HttpHeaders.ContentType]
        ?: requestHeaders[HttpHeaders.ContentType]
    val contentLength = content.contentLength?.toString()
        ?: content.policy[HttpHeaders.ContentLength]
        ?: requestHeaders[HttpHeaders.ContentLength]

    contentType?.let { block(HttpHeaders.ContentType, it) }
    contentLength?.let { block(HttpHeaders.ContentLength, it) }
}

private fun shouldAddUserAgent(): Boolean = !DebugFlags.isEnabled

internal suspend fun getCallContext(): CoroutineContext = coroutineContext[CallContext]!!.context()
