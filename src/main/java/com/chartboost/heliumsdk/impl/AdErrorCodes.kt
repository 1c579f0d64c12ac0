/*
 * Builds the core's own ad errors. Each factory returns a new instance with a fixed negative code
 * from -1 to -9 and a short message. toString joins code and message with one space, so
 * adLoaderBusy() prints as "-7 ad loader busy".
 */
package com.chartboost.heliumsdk.impl

/** The errors of ad-unit config requests and ad loads that the core itself reports, with its own codes. */
class AdErrorCodes(errorCode: Int, errorMsg: String) : BaseError(errorCode, errorMsg) {
    override fun toString(): String = "$errorCode $errorMsg"

    companion object {
        @JvmStatic fun unknownError() = AdErrorCodes(-1, "unknown error")
        @JvmStatic fun parseError() = AdErrorCodes(-2, "response not parsed")
        @JvmStatic fun defaultError() = AdErrorCodes(-3, "request not made")
        @JvmStatic fun dialogClosed() = AdErrorCodes(-4, "loading dialog closed")
        @JvmStatic fun noNetwork() = AdErrorCodes(-5, "no network")
        @JvmStatic fun adUnitIdEmpty() = AdErrorCodes(-6, "ad unit id empty")
        @JvmStatic fun adLoaderBusy() = AdErrorCodes(-7, "ad loader busy")
        @JvmStatic fun adFormatMismatch() = AdErrorCodes(-8, "ad format mismatch")
        @JvmStatic fun noAdapterError() = AdErrorCodes(-9, "no adapter")
    }
}
