/*
 * Small Compose and Coil helpers: one maps a ContentScale to a Coil scale, one turns any model
 * into an ImageRequest, two clamp floats into layout constraints and one rounds a Size to whole
 * pixels. All are standalone conversions. Only toImageRequest depends on composition state,
 * because it reads the current Context.
 */
package com.chartboost.heliumsdk.impl

import androidx.compose.runtime.Composable
import coil.request.ImageRequest
import coil.size.Scale as ScaleType
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/**
 * Only Fit and Inside become FIT; Crop, FillBounds, FillWidth, FillHeight, None and any other
 * scale fall to FILL.
 */
@Stable
internal fun ContentScale.toScaleType() = when (this) {
    ContentScale.Fit, ContentScale.Inside -> ScaleType.FIT
    else -> ScaleType.FILL
}

@Composable
@ReadOnlyComposable
internal fun Any?.toImageRequest(): ImageRequest {
    return if (this is ImageRequest) this else {
        ImageRequest.Builder(LocalContext.current)
            .data(this)
            .build()
    }
}

internal fun Constraints.coerceHeight(height: Float): Float {
    return height.coerceIn(minHeight.toFloat(), maxHeight.toFloat())
}

internal fun Constraints.coerceWidth(width: Float): Float {
    return width.coerceIn(minWidth.toFloat(), maxWidth.toFloat())
}

internal val zeroConstraints: Constraints = Constraints.fixed(0, 0)

@Suppress("NOTHING_TO_INLINE")
internal inline fun Size.roundSize(): IntSize = IntSize(width.roundToInt(), height.roundToInt())
