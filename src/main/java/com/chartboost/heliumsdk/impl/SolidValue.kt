/*
 * Parses a solid background from JSON: the "color" key is read as an expression whose strings
 * convert to colour ints.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

/** A solid background's colour (an ARGB int). */
class SolidValue(@JvmField val color: Expression<Int>) {
    companion object {
        @JvmStatic
        fun fromJson(env: ParsingEnvironment, json: JSONObject) = SolidValue(
            JsonParser2.readExpression(json, "color", Converters.stringToColor(), env.logger, env, TypeHelpers.TYPE_HELPER_COLOR)
        )
    }
}
