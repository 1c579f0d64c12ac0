package com.chartboost.heliumsdk.impl

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientEngineContainer
import java.util.ServiceLoader

/**
 * Loads the HTTP client engine through [ServiceLoader].
 * Throws an exception if no engine implementation can be found in the classpath.
 *
 * To create an instance of Http client, use the [createClient] method.
 * @property engine Engine created by the first loaded factory.
 * @property engines List of client engine factories.
 */
object HttpClientProvider {

    private val engines = ServiceLoader
        .load(HttpClientEngineContainer::class.java, HttpClientEngineContainer::class.java.classLoader).toList()

    private val engine = engines.firstOrNull()?.factory?.create()
        ?: throw IllegalStateException(
            "Failed to find HTTP client engine implementation in the classpath: consider adding client engine dependency. See https://ktor.io/docs/http-client-engines.html"
        )

    /**
     * Creates an instance of HTTP client.
     *
     * @param block Configuration applied to the client.
     * @return Returns an instance of [HttpClient].
     */
    fun createClient(block: HttpClientConfig<*>.() -> Unit): HttpClient {
        return HttpClient(engine, block)
    }
}
