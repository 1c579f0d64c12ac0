package com.chartboost.heliumsdk.impl

sealed class Anchor {
    /** No anchor. */
    object Unspecified : Anchor()

    /** Anchored relative to [relativeTo]. */
    class RelativeAnchor(val relativeTo: Phase) : Anchor()

    /** Anchored by offset to the given phase. */
    class OffsetAnchor(private val relativeTo: Phase) : Anchor()
}
