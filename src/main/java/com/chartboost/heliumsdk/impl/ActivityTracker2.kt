package com.chartboost.heliumsdk.impl

/** Told of each activity that the host reports through SdkHost.trackActivity. */
fun interface ActivityTracker2 {
    fun onActivity(activityId: String?, activityName: String?)
}
