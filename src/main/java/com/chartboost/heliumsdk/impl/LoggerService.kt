package com.chartboost.heliumsdk.impl

/** Logger service of the module registry. */
interface LoggerService {
    fun business(info: String)

    fun error(info: String)

    fun test(info: String)
}
