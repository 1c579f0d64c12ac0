package com.chartboost.heliumsdk.impl

/** Why AdCacheManager refuses a load, with the core's own codes. */
object LoadErrors {
    @JvmField val NO_NETWORK = AdErrorCodes(-101, "no network")
    @JvmField val ADCFG_ERROR = AdErrorCodes(-102, "no ad unit config")
    @JvmField val ALL_ERROR = AdErrorCodes(-103, "ad unit off")
    @JvmField val ADCTI_ERROR = AdErrorCodes(-104, "within the request cooldown")
    @JvmField val CCTL_ERROR = AdErrorCodes(-105, "too many requests")
}
