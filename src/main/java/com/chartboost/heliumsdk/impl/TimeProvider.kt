package com.chartboost.heliumsdk.impl

object TimeProvider {

    // Default implementation of the time source, returns the current time in milliseconds.
    private object SystemTimeFunction : () -> Long {
        override fun invoke(): Long = System.currentTimeMillis()
    }

    // Function to provide the current time. Default is SystemTimeFunction.
    private var timeSource: () -> Long = SystemTimeFunction

    /**
     * Wall-clock milliseconds by default, which jump if the device clock changes.
     */
    fun now(): Long = timeSource()
}
