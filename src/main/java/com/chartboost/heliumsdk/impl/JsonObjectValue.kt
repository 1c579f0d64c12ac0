/*
 * Names a source by the JSON text of its wrapped object.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

internal class JsonObjectValue(private val value: JSONObject) : NameSource() {
    override val name get() = value.toString()
}
