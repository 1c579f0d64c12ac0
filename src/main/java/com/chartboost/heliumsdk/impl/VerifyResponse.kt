package com.chartboost.heliumsdk.impl

/** A gateway's failure answer: its code (e.g. "GW.4410") and an encrypted payload. */
class VerifyResponse {
    var code: String? = null
    var encrypted: String? = null
}
