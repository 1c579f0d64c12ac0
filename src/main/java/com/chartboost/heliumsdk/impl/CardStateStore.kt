package com.chartboost.heliumsdk.impl

import androidx.annotation.AnyThread
import androidx.collection.ArrayMap

/**
 * A class to handle mutable state logic.
 *
 * @property cache Permanent cache
 * @property temporaryCache Temporary cache
 */
@AnyThread
class CardStateStore(private val cache: ContextHolder2, private val temporaryCache: AppInfo) {
    private val states = ArrayMap<AdTag, StateEntry?>()

    /**
     * Get a state entry from the given tag.
     */
    fun getState(tag: AdTag): StateEntry? {
        synchronized(states) {
            var result: StateEntry? = states[tag]
            if (result == null) {
                val id = cache.getRootState(tag.id)
                result = id?.toLong()?.let { StateEntry(it) }
                states[tag] = result
            }
            return result
        }
    }

    /**
     * Save a state ID to the specified tag.
     */
    fun putState(tag: AdTag, stateId: Long, temporary: Boolean) {
        if (AdTag.INVALID == tag) return // no-op for the invalid tag

        synchronized(states) {
            val currentState = getState(tag)
            states[tag] = if (currentState == null) {
                StateEntry(stateId)
            } else {
                StateEntry(stateId, currentState.blockStates)
            }
            temporaryCache.putRootState(tag.id, stateId.toString())
            if (!temporary) {
                cache.putRootState(tag.id, stateId.toString())
            }
        }
    }

    /**
     * Save a path for state of the specified Card.
     */
    fun putDivStatePath(cardId: String, divStatePath: DivPath, temporary: Boolean) {
        val stateEntryId = divStatePath.pathToLastState()
        val stateId = divStatePath.lastStateId()
        if (stateEntryId == null || stateId == null) return
        synchronized(states) {
            temporaryCache.putState(cardId, stateEntryId, stateId)
            if (!temporary) {
                cache.putState(cardId, stateEntryId, stateId)
            }
        }
    }
}
