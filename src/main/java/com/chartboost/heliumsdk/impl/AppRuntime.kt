package com.chartboost.heliumsdk.impl

/** The app's run state as events report it: 1 while an activity is started, else 0 (set by ActivityLifecycle). */
class AppRuntime {
    @Volatile
    var state = 0

    companion object {
        val instance: AppRuntime by lazy { AppRuntime() }
    }
}
