package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window

/** The system bars of the vuid screen. */
object BarUtils {
    /** Dark status-bar icons on a light bar, light icons otherwise. */
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        val decorView = activity.window.decorView
        val flags = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (light) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun setStatusBarColor(window: Window, color: Int) {
        window.statusBarColor = color
    }

    /** The platform's navigation bar height in pixels, 0 when it names none. */
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
