/*
 * Parses the JSON form of a variable reference into an index expression and a variable-name
 * expression. fromJson reads both fields from the JSON object, and the parser lambda only forwards
 * to fromJson, so both paths give the same result.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

/**
 * Both fields are expressions, so their values are resolved later rather than stored as fixed
 * numbers and text.
 */
internal open class IndexedVariable(
    @JvmField val index: Expression<Long>,
    @JvmField val variableName: Expression<String>
) : JsonTemplate {
    companion object {
        private val NOT_EMPTY_VALIDATOR = Validator<String> { it.isNotEmpty() }
        private val NOT_EMPTY_NAME_VALIDATOR = Validator<String> { it.isNotEmpty() }
        private val parser: (ParsingEnvironment, JSONObject) -> IndexedVariable = { environment, jsonObject ->
            fromJson(environment, jsonObject)
        }

        @JvmStatic
        @JvmName("fromJson")
        fun fromJson(env: ParsingEnvironment, json: JSONObject): IndexedVariable {
            val logger = env.logger
            // Reads the "index" key as an integer-typed expression and converts it with the long
            // converter.
            val index =
                JsonParser2.readExpression(json, "index", Converters.LONG_TO_LONG, logger, env, TypeHelpers.TYPE_HELPER_INT)
            // Reads "variable_name" as a string expression, and the validator rejects an empty
            // name.
            val variable_name = JsonParser2.readExpression(
                json,
                "variable_name",
                NOT_EMPTY_NAME_VALIDATOR,
                logger,
                env,
                TypeHelpers.TYPE_HELPER_STRING
            )

            return IndexedVariable(index = index, variableName = variable_name)
        }
    }

}
