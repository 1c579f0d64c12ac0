package com.chartboost.heliumsdk.impl

import org.json.JSONObject

internal object ResolvedValueFactory :
    Function3<String, JSONObject, ParsingEnvironment, ResolvedValue?> {
    override operator fun invoke(key: String, json: JSONObject, env: ParsingEnvironment): ResolvedValue? {
        return JsonParser.readResolvedValue(
            json,
            key,
            ResolvedValue.ResolvedValueParser.CREATOR,
            env.logger,
            env
        )
    }
}
