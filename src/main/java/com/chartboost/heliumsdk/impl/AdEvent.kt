package com.chartboost.heliumsdk.impl

/**
 * The answer to a remote-config request (`z87` in the app's start, `ConfigEvent` and `AdResult` in
 * the config code): success once a config is stored, or failure with a message and a code.
 */
interface AdEvent {
    fun onSuccess()

    fun onFailed(msg: String?, code: String)
}
