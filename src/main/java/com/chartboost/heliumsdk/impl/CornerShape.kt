/*
 * Models a shape as either a rounded rectangle or a circle, with width and height computed for
 * each kind.
 */
package com.chartboost.heliumsdk.impl

sealed class CornerShape {
    /**
     * A Circle reports its diameter, so a radius of 4 gives a height and width of 8.
     */
    val height: Float
        get() = when (this) {
            is RoundedRect -> itemHeight
            is Circle -> radius * 2
        }

    val width: Float
        get() = when (this) {
            is RoundedRect -> itemWidth
            is Circle -> radius * 2
        }

    data class RoundedRect(
        val itemWidth: Float,
        val itemHeight: Float,
        val cornerRadius: Float
    ) : CornerShape()

    data class Circle(
        val radius: Float
    ) : CornerShape()
}
