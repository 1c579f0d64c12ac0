/*
 * Fills the macros in VAST tracking URLs and provides one shared HTTP sender for those trackers.
 * applyMacros passes a URL to replaceMacros, which substitutes each macro that has a non-null
 * value in a fixed order, then deletes any bracketed token still left. getInstance builds its
 * HttpUrlSender on first use, over vastHttpClient and a ConnectionStatusService made from the app
 * context.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/** The HTTP client of the VAST loader and its trackers, from the engine on the class path. */
internal val vastHttpClient by lazy { HttpClient { install(HttpTimeout) } }

private val lazyInstance = lazy {
    HttpUrlSender(
        vastHttpClient,
        ConnectionStatusService(AppContextHolder2.getInstance().getContext())
    )
}

private val errorCodeRegex = """\[ERRORCODE]""".toRegex()
private val contentPlayheadRegex = """\[CONTENTPLAYHEAD]""".toRegex()
private val cacheBustingRegex = """\[CACHEBUSTING]""".toRegex()
private val assetUriRegex = """\[ASSETURI]""".toRegex()
/**
 * Matches any bracketed token, even an empty one; because it runs last, only macros without a
 * value are removed, e.g. "a[ERRORCODE]b[X]" with error code 5 becomes "a5b".
 */
private val unresolvedMacroRegex = """\[[^]]*]""".toRegex()


/**
 * Returns the lazily created shared [TrackingSink].
 */
fun getInstance(): TrackingSink = lazyInstance.value

/**
 * An encoding failure yields an empty string, so the asset URI macro is still consumed.
 */
private fun urlEncode(this_: String) = try {
    URLEncoder.encode(this_, "UTF-8")
} catch (_: Exception) {
    ""
}

/**
 * Gives hours, then minutes and seconds wrapped within their unit, then milliseconds, e.g. 3723004
 * ms becomes "01:02:03.004".
 */
private fun formatPlayheadTime(timeMs: Int): String =
    TimeUnit.MILLISECONDS.run {
        String.format(
            Locale.US,
            "%02d:%02d:%02d.%03d",
            toHours(timeMs.toLong()),
            toMinutes(timeMs.toLong()) % TimeUnit.HOURS.toMinutes(1),
            toSeconds(timeMs.toLong()) % TimeUnit.MINUTES.toSeconds(1),
            timeMs.toLong() % 1000,
        )
    }

fun getCacheBuster(): String = createCacheBustingValue()

private fun createCacheBustingValue(): String {
    val random = Random
    // The value falls in 1 to 99999998 and is zero-padded to eight digits, e.g. 42 becomes
    // "00000042".
    return String.format("%08d", random.nextInt(1, 99999999))
}

private fun replaceMacros(
    input: String,
    errorCode: Int?,
    contentPlayHead: Int?,
    assetUri: String?,
    cacheBusting: String?
): String = input
    .let {
        if (errorCode != null) errorCodeRegex.replace(it, errorCode.toString())
        else it
    }
    .let {
        if (contentPlayHead != null) contentPlayheadRegex.replace(it, formatPlayheadTime(contentPlayHead))
        else it
    }
    .let {
        if (assetUri != null) assetUriRegex.replace(it, urlEncode(assetUri))
        else it
    }
    .let {
        if (cacheBusting != null) cacheBustingRegex.replace(it, cacheBusting)
        else it
    }
    .replace(unresolvedMacroRegex, "")

/**
 * A null argument leaves its macro for the final pass, which deletes it.
 */
fun applyMacros(
    input: String,
    errorCode: Int?,
    contentPlayHead: Int?,
    assetUri: String?,
    cacheBusting: String?
): String {
    return replaceMacros(input, errorCode, contentPlayHead, assetUri, cacheBusting)
}
