/*
 * Adds each transition in the iterable to the set, in iteration order.
 */
package com.chartboost.heliumsdk.impl

import androidx.transition.Transition
import androidx.transition.TransitionSet

internal fun TransitionSet.addTransitions(
    transitions: Iterable<Transition>
) {
    for (transition in transitions) {
        addTransition(transition)
    }
}
