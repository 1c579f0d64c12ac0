/*
 * Models a pivot parsed from JSON as one of two sealed variants, a fixed value or a percentage
 * value. fromJson reads the optional type field and hands the same JSON object to the matching
 * value parser. Any other type string goes with the JSON to env.templates.parse, and the result
 * must be a TypedTemplateDeserializer or parsing fails with a type mismatch. CREATOR exposes
 * fromJson as a plain function value for other readers.
 */
package com.chartboost.heliumsdk.impl

import com.yandex.div.json.ParsingException
import kotlin.jvm.JvmStatic
import org.json.JSONObject

sealed class Pivot : JsonTemplate {

    open class FixedPivot(open val value: FixedPivotValue) : Pivot()
    open class PercentagePivot(open val value: PercentagePivotValue) :
        Pivot()

    /**
     * Returns the wrapped value of whichever variant this is; the when compiles without an else
     * branch, so these are the only two direct subclasses.
     */
    open val unwrap: Any
        get() {
            return when (this) {
                is FixedPivot -> this.value
                is PercentagePivot -> this.value
            }
        }
    companion object PivotFactory {
        val CREATOR: Function2<ParsingEnvironment, JSONObject, Pivot> =
            PivotCreator

        @JvmStatic
        @Throws(ParsingException::class)
        fun fromJson(
            env: ParsingEnvironment,
            json: JSONObject
        ): Pivot {
            // A JSON object with no type key yields a FixedPivot built from that same object.
            val type: String = JsonParser2.readOptional<String>(json, "type", logger = env.logger, env = env)
                    ?: "pivot-fixed"
            when (type) {
                "pivot-fixed" -> {
                    return FixedPivot(FixedPivotValue.FixedPivotValueParser.fromJson(env, json))
                }
                "pivot-percentage" -> {
                    return PercentagePivot(PercentagePivotValue.PercentagePivotValueParser.fromJson(env, json))
                }
                else -> {
                    val template = env.templates.parse(type, json)
                    if (template is TypedTemplateDeserializer) {
                        return template.deserialize(env, json)
                    } else {
                        throw ParsingErrors.typeMismatch(json,
                                "type", type)
                    }
                }
            }
        }
    }

    private object PivotCreator : Function2<ParsingEnvironment, JSONObject, Pivot> {
        override operator fun invoke(env: ParsingEnvironment, it: JSONObject): Pivot {
            return PivotFactory.fromJson(env, it)
        }
    }
}
