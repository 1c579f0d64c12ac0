/*
 * Parses a background description from JSON into one of five variants, chosen by the string in its
 * type field. Each variant wraps a value that the value type's own fromJson parses from the same
 * whole JSON object, and unwrap hands that value back without its wrapper.
 */
package com.chartboost.heliumsdk.impl

import com.yandex.div.json.ParsingException
import org.json.JSONObject

sealed class Background : JsonTemplate {
    class Gradient(val value: GradientValue) : Background()
    class RadialGradient(val value: RadialGradientValue) : Background()
    class Image(val value: ImageValue) : Background()
    class Solid(val value: SolidValue) : Background()
    class NinePatchImage(val value: NinePatchValue) : Background()

    /**
     * Returns the wrapped value as Any, so callers must cast it back to the variant's value type.
     */
    fun unwrap(): Any {
        return when(this) {
            is Gradient -> value
            is RadialGradient -> value
            is Image -> value
            is Solid -> value
            is NinePatchImage -> value
        }
    }

    companion object {
        /**
         * Function-typed reference to fromJson, for code that takes a parser as a value.
         */
        val creator: (ParsingEnvironment, JSONObject) -> Background = { env, json -> fromJson(env, json) }

        @JvmStatic
        @JvmName("fromJson")
        @Throws(ParsingException::class)
        fun fromJson(env: ParsingEnvironment, json: JSONObject): Background {
            when (val type: String = JsonParser2.read(json, "type", logger = env.logger, env = env)) {
                "nine_patch_image" -> {
                    return Background.NinePatchImage(NinePatchValue.fromJson(env, json))
                }

                "gradient" -> {
                    return Background.Gradient(GradientValue.fromJson(env, json))
                }

                "image" -> {
                    return Background.Image(ImageValue.fromJson(env, json))
                }

                "solid" -> {
                    return Background.Solid(SolidValue.fromJson(env, json))
                }

                "radial_gradient" -> {
                    return Background.RadialGradient(RadialGradientValue.fromJson(env, json))
                }

                else -> {
                   // Unknown types are resolved through the registered templates.
                   val templateCreator = env.templates.parse(type, json)
                   // Types not matched above go to the environment's templates; only a
                   // DivBackground2 result is resolved, and any other result ends in a
                   // type-mismatch ParsingException.
                   if (templateCreator is DivBackground2) {
                       return templateCreator.resolve(env, json)
                   }
                   throw ParsingErrors.typeMismatch(json, "type", type);
                }
            }
        }
    }
}
