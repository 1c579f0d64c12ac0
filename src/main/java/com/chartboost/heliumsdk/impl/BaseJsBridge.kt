package com.chartboost.heliumsdk.impl

/** What every vuid page's JS interface answers: the system info and the back step. */
abstract class BaseJsBridge {
    abstract fun getSystemInfo(): String?
    abstract fun goBack()
}
