/*
 * Describes two item arrangements as value types: a stretch arrangement with spacing and a limit
 * on visible items, and a default arrangement given by the distance between item centers. Each
 * class defines equality and hashing from its own fields only, so equal instances work as matching
 * map keys.
 */
package com.chartboost.heliumsdk.impl

interface Arrangement2 {
    class StretchArrangement(
        val itemSpacing: Float,
        val maxVisibleItems: Int
    ) : Arrangement2 {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StretchArrangement) return false

            // compareTo is used instead of == so that NaN equals NaN and 0.0 differs from -0.0.
            // This agrees with Float.hashCode and keeps equals consistent with hashing.
            if (itemSpacing.compareTo(other.itemSpacing) != 0) return false
            if (maxVisibleItems != other.maxVisibleItems) return false

            return true
        }

        override fun hashCode(): Int {
            var result = itemSpacing.hashCode()
            // For example, with spacing hash h and 3 items, the result is 31*h+3.
            result = 31 * result + maxVisibleItems
            return result
        }

        override fun toString(): String {
            return "Stretch(" +
                    "itemSpacing=$itemSpacing, " +
                    "maxVisibleItems=$maxVisibleItems)"
        }
    }

    class DefaultArrangement(
        val spaceBetweenCenters: Float
    ) : Arrangement2 {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DefaultArrangement) return false

            if (spaceBetweenCenters.compareTo(other.spaceBetweenCenters) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            return spaceBetweenCenters.hashCode()
        }

        override fun toString(): String {
            return "Default(spaceBetweenCenters=$spaceBetweenCenters)"
        }
    }
}
