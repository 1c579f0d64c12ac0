package com.chartboost.heliumsdk.impl

// ID that stands for no valid state.
internal fun TransitionData.TransitionState.invalidStateId(): Long = -1

/**
 *  Returns the ID of the first transition state, or the invalid ID
 *  if no transition states are set.
 */
internal fun TransitionData.firstStateId(): Long {
    return when {
        transitionStates.isEmpty() -> TransitionData.EMPTY_STATE.invalidStateId()
        else -> transitionStates[0].stateId
    }
}
