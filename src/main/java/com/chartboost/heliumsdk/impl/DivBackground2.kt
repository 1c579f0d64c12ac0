/*
 * Turns a JSON object into a background template, and turns a template into a Background. Solid is
 * the only variant: it wraps a ColorTemplate. fromJson reads the "type" field and looks that name
 * up in env.templates. A matching DivBackground2 template decides the effective type and supplies
 * its color template as the base for parsing. resolve later turns the wrapped template into a
 * Background.Solid using the same environment and data.
 */
package com.chartboost.heliumsdk.impl

import com.yandex.div.json.ParsingException
import org.json.JSONObject

sealed class DivBackground2 : JsonTemplate, Template<Background> {
    class Solid(val value: ColorTemplate) : DivBackground2()

    fun value(): Any {
        return when (this) {
            is Solid -> this.value
        }
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): Background {
        return when (this) {
            is Solid -> Background.Solid(
                value = this.value.resolve(env, data),
            )
        }
    }

    fun type(): String = when(this) {
        is Solid -> "solid"
    }

    companion object {
        @Throws(ParsingException::class)
        fun fromJson(env: ParsingEnvironment, topLevel: Boolean = false, json: JSONObject): DivBackground2 {
            val logger = env.logger
            val type = JsonFieldReader2.readField(json, "type", null, logger, env) as String
            val maybeTemplate = env.templates.get(type) as? DivBackground2

            // For example, a "type" of "solid" with no stored template gives
            // Solid(ColorTemplate(env, null, topLevel, json)). A name that maps to a Solid
            // template also yields "solid", and that template's ColorTemplate is passed in as the
            // parent.
            val parsedType = (maybeTemplate?.type() ?: type)
            when(parsedType) {
                "solid" -> return Solid(
                    ColorTemplate(env, maybeTemplate?.value() as ColorTemplate?, topLevel, json),
                )
            }
            // The only way here is a type other than "solid", which becomes an invalid-value error
            // on the "type" field.
            throw ParsingErrors.invalidValue(json, "type", parsedType)
        }

        /**
         * Fixes topLevel at its default of false, so callers that only have an environment and an
         * object can parse nested backgrounds.
         */
        private val CREATOR: (ParsingEnvironment, JSONObject) -> DivBackground2 = {
            env, it -> fromJson(env, json= it)
        }
        fun getCREATOR(): (ParsingEnvironment, JSONObject) -> DivBackground2 = CREATOR
    }
}
