package com.chartboost.heliumsdk.impl

/**
 * An object that notifies the given burl.
 */
fun interface BurlNotifier {
    /**
     * price is optional; implementations receive null when no price is available.
     */
    fun notifyBurl(burl: String, price: Float?)
}
