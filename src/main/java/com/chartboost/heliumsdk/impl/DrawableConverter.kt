package com.chartboost.heliumsdk.impl

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import coil.decode.DecodeUtils
import coil.size.Dimension
import coil.size.Scale
import kotlin.math.roundToInt

/** Draws a drawable into a bitmap (written from its call in DrawableFetcher). */
internal object DrawableConverter {

    private const val DEFAULT_SIZE = 512

    /** The bitmap fits the requested size by [scale]; an undefined dimension takes the drawable's own. */
    fun toBitmap(drawable: Drawable, width: Dimension, height: Dimension, scale: Scale, config: Bitmap.Config): Bitmap {
        val srcWidth = drawable.intrinsicWidth.takeIf { it > 0 } ?: DEFAULT_SIZE
        val srcHeight = drawable.intrinsicHeight.takeIf { it > 0 } ?: DEFAULT_SIZE
        val multiplier = DecodeUtils.computeSizeMultiplier(
            srcWidth, srcHeight,
            (width as? Dimension.Pixels)?.px ?: srcWidth,
            (height as? Dimension.Pixels)?.px ?: srcHeight,
            scale
        )
        val bitmapWidth = (multiplier * srcWidth).roundToInt()
        val bitmapHeight = (multiplier * srcHeight).roundToInt()
        // A hardware bitmap can't be drawn into.
        val safeConfig = if (config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, safeConfig)
        val oldBounds = drawable.copyBounds()
        drawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
        drawable.draw(Canvas(bitmap))
        drawable.bounds = oldBounds
        return bitmap
    }
}
