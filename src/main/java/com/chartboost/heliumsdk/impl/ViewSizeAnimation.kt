/*
 * Animates a view's layout width and height linearly from their start values to their end values.
 * The original size is captured when the animation is constructed and restored at the end unless
 * fill is enabled.
 */
package com.chartboost.heliumsdk.impl

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

internal class ViewSizeAnimation(
    private val view: View,
    private val startWidth: Int,
    endWidth: Int,
    private val startHeight: Int,
    endHeight: Int,
) : Animation() {
    private val widthDelta = endWidth - startWidth
    private val heightDelta = endHeight - startHeight
    /**
     * If the view has not been laid out yet when the animation is created, these are 0.
     */
    private val originalWidth = view.width
    private val originalHeight = view.height

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        if (interpolatedTime == 1f && !isFillEnabled) {
            view.layoutParams.height = originalHeight
            view.layoutParams.width = originalWidth
        } else {
            // A dimension with zero delta is never changed by the animation. For example, going
            // from height 100 to 300 at time 0.5 sets the height to 200.
            if (heightDelta != 0) {
                view.layoutParams.height = (startHeight + heightDelta * interpolatedTime).toInt()
            }

            if (widthDelta != 0) {
                view.layoutParams.width = (startWidth + widthDelta * interpolatedTime).toInt()
            }
        }
        view.requestLayout()
    }
}
