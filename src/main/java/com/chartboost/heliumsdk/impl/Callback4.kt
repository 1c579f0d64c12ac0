package com.chartboost.heliumsdk.impl

/** The host's login: the web page asks the host app to sign its user in. */
fun interface Callback4 {
    fun call()
}
