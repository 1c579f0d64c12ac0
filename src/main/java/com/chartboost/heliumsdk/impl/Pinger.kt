package com.chartboost.heliumsdk.impl

/** A ping that reports its result to a listener ([PingScheduler]). */
interface Pinger {
    fun setListener(listener: IntCallback)

    fun request()
}
