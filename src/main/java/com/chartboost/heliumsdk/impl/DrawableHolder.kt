package com.chartboost.heliumsdk.impl

import android.graphics.drawable.Drawable

/**
 * A [DrawableSetter] that exposes its [drawable].
 */
interface DrawableHolder : DrawableSetter {

    val drawable: Drawable?
}
