/*
 * Template holding a radius expression, parsed by fromJson from the radius key of a JSON object.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

open class RadiusTemplate(
    @JvmField
    val radius: Expression<Long>
): JsonTemplate {
    companion object {
        private val nonNegativeValidator = Validator<Long> { it >= 0 }
        private val nonNegativeCheck = Validator<Long> { it >= 0 }

        private val creator: (ParsingEnvironment, JSONObject) -> RadiusTemplate = { env, json ->
            fromJson(env, json)
        }
        @JvmStatic
        fun fromJson(env: ParsingEnvironment, json: JSONObject): RadiusTemplate {
            val logger = env.logger
            // The value is read as a Long with TYPE_HELPER_INT as its type helper and must pass
            // nonNegativeCheck, so 0 passes and -1 fails.
            return RadiusTemplate(JsonParser2.readExpression(
                json,
                "radius",
                Converters.LONG_TO_LONG,
                nonNegativeCheck,
                logger,
                env,
                TypeHelpers.TYPE_HELPER_INT
            ))
        }
    }
}
