// Stand-ins for DivKit's radial gradient radius models and its fixed size template (DivKit is not served), which
// SizeDefinition.kt, ValueTemplate3.kt and ResolvedValueFactory.kt resolve and read.
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

/** A radial gradient's radius: fixed or relative. */
sealed class GradientRadius {
    class Fixed(@JvmField val value: Expression<Long>) : GradientRadius()
    class Relative(@JvmField val value: RelativeRadius) : GradientRadius()

    companion object ResolvedValueParser {
        /** A card's radius, read as its template resolved against the card itself. */
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> GradientRadius = { env, json -> SizeDefinition.CREATOR(env, json).resolve(env, json) }
    }
}

/** A radius relative to the view's sides or corners. */
class RelativeRadius(@JvmField val value: Expression<Kind>) {
    enum class Kind(private val value: String) {
        NEAREST_CORNER("nearest_corner"), FARTHEST_CORNER("farthest_corner"), NEAREST_SIDE("nearest_side"), FARTHEST_SIDE("farthest_side");

        companion object {
            fun typeHelper(): (Any) -> Kind? = { string -> values().firstOrNull { it.value == string } }
        }
    }
}

/** A fixed size's template: its value (not negative). */
open class FixedSizeValue(env: ParsingEnvironment, parent: FixedSizeValue?, topLevel: Boolean, json: JSONObject) : Template<Expression<Long>> {
    @JvmField
    val value: Field<Expression<Long>> = JsonFieldReader.readFieldWithExpression(json, "value", topLevel, parent?.value,
        Converters.LONG_TO_LONG, ParserProvider.LONG_VALIDATOR, env.logger, env, TypeHelpers.TYPE_HELPER_INT)

    override fun resolve(env: ParsingEnvironment, data: JSONObject) = TemplateResolver.resolve(value, env, "value", data) { k, j, e ->
        JsonParser2.readExpression(j, k, Converters.LONG_TO_LONG, ParserProvider.LONG_VALIDATOR, e.logger, e, TypeHelpers.TYPE_HELPER_INT)
    }
}
