/*
 * Template for a JSON object stored under the value key: the constructor reads the field, and
 * resolve turns it into a ResolvedValue against the given data using jsonReader.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

open class ValueTemplate2(
    env: ParsingEnvironment,
    parent: ValueTemplate2? = null,
    topLevel: Boolean = false,
    json: JSONObject
): JsonTemplate, Template<ResolvedValue> {
    /**
     * The field reader gets topLevel and parent?.value, which is null when there is no parent.
     */
    @JvmField
    val value: Field<JSONObject> = JsonFieldReader.readField(json,
        "value",
        topLevel,
        parent?.value,
        env.logger,
        env
    )
    override fun resolve(env: ParsingEnvironment, data: JSONObject): ResolvedValue {
        return ResolvedValue(TemplateResolver.resolve(value, env, "value", data, jsonReader))
    }
    companion object {
        private val keyReader = KeyReader
        private val jsonReader = JsonReader
        private val creator: (ParsingEnvironment, JSONObject) -> ValueTemplate2 = { env, json ->
            ValueTemplate2(env, json = json)
        }
    }
}
