package com.chartboost.heliumsdk.impl

/**
 * Error information with a code and a message.
 */
interface ErrorInfo {

    /**
     * The error code
     */
    val errorCode: Int

    /**
     * An error message describing the error
     */
    val errorMsg: String

}
