package com.chartboost.heliumsdk.impl

/** State the vuid requests share: the time zone label sent with each. */
object SharedState {
    var label: String? = null
}
