// Stand-ins for DivKit's background models (DivKit is not served), which Background.kt resolves: each reads
// its fields through the parsing core (JsonParser2).
package com.chartboost.heliumsdk.impl

import android.net.Uri
import org.json.JSONArray
import org.json.JSONObject

private val COLORS: (Any) -> List<Int>? = { a -> (a as JSONArray).let { arr -> List(arr.length()) { ColorUtils.ValueParser.parse(arr.getString(it)) } } }

private fun readColors(env: ParsingEnvironment, json: JSONObject) = JsonParser2.readExpression(
    json, "colors", COLORS, Validator { it.size >= 2 }, env.logger, env, TypeHelper { it is List<*> })

private fun readImageUrl(env: ParsingEnvironment, json: JSONObject) =
    JsonParser2.readExpression(json, "image_url", Converters.stringToUri(), env.logger, env, TypeHelper<Uri> { it is Uri })

/** A linear gradient: its angle (0 to 360, 0 by default) and two colours or more. */
class GradientValue(@JvmField val angle: Expression<Long>, @JvmField val colors: Expression<List<Int>>) {
    companion object {
        private val ANGLE_VALIDATOR = Validator<Long> { it in 0..360 }

        @JvmStatic
        fun fromJson(env: ParsingEnvironment, json: JSONObject) = GradientValue(
            JsonParser2.readOptional(json, "angle", Converters.LONG_TO_LONG, ANGLE_VALIDATOR, env.logger, env,
                Expression.constant(0L), TypeHelpers.TYPE_HELPER_INT)!!,
            readColors(env, json)
        )
    }
}

/** A radial gradient: its colours. */
class RadialGradientValue(@JvmField val colors: Expression<List<Int>>) {
    companion object {
        @JvmStatic
        fun fromJson(env: ParsingEnvironment, json: JSONObject) = RadialGradientValue(readColors(env, json))
    }
}

/** An image background: its image's address. */
class ImageValue(@JvmField val imageUrl: Expression<Uri>) {
    companion object {
        @JvmStatic
        fun fromJson(env: ParsingEnvironment, json: JSONObject) = ImageValue(readImageUrl(env, json))
    }
}

/** A nine-patch background: its image's address. */
class NinePatchValue(@JvmField val imageUrl: Expression<Uri>) {
    companion object {
        @JvmStatic
        fun fromJson(env: ParsingEnvironment, json: JSONObject) = NinePatchValue(readImageUrl(env, json))
    }
}
