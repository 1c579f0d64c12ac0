/*
 * Reads one template field from JSON by trying three sources in turn inside field(): a value under
 * the key, then a reference under the key with a dollar sign in front, then the parent's field,
 * else Field.Null. The public overloads differ only in the read lambda they pass, each calling a
 * matching JsonParser2 reader, so all of them share this precedence.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

/**
 * Reads a template's fields (see [Field]): the value under [key], else the link under `$key`,
 * else the [parent] template's field. A required field's invalid value fails; an optional one's
 * is reported to the logger and the field is read as absent.
 */
object JsonFieldReader {
    @PublishedApi internal fun <T : Any> field(json: JSONObject, key: String, parent: Field<T>?, read: () -> T?): Field<T> {
        // The read runs only when the key exists. A null result falls through to the reference and
        // the parent, while a ParsingException from a required read propagates and fails the whole
        // field.
        if (json.has(key)) read()?.let { return Field.Value(it) }
        // optString gives an empty string when "$key" is absent, so an empty reference counts as
        // none. Example: key "text" with JSON {"$text": "title"} gives Field.Reference("title").
        val reference = json.optString("\$$key")
        if (reference.isNotEmpty()) return Field.Reference(reference)
        // With neither a value nor a reference, the parent's field is inherited unchanged; with no
        // parent either, the result is Field.Null.
        return parent ?: Field.Null()
    }

    /**
     * Reified overload: the raw value is cast to T, so a value of another type fails as a type
     * mismatch instead of falling back.
     */
    inline fun <reified T : Any> readField(
        json: JSONObject, key: String, topLevel: Boolean, parent: Field<T>?, logger: ErrorHandler2, env: ParsingEnvironment
    ): Field<T> = field(json, key, parent) { JsonParser2.read<T>(json, key, logger, env) }

    fun <T : Any> readField(
        json: JSONObject, key: String, topLevel: Boolean, parent: Field<T>?, validator: Validator<T>,
        logger: ErrorHandler2, env: ParsingEnvironment
    ): Field<T> = field(json, key, parent) { JsonParser2.read(json, key, validator, logger, env) }

    fun <T : Any> readField(
        json: JSONObject, key: String, topLevel: Boolean, parent: Field<T>?, valueConverter: (Any) -> T?,
        logger: ErrorHandler2, env: ParsingEnvironment
    ): Field<T> = field(json, key, parent) { JsonParser2.read(json, key, valueConverter, logger, env) }

    fun <T : Any> readFieldWithExpression(
        json: JSONObject, key: String, topLevel: Boolean, parent: Field<Expression<T>>?, valueConverter: (Any) -> T?,
        logger: ErrorHandler2, env: ParsingEnvironment, typeHelper: TypeHelper<T>
    ): Field<Expression<T>> =
        field(json, key, parent) { JsonParser2.readExpression(json, key, valueConverter, logger, env, typeHelper) }

    fun <T : Any> readFieldWithExpression(
        json: JSONObject, key: String, topLevel: Boolean, parent: Field<Expression<T>>?, validator: Validator<T>,
        logger: ErrorHandler2, env: ParsingEnvironment, typeHelper: TypeHelper<T>
    ): Field<Expression<T>> =
        field(json, key, parent) { JsonParser2.readExpression(json, key, validator, logger, env, typeHelper) }

    fun <T : Any> readFieldWithExpression(
        json: JSONObject, key: String, topLevel: Boolean, parent: Field<Expression<T>>?, valueConverter: (Any) -> T?,
        validator: Validator<T>, logger: ErrorHandler2, env: ParsingEnvironment, typeHelper: TypeHelper<T>
    ): Field<Expression<T>> = field(json, key, parent) {
        JsonParser2.readExpression(json, key, valueConverter, validator, logger, env, typeHelper)
    }

    /**
     * Optional variant: JsonParser2.optional turns a parsing failure into null, so an invalid
     * value falls back to the reference or parent instead of failing. A key holding JSON null also
     * falls back, silently, because it counts as missing.
     */
    fun <T : Any> readOptionalFieldWithExpression(
        json: JSONObject, key: String, topLevel: Boolean, parent: Field<Expression<T>>?, valueConverter: (Any) -> T?,
        logger: ErrorHandler2, env: ParsingEnvironment, typeHelper: TypeHelper<T>
    ): Field<Expression<T>> = field(json, key, parent) {
        JsonParser2.optional(json, key, logger) { JsonParser2.readExpression(json, key, valueConverter, logger, env, typeHelper) }
    }

    /**
     * Same fallback as the overload above, but the validator must also accept the converted value
     * before it is used.
     */
    fun <T : Any> readOptionalFieldWithExpression(
        json: JSONObject, key: String, topLevel: Boolean, parent: Field<Expression<T>>?, valueConverter: (Any) -> T?,
        validator: Validator<T>, logger: ErrorHandler2, env: ParsingEnvironment, typeHelper: TypeHelper<T>
    ): Field<Expression<T>> = field(json, key, parent) {
        JsonParser2.readOptional(json, key, valueConverter, validator, logger, env, typeHelper)
    }
}
