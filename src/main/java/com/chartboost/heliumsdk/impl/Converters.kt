package com.chartboost.heliumsdk.impl

import android.net.Uri

/**
 * Converters from a raw JSON value to a field's type; a value of another type fails the read.
 */
object Converters {
    /** `#AARRGGBB` to its ARGB int. */
    fun stringToColor(): (Any) -> Int? = { ColorUtils.ValueParser.parse(it as String) }

    fun stringToUri(): (Any) -> Uri? = { Uri.parse(it as String) }

    fun doubleConverter(): (Any) -> Double? = { (it as Number).toDouble() }

    @JvmField
    val LONG_TO_LONG: (Any) -> Long? = { (it as Number).toLong() }

    @JvmField
    val toBoolean: (Any) -> Boolean? = { it as Boolean }
}
