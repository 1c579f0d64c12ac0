/*
 * Defines the ad error type, which carries an SDK error code and message plus an optional error
 * code and message from a third-party SDK. The companion object holds the code constants and one
 * prebuilt AdError per code, and each getter returns that same shared instance on every call. Some
 * codes and instances overlap: CONFIG_ERROR_CODE and INVALID_CONFIG_CODE are both -10015, and
 * NO_CONTEXT and UNSUPPORTED_FORMAT reuse MISSING_VIEW_CODE and BAD_RESPONSE_CODE. toString builds
 * one string from all four fields.
 */
package com.chartboost.heliumsdk.impl

import com.bytedance.sdk.openadsdk.core.cache.StringFog

/**
 * The class represents an ad error.
 *
 * @property errorCode The error code.
 * @property errorMsg The description of the error.
 */
class AdError : BaseError {
    /**
     * The third-party code and message stay null when the two-argument constructor is used. They
     * are only filled by the four-argument constructor or by a later assignment.
     */
    var thirdSdkErrorCode: Int? = null
    var thirdSdkErrorMsg: String?=null
    /**
     * Constructor
     * @param errorCode error code
     * @param msg error message description
     */
    constructor(errorCode: Int, msg: String) : super(errorCode, msg)

    /**
     * Delegates to the two-argument constructor first, so the base error code and message are set
     * before the third-party fields are assigned.
     */
    constructor(errorCode: Int, msg: String, thirdSdkErrorCode: Int, thirdSdkErrorMsg: String)
            : this(errorCode, msg) {
        this.thirdSdkErrorCode = thirdSdkErrorCode
        this.thirdSdkErrorMsg = thirdSdkErrorMsg
    }

    /**
     * Every value here is created once, when the companion object is initialized. Because these
     * fields are mutable, setting a third-party field on a shared instance is seen by every caller
     * that holds it.
     */
    companion object {
        const val UNKNOWN_ERROR_CODE = -10001
        const val TIMEOUT_CODE = -10002
        const val NO_FILL_CODE = -10003
        const val NETWORK_ERROR_CODE = -10004
        const val BAD_REQUEST_CODE = -10005
        const val ADAPTER_NOT_FOUND_CODE = -10006
        const val NOT_INITIALIZED_CODE = -10007
        const val AD_NOT_READY_CODE = -10008
        const val AD_EXPIRED_CODE = -10009
        const val SHOW_FAILED_CODE = -10010
        const val PLAYBACK_ERROR_CODE = -10011
        const val BAD_RESPONSE_CODE = -10012
        const val MISSING_VIEW_CODE = -10013
        private const val DEFAULT_CANCELLED_CODE = -10014
        const val CANCELLED_CODE = DEFAULT_CANCELLED_CODE
        const val CONFIG_ERROR_CODE = -10015
        /**
         * This code has the same value as CONFIG_ERROR_CODE, so a caller that checks the number
         * cannot tell a config error from an invalid config.
         */
        const val INVALID_CONFIG_CODE = -10015

        private val UNKNOWN_ERROR = AdError(UNKNOWN_ERROR_CODE, StringFog.decrypt(""))
        private val TIMEOUT = AdError(TIMEOUT_CODE, StringFog.decrypt(""))
        private val NO_FILL = AdError(NO_FILL_CODE, StringFog.decrypt(""))
        private val NETWORK_ERROR = AdError(NETWORK_ERROR_CODE, StringFog.decrypt(""))
        private val BAD_REQUEST = AdError(BAD_REQUEST_CODE, StringFog.decrypt(""))
        private val ADAPTER_NOT_FOUND = AdError(ADAPTER_NOT_FOUND_CODE, StringFog.decrypt(""))
        private val NOT_INITIALIZED = AdError(NOT_INITIALIZED_CODE, StringFog.decrypt(""))

        private val MISSING_VIEW = AdError(MISSING_VIEW_CODE, StringFog.decrypt(""))
        private val CANCELLED = AdError(CANCELLED_CODE, StringFog.decrypt(""))
        private val CONFIG_ERROR = AdError(CONFIG_ERROR_CODE, StringFog.decrypt(""))
        /**
         * This instance uses MISSING_VIEW_CODE, so the no-context error has the same code as the
         * missing-view error and differs only in its message.
         */
        private val NO_CONTEXT = AdError(MISSING_VIEW_CODE, StringFog.decrypt(""))
        private val AD_NOT_READY = AdError(AD_NOT_READY_CODE, StringFog.decrypt(""))
        private val AD_EXPIRED = AdError(AD_EXPIRED_CODE, StringFog.decrypt(""))
        private val SHOW_FAILED = AdError(SHOW_FAILED_CODE, StringFog.decrypt(""))
        private val PLAYBACK_ERROR = AdError(PLAYBACK_ERROR_CODE, StringFog.decrypt(""))
        private val BAD_RESPONSE = AdError(BAD_RESPONSE_CODE, StringFog.decrypt(""))
        /**
         * This instance uses BAD_RESPONSE_CODE, so an unsupported format reports the same code as
         * a bad response.
         */
        private val UNSUPPORTED_FORMAT = AdError(BAD_RESPONSE_CODE, StringFog.decrypt(""))
        private val INVALID_CONFIG = AdError(INVALID_CONFIG_CODE, StringFog.decrypt(""))

        /**
         * Each getter returns the same instance on every call, not a new error.
         */
        val unknownError: AdError
            get() = UNKNOWN_ERROR


        val adapterNotFound: AdError
            get() = ADAPTER_NOT_FOUND
        val badRequest: AdError
            get() = BAD_REQUEST


        val timeout: AdError
            get() = TIMEOUT

        val configError: AdError
            get() = CONFIG_ERROR

        val cancelled: AdError
            get() = CANCELLED

        val invalidConfig: AdError
            get() =INVALID_CONFIG

        val missingView: AdError
            get() = MISSING_VIEW

        val noContext: AdError
            get() = NO_CONTEXT

        val adNotReady: AdError
            get() = AD_NOT_READY

        val noFill: AdError
            get() = NO_FILL


        val showFailed: AdError
            get() = SHOW_FAILED

        val networkError: AdError
            get() = NETWORK_ERROR

        val playbackError: AdError
            get() = PLAYBACK_ERROR

        val badResponse: AdError
            get() = BAD_RESPONSE

        val unsupportedFormat: AdError
            get() = UNSUPPORTED_FORMAT

        val notInitialized: AdError
            get() = NOT_INITIALIZED

        val adExpired: AdError
            get() = AD_EXPIRED
    }

    /**
     * format the error with third sdk error code and message
     */
    override fun toString(): String {
        // A third-party field that is null is written as the text "null", because Kotlin string
        // concatenation turns null into that word. For example, an error built with the
        // two-argument constructor shows "null" for both third-party values.
        return StringFog.decrypt("") + errorCode + StringFog.decrypt("") + errorMsg + StringFog.decrypt("") +
                thirdSdkErrorCode + StringFog.decrypt("") + thirdSdkErrorMsg + StringFog.decrypt("") + "}"
    }
}
