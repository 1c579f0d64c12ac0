package com.chartboost.heliumsdk.impl

/**
 * A colour value of the expressions: an ARGB int, written `#AARRGGBB`.
 */
class ColorUtils(val value: Int) {
    override fun toString() = "#%08X".format(value)

    override fun equals(other: Any?) = other is ColorUtils && other.value == value

    override fun hashCode() = value

    companion object {
        fun fromInt(value: Int) = ColorUtils(value)

        fun toColor(value: Int) = fromInt(value)
    }

    /**
     * Reads `#AARRGGBB` into its ARGB int; anything else is an [IllegalArgumentException].
     */
    object ValueParser {
        fun parse(text: String): Int {
            val digits = text.removePrefix("#")
            require(text.startsWith("#") && digits.length == 8 && digits.all { Character.digit(it, 16) >= 0 }) {
                "Unable to parse color '$text'."
            }
            return digits.toLong(16).toInt()
        }

        fun parseColor(text: String) = parse(text)
    }
}
