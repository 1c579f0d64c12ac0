/*
 * Scales a bitmap up or down so it covers a target view, then runs each Blur filter through
 * RenderScript and passes the result to a callback. If the view is not yet laid out, the work
 * waits for the next layout change and runs once. Filters other than Blur are skipped. A null
 * filter list hands the original, unscaled bitmap straight to the callback. Blur radii beyond the
 * intrinsic's limit are handled by blurring a downscaled copy.
 */
package com.chartboost.heliumsdk.impl

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.ScriptIntrinsicBlur
import android.util.DisplayMetrics
import android.view.View

/**
 * 필터 목록의 blur 값으로 이미지에 blur 적용
 * target 뷰가 아직 레이아웃되지 않았으면 다음 레이아웃 후에 한 번 적용한다.
 */
internal fun Bitmap.applyBlurFilters(
    target: View,
    filters: List<Filter>?,
    component: AppComponent,
    resolver: Resolver,
    actionAfterFilters: (Bitmap) -> Unit,

    ) {
    if (filters == null) {
        actionAfterFilters.invoke(this)
        return
    }

    if (target.isLaidOut && !target.isLayoutRequested) {
        // Cover scale, the larger of the two view-to-bitmap ratios: a 300x200 view and a 100x100
        // bitmap give max(2, 3) = 3, so the bitmap becomes 300x300 and fills the view with
        // overflow on one axis.
        val initSize = maxOf(target.height / this.height.toFloat(), target.width / this.width.toFloat())
        var result = Bitmap.createScaledBitmap(
            this,
            (this.width * initSize).toInt(),
            (this.height * initSize).toInt(),
            false
        )
        // Filters apply in list order, each blurring the previous result.
        filters.forEach { filter ->
            when (filter) {
                is Filter.Blur -> result =
                    result.blurBitmap(filter.value, component, resolver, target.resources.displayMetrics)
                else -> {}
            }
        }
        actionAfterFilters.invoke(result)
    } else {
        target.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Removed first so the blur runs on only one layout pass.
                view.removeOnLayoutChangeListener(this)
                val initSize = maxOf(
                    target.height / this@applyBlurFilters.height.toFloat(),
                    target.width / this@applyBlurFilters.width.toFloat()
                )
                var result = Bitmap.createScaledBitmap(
                    this@applyBlurFilters,
                    (this@applyBlurFilters.width * initSize).toInt(),
                    (this@applyBlurFilters.height * initSize).toInt(),
                    false
                )
                filters.forEach { filter ->
                    when (filter) {
                        is Filter.Blur -> result = result.blurBitmap(
                            filter.value,
                            component,
                            resolver,
                            view.resources.displayMetrics
                        )
                        else -> {}
                    }
                }
                actionAfterFilters.invoke(result)
            }
        })
    }
}

internal fun Bitmap.blurBitmap(
    blur: RadiusTemplate,
    component: AppComponent,
    resolver: Resolver,
    metrics: DisplayMetrics
): Bitmap {
    val radiusValue = blur.radius.evaluate(resolver).toIntSafely()
    // A zero radius returns the same bitmap and skips RenderScript entirely.
    if (radiusValue == 0) return this

    val radiusPx = radiusValue.toPx(metrics)
    var blurRadius = MAX_BLUR_RADIUS
    val scaleFactor: Float
    // ScriptIntrinsicBlur accepts radii only up to 25, so a larger radius is emulated by shrinking
    // the bitmap and blurring at 25: radiusPx 50 gives scaleFactor 2, and a 400x300 bitmap is
    // blurred at 200x150.
    if (radiusPx > MAX_BLUR_RADIUS) {
        scaleFactor = radiusPx * 1f / MAX_BLUR_RADIUS
    } else {
        blurRadius = radiusPx
        scaleFactor = 1f
    }
    var inputBitmap = this

    // The returned bitmap keeps the reduced size; it is not scaled back up.
    if (scaleFactor != 1f) {
        inputBitmap = Bitmap.createScaledBitmap(
            inputBitmap,
            (inputBitmap.width / scaleFactor).toInt(),
            (inputBitmap.height / scaleFactor).toInt(),
            false
        )
    }

    val renderScript = component.renderScript
    val tmpIn = Allocation.createFromBitmap(renderScript, inputBitmap)
    val tmpOut = Allocation.createTyped(renderScript, tmpIn.type)

    ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)).apply {
        setRadius(blurRadius.toFloat())
        setInput(tmpIn)
        forEach(tmpOut)
    }

    // Writes the blurred pixels into inputBitmap; when no downscale happened, that is the receiver
    // itself, modified in place.
    tmpOut.copyTo(inputBitmap)
    return inputBitmap
}

// Define the maximum blur radius value that is supported. If blur radius value is greater than this, blur radius will be equal to this.
private const val MAX_BLUR_RADIUS = 25
