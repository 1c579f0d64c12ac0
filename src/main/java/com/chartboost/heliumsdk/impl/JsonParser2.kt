package com.chartboost.heliumsdk.impl

import com.yandex.div.json.ParsingException
import org.json.JSONObject

/**
 * Reads a card's values: a required read fails with a [ParsingException] (missing, of a wrong type,
 * or invalid); an optional one reports an invalid value to the logger and gives its default.
 */
object JsonParser2 {
    private val ANY_VALUE = Validator<Any> { true }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> same(): (Any) -> T? = { it as T }

    private fun <T : Any> readValue(
        json: JSONObject, key: String, converter: (Any) -> T?, validator: Validator<T>, typeHelper: TypeHelper<T>?
    ): T {
        val raw = json.opt(key)
        if (raw == null || raw == JSONObject.NULL) throw ParsingErrors.missingValue(json, key)
        val value = try {
            converter(raw)
        } catch (e: RuntimeException) {
            throw ParsingErrors.invalidValue(json, key, raw, e)
        } ?: throw ParsingErrors.invalidValue(json, key, raw)
        if (typeHelper != null && !typeHelper.isTypeValid(value)) throw ParsingErrors.typeMismatch(json, key, raw)
        val valid = try {
            validator.isValid(value)
        } catch (e: ClassCastException) {
            throw ParsingErrors.typeMismatch(json, key, raw)
        }
        if (!valid) throw ParsingErrors.invalidValue(json, key, raw)
        return value
    }

    internal fun <T : Any> optional(json: JSONObject, key: String, logger: ErrorHandler2, read: () -> T): T? = try {
        read()
    } catch (e: ParsingException) {
        if (e.reason != ParsingErrorType.MISSING_VALUE) logger.onError(e)
        null
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> read(json: JSONObject, key: String, logger: ErrorHandler2, env: ParsingEnvironment): T =
        readValue(json, key, same(), ANY_VALUE as Validator<T>, null)

    fun <T : Any> read(json: JSONObject, key: String, validator: Validator<T>, logger: ErrorHandler2, env: ParsingEnvironment): T =
        readValue(json, key, same(), validator, null)

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> read(json: JSONObject, key: String, converter: (Any) -> T?, logger: ErrorHandler2, env: ParsingEnvironment): T =
        readValue(json, key, converter, ANY_VALUE as Validator<T>, null)

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> readExpression(
        json: JSONObject, key: String, converter: (Any) -> T?, logger: ErrorHandler2, env: ParsingEnvironment,
        typeHelper: TypeHelper<T>
    ): Expression<T> = readExpression(json, key, converter, ANY_VALUE as Validator<T>, logger, env, typeHelper)

    fun <T : Any> readExpression(
        json: JSONObject, key: String, validator: Validator<T>, logger: ErrorHandler2, env: ParsingEnvironment,
        typeHelper: TypeHelper<T>
    ): Expression<T> = readExpression(json, key, same(), validator, logger, env, typeHelper)

    fun <T : Any> readExpression(
        json: JSONObject, key: String, converter: (Any) -> T?, validator: Validator<T>, logger: ErrorHandler2,
        env: ParsingEnvironment, typeHelper: TypeHelper<T>
    ): Expression<T> = Expression.constant(readValue(json, key, converter, validator, typeHelper))

    fun <T : Any> readOptionalExpression(
        json: JSONObject, key: String, converter: (Any) -> T?, logger: ErrorHandler2, env: ParsingEnvironment,
        defaultValue: Expression<T>?, typeHelper: TypeHelper<T>
    ): Expression<T>? = optional(json, key, logger) { readExpression(json, key, converter, logger, env, typeHelper) }
        ?: defaultValue

    fun <T : Any> readOptional(
        json: JSONObject, key: String, valueConverter: (Any) -> T?, validator: Validator<T>, logger: ErrorHandler2,
        env: ParsingEnvironment, typeHelper: TypeHelper<T>
    ): Expression<T>? = optional(json, key, logger) {
        readExpression(json, key, valueConverter, validator, logger, env, typeHelper)
    }
}
