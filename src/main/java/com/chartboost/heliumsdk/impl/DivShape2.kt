package com.chartboost.heliumsdk.impl

import com.yandex.div.json.ParsingException
import org.json.JSONObject

/**
 * Drawable parsed from JSON according to its `type` field.
 */
sealed class DivShape2 : JsonTemplate {

    /**
     * Drawable of type `shape_drawable`.
     */
    open class DrawableShape(open val value: ShapeDrawableData) : DivShape2()

    companion object {

        private val CREATOR: (ParsingEnvironment, JSONObject) -> DivShape2 =
            { env, it -> fromJson(env, it) }

        /**
         * Returns a [DivShape2] instance from JSON; types other than `shape_drawable`
         * are resolved through the environment's templates.
         */
        @JvmStatic
        @JvmName("fromJson")
        @Throws(ParsingException::class)
        fun fromJson(env: ParsingEnvironment, json: JSONObject): DivShape2 {
            // A missing or unreadable type field fails the parse.
            val type = JsonParser2.read<String>(json, "type", logger = env.logger, env = env)
            // shape_drawable is read from this same JSON object, not from a nested one.
            if (type == "shape_drawable") {
                return DrawableShape(
                    ShapeDrawableData.fromJson(
                        env,
                        json
                    )
                )
            }
            // Any other type is resolved as a template, and only a ShapeTemplate is accepted.
            val template = env.templates.parse(type, json)
            if (template is ShapeTemplate) {
                return (template as ShapeTemplate).resolve(env, json)
            }
            // A type that is neither shape_drawable nor a shape template throws a ParsingException
            // on the type field.
            throw ParsingErrors.invalidValue(json, "type", type);
        }

        /**
         * Returns the same shared creator every time.
         */
        fun getCreator(): (ParsingEnvironment, JSONObject) -> DivShape2 = CREATOR
    }
}
