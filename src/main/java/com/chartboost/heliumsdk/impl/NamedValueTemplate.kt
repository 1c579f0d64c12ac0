/*
 * Reads a JSON template made of a string "name" and an array "value", each of which can fall back
 * to the matching field of a parent template. Both fields are read into Field objects at
 * construction. resolve later passes each Field, with its key and a reader lambda, to
 * TemplateResolver to build a NamedValue from a data object.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONArray
import org.json.JSONObject

open class NamedValueTemplate(
    env: ParsingEnvironment,
    parent: NamedValueTemplate? = null,
    topLevel: Boolean = false,
    json: JSONObject
) : JsonTemplate, Template<NamedValue> {
    @JvmField
    val name: Field<String> = JsonFieldReader.readField(json, "name", topLevel, parent?.name, valueValidator, env.logger, env)
    @JvmField
    val value: Field<JSONArray> = JsonFieldReader.readField(json, "value", topLevel, parent?.value, env.logger, env)

    /**
     * The readers cast JsonParser2's result, so a name that is not a String or a value that is not
     * a JSONArray throws ClassCastException.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): NamedValue =
        NamedValue(
            name = TemplateResolver.resolve(name, env, "name", data, nameReader),
            value = TemplateResolver.resolve(value, env, "value", data, arrayReader)
        )

    companion object {
        private val nameValidator: Validator<String> = Validator { it.isValidName() }
        private val valueValidator: Validator<String> = Validator { it.isValidValue() }

        // When reading from data, the name is checked with the same length rule that was applied
        // while the template was parsed.
        private val nameReader: Function3<String, JSONObject, ParsingEnvironment, String> =
            { key, json, env ->
                JsonParser2.read(
                    json,
                    key,
                    nameValidator,
                    env.logger,
                    env
                ) as String
            }

        private val valueReader: Function3<String, JSONObject, ParsingEnvironment, String> =
            { key, json, env ->
                JsonParser2.read(
                    json,
                    key,
                    env.logger,
                    env
                ) as String
            }

        private val arrayReader: Function3<String, JSONObject, ParsingEnvironment, JSONArray> =
            { key, json, env ->
                JsonParser2.read(
                    json,
                    key,
                    env.logger,
                    env
                ) as JSONArray
            }

        private val creator: Function2<ParsingEnvironment, JSONObject, NamedValueTemplate> =
            { env, json -> NamedValueTemplate(env, json = json) }

        // Accepts any string of length 1 or more, so only the empty string is rejected.
        private fun String.isValidName(): Boolean = length >= 1

        private fun String.isValidValue(): Boolean = length >= 1
    }
}
