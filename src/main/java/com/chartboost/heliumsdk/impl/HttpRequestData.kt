package com.chartboost.heliumsdk.impl

class HttpRequestData(
    val url: UrlParts,
    val method: HttpMethod,
    val headers: Headers3,
    val body: Payload,
    val executionContext: Job,
    val attributes: Attributes
) {
    val attributeKeys: Set<AttributeKey<*>> = attributes.get(AttributeKeys.allKeys())?.keys ?: emptySet()

    @Suppress("UNCHECKED_CAST")
    fun <T> getAttributeValue(key: AttributeKey<T>): T? = attributes.get(AttributeKeys.allKeys())?.get(key) as T?

    override fun toString(): String = "HttpRequestData(url=$url, method=$method)"
}
