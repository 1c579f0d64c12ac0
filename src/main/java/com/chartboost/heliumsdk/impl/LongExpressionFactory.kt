/*
 * Reads the value under a given key of a JSON object as a Long expression, using
 * JsonParser2.readExpression with the LONG_TO_LONG converter, LONG_VALIDATOR and the integer type
 * helper.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

internal object LongExpressionFactory :
        Function3<String, JSONObject, ParsingEnvironment, Expression<Long>?> {
    override operator fun invoke(key: String, json: JSONObject, env: ParsingEnvironment): Expression<Long>? {
        return JsonParser2.readExpression(
                json,
                key,
                Converters.LONG_TO_LONG,
                ParserProvider.LONG_VALIDATOR,
                env.logger,
                env,
                TypeHelpers.TYPE_HELPER_INT
        )
    }
}
