/*
 * Static logging helpers that all depend on Logger2's debug flag. Most calls are passed on to
 * Logger2, while logLong splits long text into logcat lines of at most maxLength characters each.
 * warn and logError write to logcat directly after checking the same flag.
 */
package com.chartboost.heliumsdk.impl

import android.util.Log

/** Static logger of the event-tracking code: it writes to logcat while the app's debug logging ([Logger2]) is on. */
object Logger7 {
    /** Lines at least this long are logged in pieces. */
    const val maxLength = 4000

    /**
     * Read on every call, so switching Logger2's debug flag takes effect at once.
     */
    @JvmStatic
    val isEnabled: Boolean
        get() = Logger2.isDebug

    @JvmStatic
    fun isDebugEnabled(): Boolean = isEnabled

    @JvmStatic
    fun log(tag: String, msg: String?) = Logger2.log(tag, msg)

    @JvmStatic
    fun debug(tag: String, msg: String?) = log(tag, msg)

    @JvmStatic
    fun logd(tag: String, msg: String?) = log(tag, msg)

    @JvmStatic
    fun debugWrapped(tag: String, prefix: String, text: String, suffix: String) = logLong(tag, prefix + text + suffix)

    @JvmStatic
    fun logLong(tag: String, text: CharSequence) {
        if (!isEnabled) return
        var start = 0
        while (start < text.length) {
            // Example: 9000 characters print as lines of 4000, 4000 and 1000; empty text prints
            // nothing.
            val end = minOf(text.length, start + maxLength)
            Log.d(tag, text.subSequence(start, end).toString())
            start = end
        }
    }

    @JvmStatic
    fun warn(tag: String, msg: String?) {
        // Written straight to logcat at warn priority, since Logger2 offers no warn method.
        if (isEnabled) Log.w(tag, msg ?: "")
    }

    @JvmStatic
    fun error(tag: String, msg: String?) = Logger2.error(tag, msg)

    /**
     * Logs under the fixed tag "Logger7", with the throwable's stack trace.
     */
    @JvmStatic
    fun error(msg: String?, e: Throwable) = logError("Logger7", msg, e)

    @JvmStatic
    fun logError(tag: String, msg: String?, e: Throwable) {
        if (isEnabled) Log.e(tag, msg ?: "", e)
    }
}
