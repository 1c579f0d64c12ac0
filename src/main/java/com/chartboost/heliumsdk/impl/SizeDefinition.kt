/*
 * Represents a gradient radius template that is either fixed or relative. resolve turns it into
 * the matching GradientRadius variant. The parser reads "type" and first checks env.templates for
 * a SizeDefinition registered under that name. A template found there both fixes the variant and
 * supplies its wrapped value as the parent for parsing the JSON.
 */
package com.chartboost.heliumsdk.impl

import com.yandex.div.json.ParsingException
import org.json.JSONObject

internal sealed class SizeDefinition : JsonTemplate, Template<GradientRadius> {
    /**
     * Returns the wrapped value untyped, so parse can cast it to whichever value class the
     * resolved type requires.
     */
    fun value(): Any = when (this) {
        is Fixed -> this.value
        is Relative -> this.value
    }

    class Fixed(val value: FixedSizeValue) : SizeDefinition()

    class Relative(val value: ValueTemplate3) : SizeDefinition()

    /**
     * These strings must match the keys handled in parse, because a template's type overrides the
     * JSON's "type".
     */
    val type: String
        get() = when (this) {
            is Fixed -> "fixed"
            is Relative -> "relative"
        }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): GradientRadius = when (this) {
        is Fixed -> GradientRadius.Fixed(value.resolve(env, data))
        is Relative -> GradientRadius.Relative(value.resolve(env, data))
    }

    internal companion object Parser {
        /**
         * Always parses with topLevel set to false.
         */
        val CREATOR: (ParsingEnvironment, JSONObject) -> SizeDefinition = { env, it -> parse(env, json = it) }

        @Throws(ParsingException::class)
        fun parse(env: ParsingEnvironment, topLevel: Boolean = false, json: JSONObject): SizeDefinition {
            val type: String = JsonParser2.read(json, "type", logger = env.logger, env = env)
            // A template registered under this name decides the actual type and supplies the parent value
            val template = env.templates[type] as? SizeDefinition
            // For example, if "type" is "myRadius" and a Fixed template is registered under that
            // name, the resolved type is "fixed" and the template's value becomes the parent.
            val resolvedType = template?.type ?: type
            when (resolvedType) {
                "fixed" -> return Fixed(FixedSizeValue(env, template?.value() as FixedSizeValue?, topLevel, json))
                "relative" -> return Relative(ValueTemplate3(env, template?.value() as ValueTemplate3?, topLevel, json))
            }

            // An unknown type, with no template matching it, ends in a ParsingException.
            throw ParsingErrors.invalidValue(json, "type", resolvedType)
        }
    }
}
