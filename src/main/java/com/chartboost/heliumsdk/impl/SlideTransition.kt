/*
 * Describes a slide transition parsed from JSON: an optional distance plus a duration, edge,
 * interpolator and start delay, each held as an Expression. fromJson reads every property through
 * JsonParser2 with the environment's logger, and any property that comes back null is replaced by
 * a companion default. Edge maps the JSON strings left, top, right and bottom to enum values.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

open class SlideTransition(
  @JvmField val distance: Distance?,
  override val duration: Expression<Long>,
  @JvmField val edge: Expression<Edge>,
  override val interpolator: Expression<Interpolator>,
  override val startDelay: Expression<Long>
) : JsonTemplate, TransitionBase {
    enum class Edge(private val FROM_STRING: String) {

        LEFT("left"),
        TOP("top"),
        RIGHT("right"),
        BOTTOM("bottom");

        companion object {
            /**
             * Returns null for any string other than the four edge names, leaving the parser to
             * deal with the unknown value.
             */
            val FROM_STRING_FUNCTION = { string: String ->
                when (string) {
                    LEFT.FROM_STRING -> LEFT
                    TOP.FROM_STRING -> TOP
                    RIGHT.FROM_STRING -> RIGHT
                    BOTTOM.FROM_STRING -> BOTTOM
                    else -> null
                }
            }
        }
    }

    companion object {

        /**
         * Defaults are a 200 duration, the bottom edge, ease-in-out interpolation and no start
         * delay, so JSON holding only a distance yields exactly those four values.
         */
        private val DEFAULT_DURATION: Expression<Long> = Expression.constant(200.toLong())

        private val DEFAULT_EDGE: Expression<Edge> = Expression.constant(Edge.BOTTOM)

        private val DEFAULT_INTERPOLATOR: Expression<Interpolator> = Expression.constant(Interpolator.EASE_IN_OUT)

        private val DEFAULT_START_DELAY: Expression<Long> = Expression.constant(0.toLong())

        /**
         * Template validator seeded with the first Edge constant, accepting any value that is an
         * Edge.
         */
        private val EDGE_TEMPLATE_VALIDATOR: TypeHelper<Edge> = TypeHelper.create(Edge.values().first()) { it is Edge }

        private val INTERPOLATOR_TEMPLATE_VALIDATOR: TypeHelper<Interpolator> = TypeHelper.create(Interpolator.values().first()) { it is Interpolator }

        private val DURATION_TEMPLATE_VALIDATOR: Validator<Long> = Validator { it >= 0 }

        /**
         * Durations and start delays must be zero or greater, so a value of -5 fails these checks.
         */
        private val DURATION_VALIDATOR: Validator<Long> = Validator { it >= 0 }

        private val START_DELAY_TEMPLATE_VALIDATOR: Validator<Long> = Validator { it >= 0 }

        private val START_DELAY_VALIDATOR: Validator<Long> = Validator { it >= 0 }

        @JvmStatic
        @JvmName("fromJson")
        fun fromJson(
          env: ParsingEnvironment,
          json: JSONObject
        ): SlideTransition {
            val logger = env.logger
            val distance = JsonParser2.readOptional(json, "distance", Distance.CREATOR, logger, env)
            // The default is passed to the parser, and the elvis repeats it for a null result, so
            // the constructor always receives an expression.
            val duration = JsonParser2.readOptional(json, "duration", Converters.LONG_TO_LONG, DURATION_VALIDATOR, logger, env, DEFAULT_DURATION, TypeHelpers.TYPE_HELPER_INT) ?: DEFAULT_DURATION
            val edge = JsonParser2.readOptionalFromString(json, "edge", Edge.FROM_STRING_FUNCTION, logger, env, DEFAULT_EDGE, EDGE_TEMPLATE_VALIDATOR) ?: DEFAULT_EDGE
            val interpolator = JsonParser2.readOptionalFromString(json, "interpolator", Interpolator.FROM_STRING_FUNCTION, logger, env, DEFAULT_INTERPOLATOR, INTERPOLATOR_TEMPLATE_VALIDATOR) ?: DEFAULT_INTERPOLATOR
            val startDelay = JsonParser2.readOptional(json, "start_delay", Converters.LONG_TO_LONG, START_DELAY_VALIDATOR, logger, env, DEFAULT_START_DELAY, TypeHelpers.TYPE_HELPER_INT) ?: DEFAULT_START_DELAY
            return SlideTransition(distance, duration, edge, interpolator, startDelay)
        }

        private val CREATOR = { env: ParsingEnvironment, it: JSONObject -> SlideTransition.Companion.fromJson(env, it) }
    }
}
