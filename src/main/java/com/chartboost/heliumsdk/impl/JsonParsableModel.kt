/*
 * The factory ignores both the environment and the JSON, so every call yields a fresh, empty
 * model.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

open class JsonParsableModel : JsonTemplate {
    companion object {
        @JvmStatic
        @JvmName(name = "fromJson")
        fun fromJson(env: ParsingEnvironment, json: JSONObject): JsonParsableModel {
            return JsonParsableModel()
        }

        private val fromJsonFactory = { env: ParsingEnvironment, json: JSONObject ->
            fromJson(env, json)
        }

    }
}
