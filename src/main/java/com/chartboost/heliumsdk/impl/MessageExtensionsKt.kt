package com.chartboost.heliumsdk.impl

import java.nio.charset.Charset

fun HttpMessage.parseContentType(): Failure? = headers[Headers.contentType]?.let(Failure.Companion::parse)

fun HttpMessage.charset(): Charset? {
    val contentType = parseContentType()
    return contentType?.charset()
}

fun HttpMessage.contentLength(): Long? =
    headers[Headers.contentLength]?.toLong()

fun HttpMessageBuilder.setContentType(type: Failure) {
    headers[Headers.contentType] = type.toString()
}

fun HttpMessageBuilder.contentType(): Failure? = headers[Headers.contentType]?.let(Failure.Companion::parse)
