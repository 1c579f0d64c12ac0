/*
 * Sends a JSON POST request and passes the result to a TextResponseHandler callback. Gson
 * serializes the body once, and that same string is both signed through FeatureFlags and sent. The
 * request goes out with redirects off, 15 s timeouts, the signature, a time-zone header, an
 * optional language header and any caller headers. Two pieces of global state are touched: this
 * poster's enabled flag is copied into FeatureFlags before signing, and the resolved time zone is
 * cached in SharedState.label. If a call fails before the request is queued, the callback gets
 * onFailure with code 10000.
 */
package com.chartboost.heliumsdk.impl

import android.text.TextUtils

import com.google.gson.Gson

import java.util.TimeZone

open class JsonPoster {
    /**
     * Written into the global FeatureFlags.enabled on every postJson call, so the most recent
     * caller's value is the one used for signing.
     */
    @JvmField
    var enabled = true
    @JvmField
    var language: String = ""

    /**
     * @param url       Endpoint for post request.
     * @param headers   Headers when processing request.
     * @param callback   Will be called with response.
     */
    fun postJson(url: String, headers: Map<String, String>?, extras: Map<String, String>?, body: Any?, callback: TextResponseHandler) {
        try {
            if (TextUtils.isEmpty(url)) {
                //没有url
            }
            val json = Gson().toJson(body)
            FeatureFlags.enabled = enabled
            // The signature covers the method, the content type, the URL and the exact JSON string
            // that setBody sends, so the header matches the body.
            val sign = FeatureFlags.sign("post", "", "application/json", url, json)
            val request = HttpRequest().apply {
                setFollowRedirects(false)
                setSslSocketFactory(null)
                setBody(json)
                setConnectTimeout(15000)
                setReadTimeout(15000)
                addHeader("x-tr-signature", sign)
                setUrl(url)

                // Cached zone, else the default zone's id, else its short display name
                val timeZone = if (!SharedState.label.isNullOrEmpty()) {
                    SharedState.label!!
                } else {
                    val tz = TimeZone.getDefault()
                    val id = tz.id
                    if (id.isNullOrEmpty()) {
                        val name = tz.getDisplayName(false, TimeZone.SHORT)
                        if (name.isNullOrEmpty()) {
                            // When neither the zone id nor its short name is available, the cache
                            // is set to empty and "unknown" is sent. Because the cache stays
                            // empty, the lookup runs again on the next call. A found id or name is
                            // cached, so later calls skip the lookup.
                            SharedState.label = ""
                            "unknown"
                        } else {
                            SharedState.label = name
                            name
                        }
                    } else {
                        SharedState.label = id
                        id
                    }
                }
                addHeader("Accept-Timezone", timeZone)
                if(!TextUtils.isEmpty("")) {
                    addHeader("appName", "")
                }

                if(!TextUtils.isEmpty("")) {
                    addHeader("appVersion", "")
                }

                if(!TextUtils.isEmpty(language)) {
                    addHeader("Accept-Language", language)
                }

                if(!TextUtils.isEmpty("")) {
                    addHeader("Accept-Country", "")
                }

                // Caller headers are added after the built-in ones. A null or empty map adds
                // nothing.
                headers?.let {
                    if (it.isNotEmpty()) {
                        for ((key, value) in it) {
                            addHeader(key, value)
                        }
                    }
                }
            }.build()
            // Wraps the caller's callback. Success is passed straight through, and failures are
            // inspected first.
            request.enqueue(object : TextResponseHandler(true) {
                override fun onSuccess(statusCode: Int, responseText: String?) {
                    callback.onSuccess(statusCode, responseText)
                }

                override fun onFailure(statusCode: Int, responseText: String?, error: Throwable?) {
                    // The body is parsed for status 500 even when the body is empty, and for any
                    // other status when a body is present. Parse errors are caught and reported,
                    // so they never stop the caller's onFailure.
                    if (statusCode == 500 || !TextUtils.isEmpty(responseText)) {
                        val gson = Gson()
                        try {
                            ErrorReporter.log("response$responseText")
                            val verifyResponse: VerifyResponse = gson.fromJson(responseText, VerifyResponse::class.java)
                            val code = verifyResponse.code
                            if ("GW.4410" == code) {
                                ErrorReporter.log("verify sign failed, retrying update time")
                                val baseHolder: BaseHolder<*> = gson.fromJson(KeyedAesGcmDecryptor.decrypt(verifyResponse.encrypted), BaseHolder::class.java)
                            }
                        } catch (e: Exception) {
                            ErrorReporter.report(e)
                        }
                    }
                    // The caller always receives the original status, text and error, whatever the
                    // parsing above found.
                    callback.onFailure(statusCode, responseText, error)
                }
            })
        } catch (th: Throwable) {
            // Covers serialization, signing and request building. The caller gets code 10000,
            // empty text and the thrown error.
            ErrorReporter.report(th)
            callback.onFailure(10000, "", th)
        }
    }

    companion object

    /**
     * A shared poster with enabled set to true and an empty language.
     */
    object Holder {
        @JvmField val poster = JsonPoster()
    }
}
