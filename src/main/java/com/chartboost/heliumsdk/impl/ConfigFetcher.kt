package com.chartboost.heliumsdk.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.internal.connection.StringFog

/**
 * Fetches the remote config for [HeliumCacheManager] and stores it in [ConfigStore2]: posts the signed
 * device info through [ApiClient], keeps the ETag, and answers every waiting [AdEvent] on the main
 * thread with success once a config is stored, or with the failure.
 */
class ConfigFetcher(context: Context) {
    private val appContext: Context = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())
    private val waiting = mutableListOf<AdEvent>()
    private var fetching = false

    /** Answers [event] now when a stored config has not expired; else it waits for a fetch. */
    fun onResult(event: AdEvent) {
        val store = ConfigStore2.getInstance()
        if (!store.isExpired(appContext) && store.hasConfig(appContext)) {
            mainHandler.post { event.onSuccess() }
            return
        }
        synchronized(waiting) { waiting.add(event) }
        onShown()
    }

    /** The stored config answers everyone still waiting. */
    fun postSuccess() = deliver { it.onSuccess() }

    /** Settings changed: the config is fetched again for the new ids. */
    fun onHidden() = onShown()

    /** Fetches the config unless a fetch is running. */
    fun onShown() {
        synchronized(this) {
            if (fetching) return
            fetching = true
        }
        try {
            val body = SdkRequestInfo.buildDeviceInfo(appContext).toString()
            val timestamp = System.currentTimeMillis().toString()
            val sign = HexDigests.digestHex((body + timestamp).toByteArray())
            val etag = prefs().getString(KEY_ETAG, "")
            ApiClient.instance.postCall(sign, timestamp, etag, StringFog.decrypt(""), body)
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) = fail(e.message, ERROR_NETWORK)

                    override fun onResponse(call: Call, response: Response) {
                        val text = try {
                            response.use { it.body?.string().orEmpty() }
                        } catch (e: IOException) {
                            fail(e.message, ERROR_NETWORK)
                            return
                        }
                        handle(text, etag)
                    }
                })
        } catch (e: Exception) {
            // A hidden address or header name stops the request here.
            fail(e.message ?: e.toString(), ERROR_REQUEST)
        }
    }

    private fun handle(text: String, sentEtag: String) {
        try {
            val response = ServerResponse.parse(text)
            if (response.code != HTTP_OK) {
                fail(response.message, response.code)
                return
            }
            val store = ConfigStore2.getInstance()
            if (response.etag.isEmpty() || response.etag != sentEtag || !store.hasConfig(appContext)) {
                val config = Base64Codec.decode(response.data) ?: ""
                store.storeEncryptedValue(appContext, config)
                store.setStoredValue(appContext, config)
                store.setConfig(null)
                prefs().putString(KEY_ETAG, response.etag)
            } else {
                store.updateLastDate(appContext)
            }
            if (response.timestamp > 0) store.setFetchTime(appContext, response.timestamp)
            synchronized(this) { fetching = false }
            postSuccess()
        } catch (e: Exception) {
            fail(e.message ?: e.toString(), ERROR_PARSE)
        }
    }

    private fun fail(msg: String?, code: Int) {
        synchronized(this) { fetching = false }
        Logger2.error(TAG, "config fetch failed ($code): $msg")
        deliver { it.onFailed(msg, code.toString()) }
    }

    private fun deliver(answer: (AdEvent) -> Unit) {
        val events = synchronized(waiting) { waiting.toList().also { waiting.clear() } }
        if (events.isNotEmpty()) mainHandler.post { events.forEach(answer) }
    }

    private fun prefs() = SharedPrefsProvider.getForFile(appContext, PREFS_FILE)

    companion object {
        private const val TAG = "ConfigFetcher"
        private const val PREFS_FILE = "config_fetcher"
        private const val KEY_ETAG = "etag"
        private const val HTTP_OK = 200
        const val ERROR_NETWORK = -1
        const val ERROR_REQUEST = -2
        const val ERROR_PARSE = -3
    }
}
