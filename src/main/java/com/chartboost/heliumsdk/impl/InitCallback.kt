package com.chartboost.heliumsdk.impl

/** Answers an adapter's initialisation: 1 ready, 0 failed. */
fun interface InitCallback {
    fun onResult(status: Int)
}
