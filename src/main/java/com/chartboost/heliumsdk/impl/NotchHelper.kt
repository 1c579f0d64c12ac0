/*
 * Works out whether an activity's screen has a notch and returns either a fixed 35 dp height in
 * pixels or 0. A window that is not fullscreen always gets 0. Otherwise a non-empty device brand
 * picks one detection check. An unmatched or empty brand tries the checks in turn and falls back
 * to the display cutout from the root window insets. Each check reads a system feature or calls
 * methods by reflection and turns any exception into false or 0.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.WindowManager
import java.util.Locale
import okhttp3.internal.connection.StringFog

object NotchHelper {
    /**
     * Tag shared by every log call in this object.
     */
    private val logTag = StringFog.decrypt("")

    private fun hasFeature(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(StringFog.decrypt(""))
    }

    /**
     * Runs only when the manufacturer matches: it reflectively calls a static (String, int) method
     * with propertyName and 0 and returns its int, and any failure leaves 0.
     */
    private fun readSystemProperty(propertyName: String, context: Activity): Int {
        var intResults = 0
        if (isManufacturer()) {
            try {
                val c = context.classLoader.loadClass(StringFog.decrypt(""))
                val sc: Class<*> = c
                val args = arrayOf<Class<*>?>(
                    String::class.java,
                    Int::class.javaPrimitiveType
                )
                args[0] = String::class.java
                args[1] = Int::class.javaPrimitiveType
                val get = sc.getMethod(StringFog.decrypt(""), *args)
                val objects = arrayOfNulls<Any>(2)
                objects[0] = propertyName
                objects[1] = 0
                intResults = get.invoke(c, *objects) as Int
            } catch (ex: Exception) {
            }
        }
        return intResults
    }

    /**
     * Invokes the first declared method whose name matches case-insensitively with the int 32 and
     * returns its Boolean; no match or an exception yields false.
     */
    private fun checkReflectedFlag(context: Context): Boolean {
        try {
            val c = context.classLoader.loadClass(StringFog.decrypt(""))
            val methods = c.declaredMethods
            for (i in 0..methods.size - 1) {
                if (methods[i] != null && methods[i].name.equals(StringFog.decrypt(""), ignoreCase = true)) {
                    return methods[i].invoke(c, 32) as Boolean
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Calls a no-argument method found by name and returns its Boolean; any exception yields
     * false.
     */
    private fun checkReflectedMethod(context: Context): Boolean {
        var has = false
        try {
            val loadedClass = context.classLoader.loadClass(StringFog.decrypt(""))
            val method = loadedClass.getMethod(StringFog.decrypt(""))
            has = method.invoke(loadedClass) as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return has
    }

    private fun isManufacturer(): Boolean {
        return StringFog.decrypt("") == Build.MANUFACTURER
    }

    /**
     * True only when the manufacturer matches and the property reads exactly 1.
     */
    private fun isManufacturerNotch(context: Activity): Boolean {
        return isManufacturer() && readSystemProperty(StringFog.decrypt(""), context) == 1
    }

    fun getNotchHeight(context: Activity): Int {
        var notchHeight = 0
        val hasNotch: Boolean
        // The flags are masked with FLAG_FULLSCREEN first, because infix and binds tighter than
        // !=; without fullscreen the result is 0.
        if (context.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            Logger7.log(logTag, StringFog.decrypt(""))
            hasNotch = false
        } else {
            Logger7.log(logTag, StringFog.decrypt(""))
            val brand = Build.BRAND
            Logger7.log(logTag, StringFog.decrypt("") + brand)
            when  {
                // The brand is upper-cased in the default locale, and the first matching branch
                // decides with a single check.
                brand.length > 0 -> when (brand.uppercase(Locale.getDefault())) {

                    StringFog.decrypt("") -> hasNotch = isManufacturerNotch(context)
                    StringFog.decrypt("") -> hasNotch = hasFeature(context)
                    StringFog.decrypt("") -> hasNotch = checkReflectedFlag(context)
                    StringFog.decrypt("") -> hasNotch = checkReflectedMethod(context)
                    else -> {
                        // Checks run in this order and the first true one wins, so later checks
                        // are never reached.
                        hasNotch = if (isManufacturerNotch(context)) {
                            Logger7.log(logTag, StringFog.decrypt(""))
                            true
                        } else if (checkReflectedMethod(context)) {
                            Logger7.log(logTag, StringFog.decrypt(""))
                            true
                        } else if (checkReflectedFlag(context)) {
                            Logger7.log(logTag, StringFog.decrypt(""))
                            true
                        } else if (hasFeature(context)) {
                            Logger7.log(logTag, StringFog.decrypt(""))
                            true
                        } else if (isManufacturerNotch(context)) {
                            Logger7.log(logTag, StringFog.decrypt(""))
                            true
                        } else {
                            val decorView = context.window.decorView
                            // Display cutouts exist only on API 28 and later; missing insets, as
                            // on a detached view, count as no notch.
                            val displayCutout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) decorView.rootWindowInsets?.displayCutout else null
                            displayCutout != null
                        }
                    }
                }
                // An empty brand walks the same ordered checks as an unmatched one.
                isManufacturerNotch(context) -> {
                    Logger7.log(logTag, StringFog.decrypt(""))
                    hasNotch = true
                }
                checkReflectedMethod(context) -> {
                    Logger7.log(logTag, StringFog.decrypt(""))
                    hasNotch = true
                }
                checkReflectedFlag(context) -> {
                    Logger7.log(logTag, StringFog.decrypt(""))
                    hasNotch = true
                }
                hasFeature(context) -> {
                    Logger7.log(logTag, StringFog.decrypt(""))
                    hasNotch = true
                }
                isManufacturerNotch(context) -> {
                    Logger7.log(logTag, StringFog.decrypt(""))
                    hasNotch = true
                }
                else -> {
                    val decorView = context.window.decorView
                    val displayCutout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) decorView.rootWindowInsets?.displayCutout else null
                    hasNotch = displayCutout != null
                }
            }
        }

        if (hasNotch)
            // Every detected notch gets the same 35 dp height, whatever the actual cutout size.
            notchHeight = ViewUtils.dp2px(context, 35.0f)
        return notchHeight
    }

}
