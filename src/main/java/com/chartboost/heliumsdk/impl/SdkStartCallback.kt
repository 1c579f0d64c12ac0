package com.chartboost.heliumsdk.impl

interface SdkStartCallback {
    fun removeCallbacks(runnable: Runnable?)
    fun isActive(): Boolean
    fun getHandler(): StartResult?
    fun post(runnable: Runnable?)
}
