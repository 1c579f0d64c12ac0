/*
 * Reads the "color" property of a JSON template into a field that can hold a color expression,
 * then resolves it against data into a SolidValue. When a parent template is given, its colorField
 * is passed to the reader as the fallback, so a child can inherit the parent's color. topLevel is
 * forwarded to the reader unchanged. Both reading and resolving convert strings with
 * Converters.stringToColor and check them with TYPE_HELPER_COLOR.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

class ColorTemplate(
    env: ParsingEnvironment,
    parent: ColorTemplate? = null,
    topLevel: Boolean = false,
    json: JSONObject
) : JsonTemplate, com.chartboost.heliumsdk.impl.Template<com.chartboost.heliumsdk.impl.SolidValue> {
    /**
     * Read once at construction and reused by every resolve call, so the JSON passed to the
     * constructor fixes what the template can yield.
     */
    @JvmField
    val colorField: Field<Expression<Int>> = JsonFieldReader.readFieldWithExpression<Int>(
        json,
        "color",
        topLevel,
        parent?.colorField,
        com.chartboost.heliumsdk.impl.Converters.stringToColor(),
        env.logger,
        env,
        com.chartboost.heliumsdk.impl.TypeHelpers.TYPE_HELPER_COLOR
    )

    /**
     * TemplateResolver gets COLOR_READER so that "color" in data is read with the same converter
     * and type check as the template field.
     */
    override fun resolve(
        env: com.chartboost.heliumsdk.impl.ParsingEnvironment,
        data: JSONObject
    ): com.chartboost.heliumsdk.impl.SolidValue = com.chartboost.heliumsdk.impl.SolidValue(
        com.chartboost.heliumsdk.impl.TemplateResolver.resolve(
            colorField,
            env,
            "color",
            data,
            COLOR_READER
        )
    )

    companion object {
        // Reads key from data as an Int color expression and reports problems to env.logger.
        private val COLOR_READER =
            { key: String, data: JSONObject, env: com.chartboost.heliumsdk.impl.ParsingEnvironment ->
                JsonParser2.readExpression(
                    data,
                    key,
                    com.chartboost.heliumsdk.impl.Converters.stringToColor(),
                    env.logger,
                    env,
                    com.chartboost.heliumsdk.impl.TypeHelpers.TYPE_HELPER_COLOR
                )
            }
        private val STRING_READER =
            { key: String, data: JSONObject, env: com.chartboost.heliumsdk.impl.ParsingEnvironment ->
                JsonParser2.read(data, key, env.logger, env) as String
            }
        private val CREATOR =
            { env: com.chartboost.heliumsdk.impl.ParsingEnvironment, it: JSONObject ->
                com.chartboost.heliumsdk.impl.ColorTemplate(env, json = it)
            }
    }
}
