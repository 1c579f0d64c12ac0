package com.chartboost.heliumsdk.impl

import org.json.JSONArray

/**
 * A [NameSource] backed by a JSONArray; its name is the array's string form.
 */
internal class JsonArrayValue(private val value: JSONArray) : NameSource() {
    override val name: String
        get() = value.toString()
}
