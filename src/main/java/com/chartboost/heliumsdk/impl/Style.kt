package com.chartboost.heliumsdk.impl

/**
 * Represents the visual style of an indicator component.
 *
 * @property animation The style of the animation applied to the indicator.
 * @property activeShape The shape used to represent the currently active/selected item.
 * @property inactiveShape The shape used to represent inactive/unselected items.
 * @property minimumShape The minimum shape of an item.
 * @property itemsPlacement The placement of the indicator items.
 */
data class Style(
    val animation: IndicatorStyle2,
    val activeShape: CornerShape,
    val inactiveShape: CornerShape,
    val minimumShape: CornerShape,
    val itemsPlacement: Arrangement2,
)
