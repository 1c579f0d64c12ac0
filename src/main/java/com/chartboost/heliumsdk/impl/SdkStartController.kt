package com.chartboost.heliumsdk.impl

/**
 * Keeps the pending runnable, the started flag and the start result of the SDK.
 */
internal class SdkStartController(private val coreSdk: SdkManager) : SdkStartCallback {
    private var pendingRunnable: Runnable? = null

    private var initResult: StartResult? = null

    private var isSdkStarted = false


    /**
     * Stores the pending runnable.
     */
    override fun setPendingRunnable(runnable: Runnable?) {
        pendingRunnable = runnable
    }


    override fun start(runnable: Runnable?) {
        isSdkStarted = true
        MainThreadExecutor2.execute(runnable)
    }

    /**
     * Returns whether the Controller has been marked as started.
     * This does not mean it has been started successfully.
     */
    override fun isStarted(): Boolean {
        return isSdkStarted
    }

    override val result: StartResult?
        get() = initResult
}
