package com.chartboost.heliumsdk.impl

import org.json.JSONObject

/**
 * Resolves a template's [Field] against a card's [data]: a value is taken as it is, a `$key` link
 * reads the linked key of the card, and an absent field reads the card's key [fieldName].
 */
object TemplateResolver {
    fun <T : Any> resolve(
        field: Field<T>, env: ParsingEnvironment, fieldName: String, data: JSONObject,
        reader: (String, JSONObject, ParsingEnvironment) -> T
    ): T = when (field) {
        is Field.Value -> field.value
        is Field.Reference -> reader(field.reference, data, env)
        is Field.Null -> reader(fieldName, data, env)
    }

    fun <T : Any> resolveOptional(
        field: Field<T>, env: ParsingEnvironment, fieldName: String, data: JSONObject,
        reader: (String, JSONObject, ParsingEnvironment) -> T?
    ): T? = when (field) {
        is Field.Value -> field.value
        is Field.Reference -> reader(field.reference, data, env)
        is Field.Null -> reader(fieldName, data, env)
    }
}
