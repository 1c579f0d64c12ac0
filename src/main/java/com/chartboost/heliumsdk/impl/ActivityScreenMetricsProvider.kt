/*
 * Reads the full physical size of the activity's display in pixels and turns it into a
 * ScreenMetrics value, adding dp sizes, density dpi and the density factor. On Android R and later
 * the activity's own display is queried; on older versions the WindowManager's default display is
 * used instead.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat

final class ActivityScreenMetricsProvider(private val activity: Activity) :
    ScreenMetricsSource {
    override suspend fun invoke(): ScreenMetrics {
        val displayMetrics = DisplayMetrics()
        // If no display or window manager is found, displayMetrics stays as constructed, and those
        // values flow into the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.display?.getRealMetrics(displayMetrics)
        } else {
            val windowManager = ContextCompat.getSystemService(activity, WindowManager::class.java)
            if (windowManager != null) {
                @Suppress("DEPRECATION")
                val defaultDisplay = windowManager.defaultDisplay
                if (defaultDisplay != null) {
                    @Suppress("DEPRECATION")
                    defaultDisplay.getRealMetrics(displayMetrics)
                }
            }
        }
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        val pixelDensity = displayMetrics.density

        return ScreenMetrics(
            width,
            height,
            DensityUtils.pxToDp(width, pixelDensity),
            DensityUtils.pxToDp(height, pixelDensity),
            displayMetrics.densityDpi,
            pixelDensity
        )
    }
}
