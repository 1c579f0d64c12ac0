package com.chartboost.heliumsdk.impl

import org.json.JSONObject

/** An object value. */
class ResolvedValue(@JvmField val value: JSONObject)
