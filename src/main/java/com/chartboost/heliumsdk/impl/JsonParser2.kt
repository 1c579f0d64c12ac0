/*
 * Turns one JSON key into a typed value. Every required read funnels into readValue, which checks
 * presence, converts, checks the type helper and validates, throwing a ParsingException from
 * ParsingErrors at the first failed step. Optional readers wrap a required read in optional(),
 * which catches that exception, logs it unless the value was missing, and returns null so a
 * default can apply. Expressions read here wrap the value with Expression.constant, and lists
 * build each item with a model creator.
 */
package com.chartboost.heliumsdk.impl

import com.yandex.div.json.ParsingException
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads a card's values: a required read fails with a [ParsingException] (missing, of a wrong type,
 * or invalid); an optional one reports an invalid value to the logger and gives its default.
 */
object JsonParser2 {
    /**
     * Accepts every value; used when a caller supplies only a converter.
     */
    private val ANY_VALUE = Validator<Any> { true }

    /**
     * The cast is unchecked for an erased T and cannot fail here, so a wrongly typed value first
     * breaks inside the validator.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> same(): (Any) -> T? = { it as T }

    private fun <T : Any> readValue(
        json: JSONObject, key: String, converter: (Any) -> T?, validator: Validator<T>, typeHelper: TypeHelper<T>?
    ): T {
        val raw = json.opt(key)
        // An absent key and one holding JSON null both count as missing, the one failure
        // optional() swallows without logging.
        if (raw == null || raw == JSONObject.NULL) throw ParsingErrors.missingValue(json, key)
        // A converter's ClassCastException becomes a type mismatch, any other runtime exception an
        // invalid value with that cause, and a null result an invalid value without one.
        val value = try {
            converter(raw)
        } catch (e: ClassCastException) {
            throw ParsingErrors.typeMismatch(json, key, raw)
        } catch (e: RuntimeException) {
            throw ParsingErrors.invalidValue(json, key, raw, e)
        } ?: throw ParsingErrors.invalidValue(json, key, raw)
        // The type helper is passed only by expression reads; it rejects a converted value of the
        // wrong kind before validation.
        if (typeHelper != null && !typeHelper.isTypeValid(value)) throw ParsingErrors.typeMismatch(json, key, raw)
        val valid = try {
            validator.isValid(value)
        } catch (e: ClassCastException) {
            throw ParsingErrors.typeMismatch(json, key, raw)
        }
        if (!valid) throw ParsingErrors.invalidValue(json, key, raw)
        return value
    }

    /**
     * PublishedApi lets the public inline readers call this internal function. Only
     * ParsingException is caught, so any other exception still propagates.
     */
    @PublishedApi internal fun <T : Any> optional(json: JSONObject, key: String, logger: ErrorHandler2, read: () -> T): T? = try {
        read()
    } catch (e: ParsingException) {
        if (e.reason != ParsingErrorType.MISSING_VALUE) logger.onError(e)
        null
    }

    /**
     * Reified: the cast checks T. Example: {"n": "5"} read as Int fails with a type mismatch.
     */
    inline fun <reified T : Any> read(json: JSONObject, key: String, logger: ErrorHandler2, env: ParsingEnvironment): T =
        read(json, key, { it as T }, logger, env)

    /**
     * No conversion is done: the raw value is passed through unchanged, and only the validator
     * judges it.
     */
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

    /**
     * Any failed read, missing or invalid, yields defaultValue, which may itself be null.
     */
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

    fun <T : Any> readOptional(
        json: JSONObject, key: String, valueConverter: (Any) -> T?, validator: Validator<T>, logger: ErrorHandler2,
        env: ParsingEnvironment, defaultValue: Expression<T>?, typeHelper: TypeHelper<T>
    ): Expression<T>? = readOptional(json, key, valueConverter, validator, logger, env, typeHelper) ?: defaultValue

    /**
     * The raw value is cast to String first, so a number under the key fails as a type mismatch
     * before fromString runs.
     */
    fun <T : Any> readOptionalFromString(
        json: JSONObject, key: String, fromString: (String) -> T?, logger: ErrorHandler2, env: ParsingEnvironment,
        defaultValue: Expression<T>?, typeHelper: TypeHelper<T>
    ): Expression<T>? = readOptionalExpression(json, key, { fromString(it as String) }, logger, env, defaultValue, typeHelper)

    inline fun <reified T : Any> readOptional(json: JSONObject, key: String, logger: ErrorHandler2, env: ParsingEnvironment): T? =
        optional(json, key, logger) { read<T>(json, key, logger, env) }

    /** An object under [key], read by its model's [creator]. */
    fun <T : Any> read(
        json: JSONObject, key: String, creator: (ParsingEnvironment, JSONObject) -> T, logger: ErrorHandler2, env: ParsingEnvironment
    ): T = creator(env, read<JSONObject>(json, key, { it as JSONObject }, logger, env))

    /**
     * Because the creator runs inside optional(), a ParsingException from a broken nested object
     * also makes the result null.
     */
    fun <T : Any> readOptional(
        json: JSONObject, key: String, creator: (ParsingEnvironment, JSONObject) -> T, logger: ErrorHandler2, env: ParsingEnvironment
    ): T? = optional(json, key, logger) { read(json, key, creator, logger, env) }

    /** A list of objects under [key]; optional: an invalid item or list is reported and gives null. */
    fun <T : Any> readList(
        json: JSONObject, key: String, creator: (ParsingEnvironment, JSONObject) -> T, validator: ListValidator<T>,
        logger: ErrorHandler2, env: ParsingEnvironment
    ): List<T>? = optional(json, key, logger) {
        // A value that is not an array fails here as a type mismatch.
        val items = read(json, key, { it as JSONArray }, logger, env)
        val list = List(items.length()) {
            // Any item that is not an object rejects the whole list, and the error is reported
            // against the array.
            val item = items.get(it) as? JSONObject ?: throw ParsingErrors.typeMismatch(json, key, items)
            // Items are built in order, and the first failing model stops the list. Its error is
            // rewrapped as an invalid value of the list key, with the item's exception kept as the
            // cause.
            try { creator(env, item) } catch (e: ParsingException) { throw ParsingErrors.invalidValue(json, key, items, e) }
        }
        // The validator sees the fully built list, for example a rule on its size; if it refuses,
        // the raw array is reported.
        if (!validator.isValid(list)) throw ParsingErrors.invalidValue(json, key, items)
        list
    }
}
