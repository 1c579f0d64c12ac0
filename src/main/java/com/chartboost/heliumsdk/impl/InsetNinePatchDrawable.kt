/*
 * Draws a bitmap as a nine-patch whose stretchable region is set by four insets, stretched over
 * the drawable's bounds. The insets are turned into the nine-patch chunk only inside setBitmap, so
 * they must be set before the bitmap; changing them afterwards only invalidates and leaves the
 * existing chunk as it was. Until a bitmap is set, draw does nothing.
 */
package com.chartboost.heliumsdk.impl

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class InsetNinePatchDrawable : Drawable() {
    private companion object

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    private var bitmap: Bitmap? = null
    private var ninePatch: NinePatch? = null

    private var leftInset = 0
    private var topInset = 0
    private var rightInset = 0
    private var bottomInset = 0

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        ninePatch = bitmap?.let(::createNinePatch)
        invalidateSelf()
    }

    fun setLeftInset(inset: Int) {
        leftInset = inset
        invalidateSelf()
    }

    fun setTopInset(inset: Int) {
        topInset = inset
        invalidateSelf()
    }

    fun setRightInset(inset: Int) {
        rightInset = inset
        invalidateSelf()
    }

    fun setBottomInset(inset: Int) {
        bottomInset = inset
        invalidateSelf()
    }

    private fun createNinePatch(bitmap: Bitmap): NinePatch {
        val chunk = buildNinePatchChunk(
            imageWidth = bitmap.width,
            imageHeight = bitmap.height,
            bottom = bottomInset,
            left = leftInset,
            right = rightInset,
            top = topInset
        )

        return NinePatch(bitmap, chunk)
    }

    private fun buildNinePatchChunk(
        imageWidth: Int,
        imageHeight: Int,
        bottom: Int,
        left: Int,
        right: Int,
        top: Int
    ): ByteArray {
        // Div positions are measured from the image's left and top edges, so the right and bottom
        // insets are subtracted from the size; for a 100-pixel-wide image with a right inset of
        // 10, destRight is 90.
        val destLeft = left
        val destTop = top
        val destRight = imageWidth - right
        val destBottom = imageHeight - bottom

        // 84 bytes: four single-byte header fields, seven ints, four div ints and nine color ints,
        // which is exactly what the puts below write, so array() returns a completely filled
        // chunk.
        val capacity = 4 + 7 * 4 + 4 * 4 + 9 * 4
        val buffer = ByteBuffer.allocate(capacity).order(ByteOrder.nativeOrder())

        buffer.put(1)               // wasDeserialized
        buffer.put(2)               // numXDivs
        buffer.put(2)               // numYDivs
        buffer.put(9)               // numColors

        buffer.putInt(0) // xDivsOffset
        buffer.putInt(0) // yDivsOffset
        buffer.putInt(0) // paddingLeft
        buffer.putInt(0) // paddingRight
        buffer.putInt(0) // paddingTop
        buffer.putInt(0) // paddingBottom
        buffer.putInt(0) // colorsOffset

        buffer.putInt(destLeft)
        buffer.putInt(destRight)
        buffer.putInt(destTop)
        buffer.putInt(destBottom)

        repeat(9) { buffer.putInt(1) } // colors

        return buffer.array()
    }

    override fun draw(canvas: Canvas) {
        val ninePatch = ninePatch ?: return
        // The nine-patch is stretched over a rectangle at the origin with the bounds' width and
        // height, not at the bounds' own offset.
        val rect = Rect(0, 0, bounds.width(), bounds.height())
        ninePatch.draw(canvas, rect, paint)
    }

    /**
     * Alpha takes effect through the shared paint that draw passes to the nine-patch.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        invalidateSelf()
    }
}
