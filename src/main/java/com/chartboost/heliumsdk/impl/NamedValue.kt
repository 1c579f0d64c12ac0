package com.chartboost.heliumsdk.impl

import org.json.JSONArray

/** A named array. */
class NamedValue(@JvmField val name: String, @JvmField val value: JSONArray)
