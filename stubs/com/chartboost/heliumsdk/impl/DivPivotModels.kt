// Stand-ins for DivKit's pivot models and pivot template type (DivKit is not served), which Pivot.kt resolves
// and looks up: the models read their fields through the parsing core (JsonParser2).
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

/** A pivot at a fixed offset: its unit (`dp`, `sp` or `px`; `dp` by default) and its value (optional). */
class FixedPivotValue(@JvmField val unit: Expression<String>, @JvmField val value: Expression<Long>?) {
    companion object FixedPivotValueParser {
        private val UNITS = setOf("dp", "sp", "px")

        @JvmStatic
        fun fromJson(env: ParsingEnvironment, json: JSONObject) = FixedPivotValue(
            JsonParser2.readOptionalFromString(json, "unit", { it.takeIf { it in UNITS } }, env.logger, env,
                Expression.constant("dp"), TypeHelpers.TYPE_HELPER_STRING)!!,
            JsonParser2.readOptionalExpression(json, "value", Converters.LONG_TO_LONG, env.logger, env, null, TypeHelpers.TYPE_HELPER_INT)
        )
    }
}

/** A pivot at a share of the view's size: its value (a percentage). */
class PercentagePivotValue(@JvmField val value: Expression<Double>) {
    companion object PercentagePivotValueParser {
        @JvmStatic
        fun fromJson(env: ParsingEnvironment, json: JSONObject) = PercentagePivotValue(
            JsonParser2.readExpression(json, "value", Converters.doubleConverter(), env.logger, env, TypeHelpers.TYPE_HELPER_DOUBLE)
        )
    }
}

/** A pivot template: a card naming it is read through it. */
interface TypedTemplateDeserializer {
    fun deserialize(env: ParsingEnvironment, json: JSONObject): Pivot
}
