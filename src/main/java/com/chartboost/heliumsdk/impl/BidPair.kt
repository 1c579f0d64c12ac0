/*
 * Holds the highest and second-highest bids from two native ad controllers. The prices passed to
 * the constructor are kept apart from the live eCPM values, which the getters read from the
 * controllers.
 */
package com.chartboost.heliumsdk.impl

class BidPair(
    val firstPrice: Double = 0.0,
    val firstAdapter: NativeAdController,
    val firstBidder: String,
    val secondPrice: Double = 0.0,
    val secondAdapter: NativeAdController? = null,
    val secondBidder: String = "") {

    fun getSecondPriceText(): String {
        // A price of zero or less counts as no second bid. For example, 0.0 gives "" and 1.5 gives
        // "1.5".
        return if (secondPrice <= 0)
            "" else secondPrice.toString()
    }

    fun getSecondAdapterPrice(): Double {
        // Returns 0.0 when there is no second adapter, so callers never see null.
        return secondAdapter?.getEcpm() ?: 0.0
    }

    fun getFirstAdapterPrice(): Double {
        return firstAdapter.getEcpm()
    }
}
