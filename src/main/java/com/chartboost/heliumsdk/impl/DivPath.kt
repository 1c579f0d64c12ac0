package com.chartboost.heliumsdk.impl

/**
 * The path to a state inside a card: the card's root state id, then each state block's
 * (div id, state id) pair, outermost first.
 */
class DivPath(val topLevelStateId: Long, val states: List<Pair<String, String>> = emptyList()) {
    /** The last state's id, or null at the root. */
    fun lastStateId(): String? = states.lastOrNull()?.stateId()

    /** "root/div/state/.../div" up to the last state block, or null at the root. */
    fun pathToLastState(): String? {
        if (states.isEmpty()) return null
        val parts = mutableListOf(topLevelStateId.toString())
        states.dropLast(1).forEach { parts += it.divId(); parts += it.stateId() }
        parts += states.last().divId()
        return parts.joinToString("/")
    }
}
