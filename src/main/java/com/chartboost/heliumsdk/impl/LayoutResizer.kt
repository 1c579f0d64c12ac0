/*
 * Shrinks a FrameLayout when the window's visible display frame gets smaller, so its content ends
 * at the visible bottom. A global layout listener on the first child calls adjustHeight, which
 * compares orientation and visible height with the last values seen. The layout height comes from
 * the base height set by setHeight. Construction needs a first child and FrameLayout.LayoutParams.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import kotlin.math.max

internal class LayoutResizer private constructor(
    private val frameLayout: FrameLayout,
    private val activity: Activity
) {
    /**
     * Throws at construction if the layout has no child.
     */
    private val frameChildAt: View = frameLayout.getChildAt(0)

    /**
     * The cast throws if the layout's params are not FrameLayout.LayoutParams.
     */
    private val layoutParams = frameLayout.layoutParams as FrameLayout.LayoutParams

    private var lastOrientation = 0
    private var lastVisibleHeight = 0
    /**
     * The base height that resizing subtracts from, so changes never compound.
     */
    private var constraintLayoutHeight = 0f

    init {
        // Add a listener to be called whenever the content layout gets rearranged
        frameChildAt.viewTreeObserver.addOnGlobalLayoutListener { adjustHeight() }
        // The base defaults to the root view height until the caller calls setHeight.
        setHeight(rootHeight)
    }

    private val rootHeight: Float
        get() = frameChildAt.rootView.height.toFloat()

    private val visibleHeight: Int
        get() {
            val displayFrame = Rect()
            frameChildAt.getWindowVisibleDisplayFrame(displayFrame)
            return displayFrame.bottom - displayFrame.top
        }

    private fun getContentBottom(): Float {
        return frameChildAt.y + this.constraintLayoutHeight
    }

    private val keyboardHeight: Float
        get() = (frameChildAt.rootView.height - this.visibleHeight).toFloat()

    // How far the content reaches below the visible area, never negative
    private fun getOverlap(): Float {
        // Example: root 2000, visible 1200 (hidden 800), y 100, base 1800: bottom 1900, overlap
        // 1900+800-2000 = 700, and the new height is 1100, ending at 1200.
        return max(0f, getContentBottom() + this.keyboardHeight - this.rootHeight)
    }

    private fun adjustHeight() {
        val currentOrientation = activity.resources.configuration.orientation
        // A rotation changes the visible height, so it only resets the baseline and leaves the
        // size alone.
        if (currentOrientation != lastOrientation) {
            lastOrientation = currentOrientation
            lastVisibleHeight = this.visibleHeight
        } else {
            val currentVisibleHeight = this.visibleHeight
            if (currentVisibleHeight != lastVisibleHeight) {
                // When the full frame is visible again, the overlap is 0 and the height returns to
                // the base.
                layoutParams.height = (constraintLayoutHeight - getOverlap()).toInt()
                // Needed to apply the changed params.
                frameLayout.requestLayout()
                lastVisibleHeight = currentVisibleHeight
            }
        }
    }

    /**
     * Takes effect at the next visible-height change, not at once.
     */
    fun setHeight(targetHeight: Float) {
        this.constraintLayoutHeight = targetHeight
    }

    companion object Factory {
        fun create(frameLayout: FrameLayout, activity: Activity): LayoutResizer {
            return LayoutResizer(frameLayout, activity)
        }
    }
}
