package com.chartboost.heliumsdk.impl

/** An error with a code and a message: the base of the SDK's errors. */
open class BaseError(override val errorCode: Int, override val errorMsg: String) : ErrorInfo
