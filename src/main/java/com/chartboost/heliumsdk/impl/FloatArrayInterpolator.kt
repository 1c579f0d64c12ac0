/*
 * Maps animation progress through evenly spaced samples, with sample k as the output at input
 * k/lastIndex, and interpolates linearly between neighbours; at least two samples are needed.
 */
package com.chartboost.heliumsdk.impl

import android.view.animation.Interpolator

abstract class FloatArrayInterpolator(private val values: FloatArray) : Interpolator {
    private val step = 1f / (values.lastIndex)

    override fun getInterpolation(input: Float): Float {
        if (input <= 0f) return 0f
        if (input >= 1f) return 1f
        // Linear interpolation between the two neighbouring samples
        val i = (input * (values.lastIndex)).toInt().coerceAtMost(values.size - 2)
        // With five samples the step is 0.25, so input 0.6 gives i = 2 and progress (0.6 - 0.5) /
        // 0.25 = 0.4.
        val progressInStep = (input - i * step) / step
        return values[i] + progressInStep * (values[i + 1] - values[i])
    }
}
