/*
 * Reads and writes the Content-Type and Content-Length headers of Ktor HTTP messages.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMessage
import io.ktor.http.HttpMessageBuilder
import io.ktor.http.charset
import java.nio.charset.Charset

/**
 * Returns null when the header is absent.
 */
fun HttpMessage.parseContentType(): ContentType? = headers[HttpHeaders.ContentType]?.let(ContentType.Companion::parse)

fun HttpMessage.charset(): Charset? {
    val contentType = parseContentType()
    // Null either when there is no Content-Type header or when it has no charset parameter.
    return contentType?.charset()
}

fun HttpMessage.contentLength(): Long? =
    headers[HttpHeaders.ContentLength]?.toLong()

fun HttpMessageBuilder.setContentType(type: ContentType) {
    // Replaces any Content-Type already set.
    headers[HttpHeaders.ContentType] = type.toString()
}

fun HttpMessageBuilder.contentType(): ContentType? = headers[HttpHeaders.ContentType]?.let(ContentType.Companion::parse)
