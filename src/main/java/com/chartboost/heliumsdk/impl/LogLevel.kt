package com.chartboost.heliumsdk.impl

import android.util.Log

/** Log level of the app's own logging: at DEBUG or below, [Logger2] writes. */
class LogLevel {
    /** A log level and its logcat priority. */
    enum class Level(private val priority: Int) {
        VERBOSE(Log.VERBOSE);

        fun priority(): Int = priority
    }

    /** Sets the lowest level that is logged. */
    class Controller private constructor() {
        fun setLevel(level: Int) {
            Logger2.setDebugEnabled(level <= Log.DEBUG)
        }

        companion object {
            private val instance = Controller()

            @JvmStatic
            fun getInstance(): Controller = instance
        }
    }
}
