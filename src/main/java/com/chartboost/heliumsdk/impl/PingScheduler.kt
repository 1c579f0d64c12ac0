/*
 * Sends a time-stamped GET ping through its own OkHttp client with 30-second timeouts, at most
 * five times per process. start schedules the first request after ten seconds on the main-thread
 * executor. request checks connectivity, the attempt limit and whether a call is still
 * outstanding. It then builds a URL from the current time in seconds and a hex digest of a
 * time-based string, and hands the response to an HttpResponseCallback. reset clears the
 * outstanding flag so that a later request can go out.
 */
package com.chartboost.heliumsdk.impl

import com.safedk.android.internal.partials.ChartboostNetworkBridge
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.connection.StringFog

object PingScheduler : Pinger {
    private var listener: IntCallback? = null
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
    /**
     * Set after each enqueue and cleared only by reset, so any request before reset is skipped.
     */
    private var pending = false
    /**
     * Starts at 1 and grows after each sent request; with MAX_ATTEMPTS at 5, sends happen at
     * counts 1 to 5, and count 6 blocks every later call.
     */
    private var attempts = 1
    private lateinit var lastUrl: String

    fun getListener() = listener

    fun start() {
        Logger2.log(TAG, StringFog.decrypt(""))
        MainThreadExecutor2.postDelayed(::retryTask, RETRY_DELAY)
    }

    fun getAttempts() = attempts

    fun reset() {
        pending = false
    }

    private fun retryTask() {
        request()
    }

    override fun setListener(listener: IntCallback) {
        PingScheduler.listener = listener
    }

    override fun request() {
        if (!NetworkUtils2.isConnected(SdkManager2.peekInstance().context2)) {
            Logger2.log(TAG, StringFog.decrypt(""))
            return
        }
        Logger2.log(TAG, StringFog.decrypt("") + attempts)
        if (attempts > MAX_ATTEMPTS) {
            Logger2.log(TAG, StringFog.decrypt(""))
            return
        }
        if (pending) {
            Logger2.log(TAG, StringFog.decrypt(""))
            return
        }
        // Seconds since the epoch go into both the hashed string and the URL, so the digest and
        // the URL change each second.
        val time = System.currentTimeMillis() / 1000
        val data = StringFog.decrypt("") + time + StringFog.decrypt("")
        val digest = HexDigests.digestHex(data.toByteArray())
        lastUrl = StringFog.decrypt("") + time + StringFog.decrypt("") + digest
        val request = Request.Builder().apply {
            Logger2.log(TAG, StringFog.decrypt("") + lastUrl)
            url(lastUrl).get()
        }
        Logger2.log(TAG, StringFog.decrypt(""))
        ChartboostNetworkBridge.okhttp3CallEnqueue(client.newCall(request.build()), HttpResponseCallback())
        pending = true
        attempts++
    }

    private val TAG = StringFog.decrypt("")
    private const val RETRY_DELAY = (10 * 1000).toLong()
    private const val MAX_ATTEMPTS = 5
}
