/*
 * Reads the optional Transition stored under a given JSON key, parsing it with Transition.CREATOR
 * and the environment's logger.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

internal object ExpressionFieldParser : Function3<String, JSONObject, ParsingEnvironment, Transition?> {
    override fun invoke(key: String, json: JSONObject, env: ParsingEnvironment): Transition? {
        return JsonParser2.readOptional(json, key, Transition.CREATOR, env.logger, env)
    }
}
