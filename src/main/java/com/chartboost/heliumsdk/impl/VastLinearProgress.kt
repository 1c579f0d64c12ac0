/*
 * Pairs a linear creative with playback position in milliseconds and mute state.
 */
package com.chartboost.heliumsdk.impl

public class VastLinearProgress(
    public val linear: LinearCreative,
    public val positionMillis: Int,
    public val mute: Boolean
)
