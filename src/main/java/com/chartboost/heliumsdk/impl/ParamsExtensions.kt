/*
 * Appends a URL query parameter only when its value is non-null.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.client.request.HttpRequestBuilder

internal fun HttpRequestBuilder.putIfNotNull(key: String, value: Any?) {
    value?.let { url.parameters.append(key, value.toString()) }
}
