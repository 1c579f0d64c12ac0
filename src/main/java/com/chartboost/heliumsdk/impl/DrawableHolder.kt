package com.chartboost.heliumsdk.impl

import coil.target.Target
import android.graphics.drawable.Drawable

/**
 * A [Target] that exposes its [drawable].
 */
interface DrawableHolder : Target {

    val drawable: Drawable?
}
