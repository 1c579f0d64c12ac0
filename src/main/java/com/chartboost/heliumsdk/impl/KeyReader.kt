/*
 * Same as JsonReader, but typed to return a String for the given key.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

object KeyReader : (String, JSONObject, ParsingEnvironment) -> String {
    override fun invoke(key: String, json: JSONObject, env: ParsingEnvironment): String {
        return JsonParser2.read(json, key, env.logger, env)
    }
}
