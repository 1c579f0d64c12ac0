/*
 * Reads a template whose single "value" field is a Double that may be an expression, then resolves
 * it against data into a ResolvedDouble. The constructor reads "value" through JsonFieldReader
 * with the double converter and a check that accepts only numbers above zero, passing the parent's
 * field when a parent is given. resolve reads the field a second time through expressionReader,
 * which applies the same positive check. CREATOR builds a template with no parent and topLevel
 * false.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

class DoubleValue public constructor(env: ParsingEnvironment, parent: DoubleValue? = null, topLevel: Boolean = false, json: JSONObject) : JsonTemplate, Template<ResolvedDouble> {
    @JvmField
    public val value: Field<Expression<Double>>

    init {
        val logger = env.logger
        this.value = JsonFieldReader.readFieldWithExpression(
            json,
            "value",
            topLevel,
            if (parent != null) parent.value else null,
            Converters.doubleConverter(),
            positiveValidatorA,
            logger,
            env,
            TypeHelpers.TYPE_HELPER_DOUBLE
        )
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): ResolvedDouble {
        return ResolvedDouble(
            TemplateResolver.resolve(
                this.value,
                env,
                "value",
                data,
                expressionReader
            )
        )
    }

    public companion object {
        /**
         * Both validators accept only values strictly above zero: 0.5 passes, while 0.0 and -1.0
         * are rejected.
         */
        private val positiveValidatorA: Validator<Double> = Validator<Double> { isPositiveValue(it) }

        private val positiveValidatorB: Validator<Double> = Validator<Double> { isPositive(it) }

        private val stringReader: Function3<String, JSONObject, ParsingEnvironment, String> = { key, json, env ->
            JsonParser2.read(json, key, env.logger, env)
        }

        /**
         * resolve uses this reader for the "value" key, turning the JSON entry into a Double
         * expression checked by positiveValidatorB.
         */
        private val expressionReader: Function3<String, JSONObject, ParsingEnvironment, Expression<Double>> = { key, json, env ->
            JsonParser2.readExpression(
                json,
                key,
                Converters.doubleConverter(),
                positiveValidatorB,
                env.logger,
                env,
                TypeHelpers.TYPE_HELPER_DOUBLE
            )
        }

        public val CREATOR: Function2<ParsingEnvironment, JSONObject, DoubleValue> = { env, json ->
            DoubleValue(env, json = json)
        }

        private fun isPositive(it: Double): Boolean {
            return it > 0.0
        }

        private fun isPositiveValue(it: Double): Boolean {
            return it > 0.0
        }
    }
}
