/*
 * Builds OkHttp POST calls against a configurable base URL. One OkHttpClient is made per ApiClient
 * at construction, with 30-second timeouts and TLS checks handed to the platform's default trust
 * manager. postCall turns a Map into a form body or a String into a JSON body, adds headers from
 * the sign, timestamp and etag arguments, and returns a Call that has not been executed.
 */
package com.chartboost.heliumsdk.impl

import com.bytedance.sdk.openadsdk.core.cache.StringFog

import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Call
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ApiClient {
    private val trustManager: SystemTrustManager by lazy {
        SystemTrustManager()
    }
    private val sslSocketFactory: SslSocketFactoryHolder by lazy {
        SslSocketFactoryHolder(trustManager)
    }

    /**
     * Read from HostConfigs once, at construction; after that only setBaseUrl changes it.
     */
    private var baseUrl: String = defaultBaseUrl()

    /**
     * Initialised after the two lazy fields above, in declaration order, and it depends on that
     * order because it forces both of them here.
     */
    val client: OkHttpClient = OkHttpClient.Builder()
        .sslSocketFactory(sslSocketFactory, trustManager)
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .build()

    companion object {
        val instance: ApiClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApiClient()
        }

        const val TIMEOUT_SECONDS = 30L
    }

    fun setBaseUrl(url: String) {
        baseUrl = url
    }

    private fun defaultBaseUrl(): String {
        val service = HostConfigs.current()
        return service.getDefaultBaseUrl()
    }

    fun getBaseUrl(): String {
        // A slash is always added, so base api with url v1/ad gives api/v1/ad.
        return "$baseUrl/"
    }

    fun postCall(
        sign: String, timestamp: String, eatg: String, url: String, baseParams: Any
    ): Call {
        // Any type other than Map or String leaves this null, and the !! below then throws
        // NullPointerException.
        val requestBody = when (baseParams) {
            is Map<*, *> -> {
                buildFormBody(baseParams as Map<String, String>)
            }

            is String -> {
                buildJsonBody(baseParams)
            }

            else -> null
        }

        val request = Request.Builder().url(getBaseUrl() + url)
            .headers(buildHeaders(sign, timestamp, eatg))
            .post(requestBody!!)
            .build()

        return client.newCall(request)
    }

    private fun buildHeaders(sign: String, timestamp: String, etag: String): Headers {
        // One header with a fixed name and value comes first, then the sign, timestamp and etag
        // values in that order.
        return Headers.Builder()
            .add(StringFog.decrypt(""), StringFog.decrypt(""))
            .add(
                StringFog.decrypt(""),
                sign
            )
            .add(
                StringFog.decrypt(""),
                timestamp
            )
            .add(
                StringFog.decrypt(""),
                etag
            ).build()
    }

    private fun buildFormBody(params: Map<String, String>?): RequestBody {
        val builder = FormBody.Builder()
        // A null map gives an empty form and null values are skipped; addEncoded sends text as
        // given, so it must already be form-encoded.
        params?.keys?.forEach { key ->
            val value = params[key]
            if (value != null) {
                builder.addEncoded(key, value)
            }
        }
        return builder.build()
    }

    private fun buildJsonBody(json: String): RequestBody {
        val mediaTypeJson: MediaType? = StringFog.decrypt("").toMediaTypeOrNull()
        return json.toRequestBody(mediaTypeJson)
    }

    /**
     * first() throws NoSuchElementException if the default factory offers no X509 trust manager.
     */
    private class SystemTrustManager : X509TrustManager {
        // Certificate validation is delegated to the platform's default trust store.
        private val platformTrustManager: X509TrustManager = TrustManagerFactory
            .getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers
            .filterIsInstance<X509TrustManager>()
            .first()

        override fun checkClientTrusted(
            chain: Array<out X509Certificate>,
            authType: String
        ) {
            platformTrustManager.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(
            chain: Array<out X509Certificate>,
            authType: String
        ) {
            platformTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = platformTrustManager.acceptedIssuers
    }
}
