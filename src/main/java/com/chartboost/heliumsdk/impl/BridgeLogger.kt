package com.chartboost.heliumsdk.impl

/** Bridge module that writes the router's call log (its "blog" actions) to [Logger2]. */
class BridgeLogger : EventTracker, ActivityCallbacks {
    override fun doAction(key: String, int: Int, isDo: Boolean, str: String?) {
        if ("blog" == key) {
            Logger2.log("BridgeRouter", str)
        }
    }
}
