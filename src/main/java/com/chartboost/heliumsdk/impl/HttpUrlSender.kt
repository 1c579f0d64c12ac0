/*
 * Fires tracking URLs as fire-and-forget GET requests on the IO dispatcher. Each call picks one
 * cache buster, launches a coroutine that waits for connectivity, then expands the macros in each
 * URL and sends the URLs one at a time, in list order.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class HttpUrlSender(
    private val httpClient: HttpClient,
    private val connectionStatusService: ConnectionStatusService,
) : TrackingSink {

    private val scope = CoroutineScope(Dispatchers.IO)

    override fun sendUrls(
        urls: List<String>,
        error: VastError?,
        contentPlayheadMillis: Int?,
        assetUri: String?
    ) {
        // Taken once per call, before the launch, so every URL in this batch gets the same
        // cache-buster value.
        val cacheBuster = getCacheBuster()

        scope.launch(Dispatchers.IO) {
            // The whole batch waits here; no URL is sent until this call returns.
            connectionStatusService.awaitConnection()

            urls.forEach { url ->
                try {
                    val updatedUrl = applyMacros(
                        url,
                        error?.code,
                        contentPlayheadMillis,
                        assetUri,
                        cacheBuster
                    )
                    val requestBuilder = HttpRequestBuilder()
                    requestBuilder.url(updatedUrl)
                    requestBuilder.method = HttpMethod.Get
                    // execute() suspends until the response comes back, so requests run one after
                    // another, never in parallel.
                    HttpStatement(requestBuilder, httpClient).execute()
                } catch (e: Exception) {
                    // A failed URL is skipped and the rest are still sent.
                }
            }
        }
    }
}
