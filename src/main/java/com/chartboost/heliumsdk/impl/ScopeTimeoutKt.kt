/*
 * Sets the request timeout of the Ktor request being built, in milliseconds.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder

fun HttpRequestBuilder.withTimeout(timeoutMillis: Long) {
    timeout { requestTimeoutMillis = timeoutMillis }
}
