/*
 * Parses a JSON object into a template whose only field, "value", holds a double expression, and
 * later resolves that template against a data object into a DoubleValue. Construction reads the
 * field through JsonFieldReader, and resolve reads it again through TemplateResolver with
 * DOUBLE_EXPRESSION_READER. Both reads use the same key, converter and type helper.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

class DoubleValueTemplate(
    env: ParsingEnvironment,
    parent: DoubleValueTemplate? = null,
    topLevel: Boolean = false,
    json: JSONObject,
) : JsonTemplate, Template<DoubleValue> {
    /**
     * When a parent template is given, its field is passed in as the fallback, so a child template
     * can take "value" from its parent.
     */
    @JvmField
    val value: ExpressionField<Expression<Double>> = JsonFieldReader.readFieldWithExpression(
        json,
        "value",
        topLevel,
        parent?.value,
        Converters.DOUBLE_TO_DOUBLE,
        env.logger,
        env,
        TypeHelpers.TYPE_HELPER_DOUBLE
    )

    override fun resolve(env: ParsingEnvironment, data: JSONObject): DoubleValue =
        DoubleValue(
            value = TemplateResolver.readValue(
                this.value,
                env,
                "value",
                data,
                DOUBLE_EXPRESSION_READER
            )
        )

    companion object {
        // Builds a template with no parent and with topLevel left false.
        private val CREATOR = { env: ParsingEnvironment,
                                it: JSONObject ->
            DoubleValueTemplate(
                env,
                json = it
            )
        }
        private val STRING_READER = { key: String, json: JSONObject, env: ParsingEnvironment ->
            JsonParser2.read(json, key, env.logger, env) as String
        }

        private val DOUBLE_EXPRESSION_READER =
            { key: String, json: JSONObject, env: ParsingEnvironment ->
                JsonParser2.readExpression(
                    json,
                    key,
                    Converters.DOUBLE_TO_DOUBLE,
                    env.logger,
                    env,
                    TypeHelpers.TYPE_HELPER_DOUBLE
                )
            }
    }
}
