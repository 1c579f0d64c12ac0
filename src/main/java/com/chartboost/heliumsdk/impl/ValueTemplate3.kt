package com.chartboost.heliumsdk.impl

import kotlin.jvm.JvmField
import org.json.JSONObject

open class ValueTemplate3(env: ParsingEnvironment, parent: ValueTemplate3? = null, topLevel: Boolean = false, json: JSONObject) : JsonTemplate, Template<ResolvedValue> {

    @JvmField
    val value: ExpressionField<Expression<ResolvedValue.Kind>>

    companion object {
        private val TYPE_HELPER = ListValidator2.create(ResolvedValue.Kind.values().first()) { it is ResolvedValue.Kind }

        private val STRING_READER: (key: String, json: JSONObject, env: ParsingEnvironment) -> String = { key, json, env -> val list = JsonParser2.read(json, key, env.getLogger(), env) as String; list }

        private val EXPRESSION_READER: (key: String, json: JSONObject, env: ParsingEnvironment) -> Expression<ResolvedValue.Kind> = { key, json, env -> JsonParser2.readExpression(json, key, ResolvedValue.Kind.typeHelper(), env.getLogger(), env, TYPE_HELPER) }

        private val CREATOR: (env: ParsingEnvironment, it: JSONObject) -> ValueTemplate3 = { env, it -> ValueTemplate3(env, null, false, it) }
    }

    init {
        val yl = env.getLogger()
        val vr = JsonFieldReader.readFieldWithExpression(json, "value", topLevel, parent?.value, ResolvedValue.Kind.typeHelper(), yl, env, TYPE_HELPER)
        this.value = vr
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): ResolvedValue {
        val vr = TemplateResolver.resolve(value, env, "value", data, EXPRESSION_READER)
        return ResolvedValue(vr)
    }
}
