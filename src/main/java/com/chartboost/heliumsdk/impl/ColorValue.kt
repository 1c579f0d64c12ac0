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
                JsonParser.readExpression(
                    json,
                    "value",
                    COLOR_INT_TO_HEX_CONVERTER,
                    logger,
                    env,
                    TYPE_HELPER_COLOR
                )
            )
        }
    }
}
