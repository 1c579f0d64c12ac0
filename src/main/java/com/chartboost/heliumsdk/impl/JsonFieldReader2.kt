package com.chartboost.heliumsdk.impl

import org.json.JSONObject

/**
 * Reads plain (not expression) values: required ones fail, optional ones report an invalid value
 * to the logger and give null.
 */
object JsonFieldReader2 {
    fun readField(json: JSONObject, key: String, validator: Validator<Any>?, logger: ErrorHandler2, env: ParsingEnvironment): Any =
        if (validator == null) JsonParser2.read(json, key, logger, env) else JsonParser2.read(json, key, validator, logger, env)

    fun <T : Any> readRequired(json: JSONObject, key: String, conv: Validator<T>, logger: ErrorHandler2, env: ParsingEnvironment): T =
        JsonParser2.read(json, key, conv, logger, env)

    fun <T : Any> readOptional(json: JSONObject, key: String, conv: Validator<T>, logger: ErrorHandler2, env: ParsingEnvironment): T? =
        JsonParser2.optional(json, key, logger) { JsonParser2.read(json, key, conv, logger, env) }
}
