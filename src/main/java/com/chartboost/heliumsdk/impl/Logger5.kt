package com.chartboost.heliumsdk.impl

/** Listener that [AppLogger] hands every logged line to. */
fun interface Logger5 {
    fun log(priority: Int, tag: String, message: String)
}
