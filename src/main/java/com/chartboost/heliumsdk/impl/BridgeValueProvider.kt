package com.chartboost.heliumsdk.impl

import org.json.JSONObject

/** A bridge module that follows the activity's callbacks and is told the received config. */
interface BridgeValueProvider : ActivityCallbacks {
    fun onConfigReceived(config: JSONObject) {
    }
}
