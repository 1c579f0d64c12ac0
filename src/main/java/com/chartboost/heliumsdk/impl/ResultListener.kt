package com.chartboost.heliumsdk.impl

/**
 * Reports an outcome: plain success, or an error code with an optional message.
 */
interface ResultListener {
    fun onSuccess()
    fun onError(code: Int, msg: String?)
}
