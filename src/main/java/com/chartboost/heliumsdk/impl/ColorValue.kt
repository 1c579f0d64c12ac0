/*
 * Builds a ColorValue from JSON by reading its "value" field as an expression of colour integers.
 * Strings are turned into colours by the colour converter and checked with the colour type helper,
 * and problems are reported through the environment's logger.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

open class ColorValue(@field:JvmField val value: Expression<Int>) : JSONSerializable {
    companion object {
        private val CREATOR: Function2<ParsingEnvironment, JSONObject, ColorValue> = {
            env, it -> fromJson(env, it) }

        @JvmStatic
        @JvmName("fromJson")
        fun fromJson(env: ParsingEnvironment, json: JSONObject): ColorValue {
            val logger = env.logger
            return ColorValue(
                JsonParser2.readExpression(
                    json,
                    "value",
                    Converters.stringToColor(),
                    logger,
                    env,
                    TypeHelpers.TYPE_HELPER_COLOR
                )
            )
        }
    }
}
