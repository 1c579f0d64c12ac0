/*
 * Models a shape template as one of two variants, rounded rectangle or circle, each wrapping its
 * own template. parse reads the json "type" and builds the matching variant. resolve then
 * delegates to the wrapped template and wraps its result in the matching ResolvedShape.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

sealed class DivShape : JsonTemplate, Template<ResolvedShape> {
  open class RoundedRectangle(open val value: RoundedRectangleTemplate) : DivShape()
  open class Circle(open val value: CircleTemplate) : DivShape()

  open val type: String get() = when(this) {
    is RoundedRectangle -> "rounded_rectangle"
    is Circle -> "circle"
  }

  override fun resolve(env: ParsingEnvironment, data: JSONObject): ResolvedShape = when(this) {
    is RoundedRectangle -> ResolvedShape.RoundedRectangle(value.resolve(env, data))
    is Circle -> ResolvedShape.Circle(value.resolve(env, data))
  }

  open fun value(): Any = when(this) {
    is RoundedRectangle -> this.value
    is Circle -> this.value
  }

  companion object {
    fun parse(env: ParsingEnvironment, topLevel: Boolean = false, json: JSONObject): DivShape {
      val receivedType: String = JsonParser2.read(json, "type", logger = env.logger, env = env)
      // A registered template may override the type given in the json
      val parent = env.templates.get(receivedType) as? DivShape
      // Example: json type "my_shape" registered as a RoundedRectangle gives type
      // "rounded_rectangle", with that template's value passed as the parent. An unregistered
      // "circle" keeps its type and gets a null parent.
      val type = parent?.type ?: receivedType

      return when(type) {
        "rounded_rectangle" -> RoundedRectangle(RoundedRectangleTemplate(
          env, parent?.value() as RoundedRectangleTemplate?, topLevel, json
        ))
        "circle" -> Circle(CircleTemplate(
          env, parent?.value() as CircleTemplate?, topLevel, json
        ))
        else -> throw ParsingErrors.invalidValue(json, "type", type)
      }
    }

    val PARSER: (ParsingEnvironment, JSONObject) -> DivShape = { env, it -> parse(env, json = it) }
  }
}
