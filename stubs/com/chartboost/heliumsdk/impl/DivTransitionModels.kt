// Stand-ins for DivKit's transition, action, text range and page size models (DivKit is not served), which
// SlideTransition.kt and the field readers (TransitionListFactory, RangeListFactory, ExpressionFieldParser,
// OnFailSuccessActions, NeighbourPageWidthTemplate) read: each reads its fields through the parsing core;
// and the change types and card states that ChangeTypesKt and StateIdsKt read.
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

/** What every transition has. */
interface TransitionBase {
    val duration: Expression<Long>
    val interpolator: Expression<Interpolator>
    val startDelay: Expression<Long>
}

enum class Interpolator(private val value: String) {
    LINEAR("linear"), EASE("ease"), EASE_IN("ease_in"), EASE_OUT("ease_out"), EASE_IN_OUT("ease_in_out"), SPRING("spring");

    companion object {
        val FROM_STRING_FUNCTION = { string: String -> values().firstOrNull { it.value == string } }
    }
}

private fun readLong(env: ParsingEnvironment, json: JSONObject, key: String) =
    JsonParser2.readExpression(json, key, Converters.LONG_TO_LONG, ParserProvider.LONG_VALIDATOR, env.logger, env, TypeHelpers.TYPE_HELPER_INT)

/** A slide's distance: its value. */
class Distance(@JvmField val value: Expression<Long>) {
    companion object {
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> Distance = { env, json -> Distance(readLong(env, json, "value")) }
    }
}

/** A transition: its type. */
class Transition(@JvmField val type: String) {
    companion object {
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> Transition = { env, json -> Transition(JsonParser2.read(json, "type", env.logger, env)) }
    }
}

/** An action: its log id. */
class Action(@JvmField val logId: String) {
    companion object TransitionItemParser {
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> Action = { env, json -> Action(JsonParser2.read(json, "log_id", env.logger, env)) }
    }
}

/** A text range: its start and end. */
class RangeItem(@JvmField val start: Expression<Long>, @JvmField val end: Expression<Long>) {
    companion object RangeItemParser {
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> RangeItem = { env, json -> RangeItem(readLong(env, json, "start"), readLong(env, json, "end")) }
    }
}

/** A neighbour page's width: its value. */
class PageWidth(@JvmField val value: Expression<Long>) {
    companion object {
        @JvmField
        val CREATOR: (ParsingEnvironment, JSONObject) -> PageWidth = { env, json -> PageWidth(readLong(env, json, "value")) }
    }
}

/** What a transition follows (ChangeTypesKt, StateIdsKt): the change type, and a card's states by id. */
enum class ChangeType { DATA_CHANGE, STATE_CHANGE, ANY_CHANGE }
enum class ChangeFlag { DATA_CHANGE, STATE_CHANGE, VISIBILITY_CHANGE }

class TransitionData(val changeType: Expression<ChangeType>, val transitionStates: List<TransitionState> = emptyList()) {
    class TransitionState(val stateId: Long)

    companion object {
        val EMPTY_STATE = TransitionState(-1)
    }
}

class TransitionSet2(val changeType: Expression<ChangeType>)
