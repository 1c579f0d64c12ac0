/*
 * Draws a child drawable scaled by separate x and y factors while leaving its bounds untouched.
 * Intrinsic sizes scale to match, and other drawable calls are forwarded to the child. Animation
 * calls pass through only when the child is Animatable.
 */
package com.chartboost.heliumsdk.impl

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

/** Simple child class that scales any drawable without changing the drawable's bounds. */
internal class ScaledDrawable(
    private val child: Drawable,
    private val scaleX: Float,
    private val scaleY: Float,
) : Drawable(), Animatable {

    /**
     * Restoring in finally keeps the scale from leaking into later drawing on this canvas, even if
     * the child throws.
     */
    override fun draw(canvas: Canvas) {
        val save = canvas.save()
        try {
            canvas.scale(scaleX, scaleY)
            child.draw(canvas)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    constructor(child: Drawable, scale: Float) : this(
        child = child,
        scaleX = scale,
        scaleY = scale,
    )


    override fun setAlpha(alpha: Int) = child.setAlpha(alpha)

    override fun setColorFilter(colorFilter: ColorFilter?) =
        child.setColorFilter(colorFilter)

    /**
     * -1 means the child has no intrinsic size, so it is kept rather than scaled; for example, a
     * height of 24 with scaleY 1.5 gives 36.
     */
    override fun getIntrinsicHeight(): Int =
        if (child.getIntrinsicHeight() == -1) -1
        else (child.getIntrinsicHeight() * scaleY).roundToInt()

    override fun getIntrinsicWidth(): Int =
        if (child.getIntrinsicWidth() == -1) -1
        else (child.getIntrinsicWidth() * scaleX).roundToInt()

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = child.getOpacity()

    /**
     * These do nothing when the child is not Animatable, and isRunning then reports false.
     */
    override fun start() {
        if (child is Animatable) child.start()
    }

    override fun stop() {
        if (child is Animatable) child.stop()
    }

    override fun isRunning(): Boolean = child is Animatable && child.isRunning
}
