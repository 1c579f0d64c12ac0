/*
 * Reads a list of Action entries under a key of a JSON object. Each entry is created through
 * Action.TransitionItemParser.CREATOR, and the whole list is checked with
 * TRANSITION_LIST_VALIDATOR, with the environment's logger passed along.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

internal object TransitionListFactory :
    Function3<String, JSONObject, ParsingEnvironment, List<Action>?> {
    override operator fun invoke(
        key: String,
        json: JSONObject,
        env: ParsingEnvironment
    ): List<Action>? {
        return JsonParser2.readList(
            json,
            key,
            Action.TransitionItemParser.CREATOR,
            ParserProvider.TRANSITION_LIST_VALIDATOR,
            env.logger,
            env
        )
    }
}
