package com.chartboost.heliumsdk.impl

/** True for [ChangeType.DATA_CHANGE] and [ChangeType.ANY_CHANGE]. */
internal val ChangeType.isDataOrAnyChange: Boolean
    get() = when (this) {
        ChangeType.ANY_CHANGE,
        ChangeType.DATA_CHANGE,
        -> true
        else -> false
    }
internal fun TransitionData.isDataChange(resolver: Resolver): Boolean = changeType.evaluate(resolver).isDataOrAnyChange

/** @return true when the resolved change flags contain [ChangeFlag.STATE_CHANGE]. */
internal fun List<ChangeFlag>.containsStateChange(): Boolean = contains(ChangeFlag.STATE_CHANGE)

/** @return true when the resolved change flags contain [ChangeFlag.DATA_CHANGE]. */
internal fun List<ChangeFlag>.containsDataChange(): Boolean = contains(ChangeFlag.DATA_CHANGE)

/** True for [ChangeType.ANY_CHANGE] and [ChangeType.STATE_CHANGE]. */
internal val ChangeType.isAnyOrStateChange: Boolean
    get() = when (this) {
        ChangeType.ANY_CHANGE,
        ChangeType.STATE_CHANGE,
        -> true
        else -> false
    }

internal fun TransitionSet2.isTransitionDataChange(resolver: Resolver): Boolean = changeType.evaluate(resolver).isAnyOrStateChange

/** @return true when the resolved change flags contain [ChangeFlag.VISIBILITY_CHANGE]. */
internal fun List<ChangeFlag>.containsVisibilityChange(): Boolean = contains(ChangeFlag.VISIBILITY_CHANGE)
