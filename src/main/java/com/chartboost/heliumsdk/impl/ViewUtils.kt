/*
 * Static screen and view helpers: status bar height, screen size, window snapshots, view
 * measurement, and dp/px and degree conversions. Everything lives in the companion object, and the
 * class itself cannot be created. The snapshot methods depend on getScreenWidth and
 * getScreenHeight to size their bitmaps.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import com.bytedance.sdk.openadsdk.core.cache.StringFog

class ViewUtils private constructor() {

    /**
     * Throwing here makes any instance creation fail, including creation through reflection.
     */
    init {
        throw UnsupportedOperationException(StringFog.decrypt(""))
    }

    companion object {

        /**
         * Loads a class and one of its fields by decrypted names, and uses that field's value as a
         * dimension resource id. It returns -1 if any step throws, and 0 when context is null.
         */
        fun getStatusBarHeight(context: Context?): Int {
            return try {
                val cls = Class.forName(StringFog.decrypt(""))
                val newInstance = cls.newInstance()
                val resId = cls.getField(StringFog.decrypt("")).get(newInstance).toString().toInt()
                context?.resources?.getDimensionPixelSize(resId) ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
                -1
            }
        }

        /**
         * Returns 0 if the lookup throws, whereas getScreenHeight and getRealScreenHeight do not
         * catch exceptions.
         */
        fun getScreenWidth(context: Context): Int {
            return try {
                val windowManager = context.getSystemService(StringFog.decrypt("")) as WindowManager
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.widthPixels
            } catch (exception: Exception) {
                0
            }
        }

        fun getRealScreenHeight(context: Context): Int {
            val windowManager = context.getSystemService(StringFog.decrypt("")) as WindowManager
            val displayMetrics = DisplayMetrics()
            // getRealMetrics includes areas taken by system decorations, which getMetrics in
            // getScreenHeight leaves out, so this value can be larger.
            windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }

        fun getScreenHeight(context: Context): Int {
            val windowManager = context.getSystemService(StringFog.decrypt("")) as WindowManager
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }

        // Captures the window content below the status bar.
        fun snapshotWithoutStatusBar(activity: Activity): Bitmap? {
            val decorView = activity.window.decorView
            decorView.isDrawingCacheEnabled = true
            decorView.buildDrawingCache()
            val drawingCache = decorView.drawingCache
            val rect = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(rect)
            // The top of the visible display frame sits just below the status bar. For example,
            // with a screen height of 2000 and top of 80, the crop starts at row 80 and is 1920
            // rows tall.
            val top = rect.top
            val bitmap = Bitmap.createBitmap(drawingCache, 0, top, getScreenWidth(activity), getScreenHeight(activity) - top)
            decorView.destroyDrawingCache()
            return bitmap
        }

        fun snapshotWithStatusBar(activity: Activity): Bitmap? {
            val decorView = activity.window.decorView
            decorView.isDrawingCacheEnabled = true
            decorView.buildDrawingCache()
            val bitmap = Bitmap.createBitmap(decorView.drawingCache, 0, 0, getScreenWidth(activity),
                getScreenHeight(activity))
            decorView.destroyDrawingCache()
            return bitmap
        }

        fun getViewHeight(view: View): Int {
            // Mode 0 is UNSPECIFIED, so the view is measured at its own desired size with no
            // parent limits.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0))
            return view.measuredHeight
        }

        fun getViewWidth(view: View): Int {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0))
            return view.measuredWidth
        }

        @JvmStatic
        fun dp2px(context: Context, dpValue: Float): Int {
            // Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 2.75 gives
            // 27.5 + 0.5 = 28.
            return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
        }

        fun px2dp(context: Context, pxValue: Float): Int {
            // The same rounding in the other direction: 28px at density 2.75 gives about 10.18 +
            // 0.5, which truncates to 10.
            return (pxValue / context.resources.displayMetrics.density + 0.5f).toInt()
        }

        fun degreesToRadians(d: Double): Double {
            // Multiplies by π/180, so 180 gives π and 90 gives π/2.
            return d * Math.PI / 180
        }
    }
}
