/*
 * Template for a RelativeRadius, built from JSON in two phases. The constructor reads the "value"
 * field, which may be an expression, with the parent template's field as context. resolve later
 * turns that field into an Expression against the data and wraps it in a RelativeRadius.
 */
package com.chartboost.heliumsdk.impl

import kotlin.jvm.JvmField
import org.json.JSONObject

open class ValueTemplate3(env: ParsingEnvironment, parent: ValueTemplate3? = null, topLevel: Boolean = false, json: JSONObject) : JsonTemplate, Template<RelativeRadius> {

    @JvmField
    val value: Field<Expression<RelativeRadius.Kind>>

    companion object {
        private val TYPE_HELPER = TypeHelper.create(RelativeRadius.Kind.values().first()) { it is RelativeRadius.Kind }

        private val STRING_READER: (key: String, json: JSONObject, env: ParsingEnvironment) -> String = { key, json, env -> val list = JsonParser2.read(json, key, env.logger, env) as String; list }

        private val EXPRESSION_READER: (key: String, json: JSONObject, env: ParsingEnvironment) -> Expression<RelativeRadius.Kind> = { key, json, env -> JsonParser2.readExpression(json, key, RelativeRadius.Kind.typeHelper(), env.logger, env, TYPE_HELPER) }

        private val CREATOR: (env: ParsingEnvironment, it: JSONObject) -> ValueTemplate3 = { env, it -> ValueTemplate3(env, null, false, it) }
    }

    init {
        val yl = env.logger
        // parent?.value is null for a template without a parent. topLevel and TYPE_HELPER are
        // passed unchanged to the field reader.
        val vr = JsonFieldReader.readFieldWithExpression(json, "value", topLevel, parent?.value, RelativeRadius.Kind.typeHelper(), yl, env, TYPE_HELPER)
        this.value = vr
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): RelativeRadius {
        // The key "value" must match the one read in init, and EXPRESSION_READER supplies the
        // Kind-typed expression.
        val vr = TemplateResolver.resolve(value, env, "value", data, EXPRESSION_READER)
        return RelativeRadius(vr)
    }
}
