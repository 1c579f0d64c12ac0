/*
 * Carries one outgoing request. The attribute lookups read a map stored in attributes under
 * AttributeKeys.allKeys(); if that entry is absent, attributeKeys is empty and getAttributeValue
 * returns null.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes
import kotlinx.coroutines.Job

class HttpRequestData(
    val url: Url,
    val method: HttpMethod,
    val headers: Headers,
    val body: OutgoingContent,
    val executionContext: Job,
    val attributes: Attributes
) {
    val attributeKeys: Set<AttributeKey<*>> = attributes.getOrNull(AttributeKeys.allKeys())?.keys ?: emptySet()

    /**
     * The cast is unchecked, so a value of the wrong type fails only where the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getAttributeValue(key: AttributeKey<T>): T? = attributes.getOrNull(AttributeKeys.allKeys())?.get(key) as T?

    override fun toString(): String = "HttpRequestData(url=$url, method=$method)"
}
