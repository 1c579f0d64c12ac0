package com.chartboost.heliumsdk.impl

import androidx.collection.ArrayMap

/**
 * The permanent cache of cards' states, in memory: each card's root state and its blocks' states
 * by path. [CardStateStore] reads root states back from it.
 */
open class ContextHolder2 {
    private val rootStates = ArrayMap<String, String>()
    private val states = ArrayMap<String, String>()

    fun getRootState(cardId: String): String? = synchronized(this) { rootStates[cardId] }

    fun putRootState(cardId: String, state: String) = synchronized(this) { rootStates[cardId] = state }

    fun putState(cardId: String, path: String, state: String) = synchronized(this) { states["$cardId/$path"] = state }
}
