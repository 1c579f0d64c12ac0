package com.chartboost.heliumsdk.impl

import com.yandex.div.json.ParsingException
import org.json.JSONObject

/**
 * Template for a value that is either a regex or an expression.
 */
public sealed class ValueTemplate : BaseTemplate {
    /**
     * Regex value
     *
     * @param value regex template data
     */
    public open class RegexValue(public open val value: RegexTemplateData) : ValueTemplate()

    /**
     * Expression value
     *
     * @param value expression template data
     */
    public open class ExpressionValue(public open val value: ExpressionTemplateData) : ValueTemplate()

    public companion object {
        public val parser: (ParsingEnvironment, JSONObject) -> ValueTemplate = { env, it ->
            fromJson(env, it)
        }

        /**
         * Parses a JSON object into a [ValueTemplate] by its "type" field.
         * @throws ParsingException when template should be resolved
         * but can't be found or when JSON has invalid structure.
         * @param env Parsing environment.
         */
        @Throws(ParsingException::class)
        @JvmStatic
        public fun fromJson(env: ParsingEnvironment, json: JSONObject): ValueTemplate {
            val type = JsonParser2.read<String>(json, "type", env.logger, env)
            when (type) {
                "regex" -> return RegexValue(RegexTemplateData.fromJson(env, json))
                "expression" -> return ExpressionValue(ExpressionTemplateData.fromJson(env, json))
            }
            val template = env.templates.parse(type, json)
            if (template is ValueTemplateParser<*>) {
                return (template as ValueTemplateParser<ValueTemplate>).parse(env, json)
            }
            throw ParsingErrors.invalidValue(json, "type", type)
        }
    }
}
