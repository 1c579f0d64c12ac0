/*
 * Holds two optional action lists read from the "on_fail_actions" and "on_success_actions" keys.
 * fromJson parses the items of each list with Action.TransitionItemParser.CREATOR and checks the
 * list with a validator that needs at least one element. Both constructor arguments default to
 * null.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

class OnFailSuccessActions(
    @JvmField
    public val onFailActions: List<Action>? = null, @JvmField
    public val onSuccessActions: List<Action>? = null
) : JsonTemplate {

    public companion object {
        private val NON_EMPTY_FAIL_VALIDATOR: ListValidator<Action> = ListValidator<Action> { list ->
            isNonEmpty(list)
        }

        private val NON_EMPTY_SUCCESS_VALIDATOR: ListValidator<Action> = ListValidator<Action> { list ->
            isSuccessListNonEmpty(list)
        }

        public val CREATOR: Function2<ParsingEnvironment, JSONObject, OnFailSuccessActions> = { env, json ->
            fromJson(env, json)
        }

        @JvmStatic
        @JvmName("fromJson")
        public fun fromJson(env: ParsingEnvironment, json: JSONObject): OnFailSuccessActions {
            val logger = env.logger
            return OnFailSuccessActions(
                JsonParser2.readList(json, "on_fail_actions", Action.TransitionItemParser.CREATOR, NON_EMPTY_FAIL_VALIDATOR, logger, env),
                JsonParser2.readList(json, "on_success_actions", Action.TransitionItemParser.CREATOR, NON_EMPTY_SUCCESS_VALIDATOR, logger, env)
            )
        }

        /**
         * A one-item list passes this check and an empty list fails it.
         */
        private fun isNonEmpty(it: List<Action>): Boolean {
            return it.size >= 1
        }

        private fun isSuccessListNonEmpty(it: List<Action>): Boolean {
            return it.size >= 1
        }
    }
}
