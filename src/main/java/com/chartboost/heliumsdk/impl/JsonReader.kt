/*
 * Function object that reads the JSONObject under a key via JsonParser2, logging through the
 * environment's logger.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

object JsonReader : (String, JSONObject, ParsingEnvironment) -> JSONObject {
    override fun invoke(key: String, json: JSONObject, env: ParsingEnvironment): JSONObject {
        return JsonParser2.read(json, key, env.logger, env)
    }
}
