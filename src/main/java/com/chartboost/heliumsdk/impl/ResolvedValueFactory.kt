/*
 * Reads an optional GradientRadius under a key of a JSON object through GradientRadius's
 * ResolvedValueParser CREATOR, and returns whatever readOptional yields, null included.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

internal object ResolvedValueFactory :
    Function3<String, JSONObject, ParsingEnvironment, GradientRadius?> {
    override operator fun invoke(key: String, json: JSONObject, env: ParsingEnvironment): GradientRadius? {
        return JsonParser2.readOptional(
            json,
            key,
            GradientRadius.ResolvedValueParser.CREATOR,
            env.logger,
            env
        )
    }
}
