package com.chartboost.heliumsdk.impl

/** The app's state for the SDK's report: the activity in front, if any. */
object AppState {
    class Snapshot(private val activityName: String?) {
        fun getSummary(): String = activityName ?: "-"
    }

    fun getSnapshot(): Snapshot = Snapshot(BridgeRouter.instance.currentActivity?.javaClass?.simpleName)
}
