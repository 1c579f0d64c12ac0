package com.chartboost.heliumsdk.impl

import android.util.Log

/** Log level of the app's own logging: at DEBUG or below, [Logger2] writes. */
class b00 {
    /** A log level and its logcat priority. */
    enum class OvzgN8Tv(private val priority: Int) {
        VERBOSE(Log.VERBOSE);

        fun bj0d40n0(): Int = priority
    }

    /** Sets the lowest level that is logged. */
    class bj0d40n0 private constructor() {
        fun Trp(level: Int) {
            Logger2.setDebugEnabled(level <= Log.DEBUG)
        }

        companion object {
            private val instance = bj0d40n0()

            @JvmStatic
            fun Oj(): bj0d40n0 = instance
        }
    }
}
