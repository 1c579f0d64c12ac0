/*
 * Parses an optional "weight" field from JSON into a template and later resolves it into a Weight.
 * Construction reads the key as a double or an expression, linked to the parent template's field.
 * resolve then reads the final value from data. Both paths accept only values above zero.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

open class WeightTemplate(
    env: ParsingEnvironment,
    parent: WeightTemplate? = null,
    topLevel: Boolean = false,
    json: JSONObject
) : JsonTemplate, Template<Weight> {

    /**
     * Read once at construction. The parent template's weight field is passed, or null when there
     * is no parent, and any value of 0.0 or below fails POSITIVE_DOUBLE_CHECK.
     */
    @JvmField
    val weight: Field<Expression<Double>> = env.logger.let { logger ->
        JsonFieldReader.readOptionalFieldWithExpression(
            json = json,
            key = "weight",
            topLevel = topLevel,
            parent = parent?.weight,
            valueConverter = Converters.doubleConverter(),
            validator = POSITIVE_DOUBLE_CHECK,
            logger = logger,
            env = env,
            typeHelper = TypeHelpers.TYPE_HELPER_DOUBLE
        )
    }

    /**
     * The result stays optional. OPTIONAL_DOUBLE_READER applies the same check again to values
     * from data, so a value such as -1.5 fails its validator.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): Weight = Weight(
        weight = TemplateResolver.resolveOptional(
            field = weight,
            env = env,
            fieldName = "weight",
            data = data,
            reader = OPTIONAL_DOUBLE_READER
        )
    )

    companion object {
        // A weight is only valid when it is strictly positive.
        private val POSITIVE_DOUBLE_CHECK: Validator<Double> = Validator<Double> { it > 0.0 }
        // Holds the same strictly positive rule as POSITIVE_DOUBLE_CHECK and is the validator used
        // by OPTIONAL_DOUBLE_READER when resolving.
        private val POSITIVE_DOUBLE_CHECKER: Validator<Double> = Validator<Double> { it > 0.0 }
        private val STRING_READER: (key: String, json: JSONObject, env: ParsingEnvironment) -> String = { key: String, json: JSONObject, env: ParsingEnvironment ->
            JsonParser2.read(json = json, key = key, logger = env.logger, env = env)
        }

        private val OPTIONAL_DOUBLE_READER: (key: String, json: JSONObject, env: ParsingEnvironment) -> Expression<Double>? = { key: String, json: JSONObject, env: ParsingEnvironment ->
            JsonParser2.readOptional<Double>(
                json = json,
                key = key,
                valueConverter = Converters.doubleConverter(),
                validator = POSITIVE_DOUBLE_CHECKER,
                logger = env.logger,
                env = env,
                typeHelper = TypeHelpers.TYPE_HELPER_DOUBLE
            )
        }

        // Builds a template from the JSON alone, with no parent and topLevel left false.
        private val CREATOR: (env: ParsingEnvironment, json: JSONObject) -> WeightTemplate = { env, json ->
            WeightTemplate(env = env, json = json)
        }
    }
}
