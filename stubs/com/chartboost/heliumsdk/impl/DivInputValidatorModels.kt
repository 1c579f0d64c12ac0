// Stand-ins for DivKit's regex input validator and input validator template type (DivKit is not served), which
// ValueTemplate.kt reads and looks up.
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

/** A regex validator: its pattern. */
class RegexTemplateData(@JvmField val pattern: Expression<String>) {
    companion object {
        @JvmStatic
        fun fromJson(env: ParsingEnvironment, json: JSONObject) = RegexTemplateData(
            JsonParser2.readExpression(json, "pattern", { it as String }, env.logger, env, TypeHelpers.TYPE_HELPER_STRING)
        )
    }
}

/** An input validator template: a card naming it is read through it. */
interface ValueTemplateParser<T> {
    fun parse(env: ParsingEnvironment, json: JSONObject): T
}
