// Stand-ins for DivKit's shape models and templates (DivKit is not served), which DivShape.kt and DivShape2.kt
// resolve and look up: they read their fields through the parsing core.
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

private fun radiusField(env: ParsingEnvironment, parent: Field<Expression<Long>>?, topLevel: Boolean, json: JSONObject, key: String) =
    JsonFieldReader.readOptionalFieldWithExpression(json, key, topLevel, parent, Converters.LONG_TO_LONG,
        ParserProvider.LONG_VALIDATOR, env.logger, env, TypeHelpers.TYPE_HELPER_INT)

private fun resolveRadius(field: Field<Expression<Long>>, env: ParsingEnvironment, data: JSONObject, key: String) =
    TemplateResolver.resolveOptional(field, env, key, data) { k, j, e ->
        JsonParser2.readOptional(j, k, Converters.LONG_TO_LONG, ParserProvider.LONG_VALIDATOR, e.logger, e, TypeHelpers.TYPE_HELPER_INT)
    }

/** A resolved shape: a rounded rectangle's corner radius or a circle's radius (optional). */
sealed class ResolvedShape {
    class RoundedRectangle(@JvmField val value: Expression<Long>?) : ResolvedShape()
    class Circle(@JvmField val value: Expression<Long>?) : ResolvedShape()
}

/** A rounded rectangle's template: its corner radius. */
open class RoundedRectangleTemplate(env: ParsingEnvironment, parent: RoundedRectangleTemplate?, topLevel: Boolean, json: JSONObject) :
    Template<Expression<Long>?> {
    @JvmField
    val cornerRadius: Field<Expression<Long>> = radiusField(env, parent?.cornerRadius, topLevel, json, "corner_radius")

    override fun resolve(env: ParsingEnvironment, data: JSONObject) = resolveRadius(cornerRadius, env, data, "corner_radius")
}

/** A circle's template: its radius. */
open class CircleTemplate(env: ParsingEnvironment, parent: CircleTemplate?, topLevel: Boolean, json: JSONObject) :
    Template<Expression<Long>?> {
    @JvmField
    val radius: Field<Expression<Long>> = radiusField(env, parent?.radius, topLevel, json, "radius")

    override fun resolve(env: ParsingEnvironment, data: JSONObject) = resolveRadius(radius, env, data, "radius")
}

/** A shape drawable: its colour. */
class ShapeDrawableData(@JvmField val color: Expression<Int>) {
    companion object {
        @JvmStatic
        fun fromJson(env: ParsingEnvironment, json: JSONObject) = ShapeDrawableData(
            JsonParser2.readExpression(json, "color", Converters.stringToColor(), env.logger, env, TypeHelpers.TYPE_HELPER_COLOR)
        )
    }
}

/** A drawable template: a card naming it is resolved through it. */
interface ShapeTemplate : Template<DivShape2>
