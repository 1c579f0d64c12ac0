/*
 * Holds the default sizes, padding, text size, shape and backdrop colour of the VAST screen's
 * overlay controls, and repeats them on UiDefaults.
 */
package com.chartboost.heliumsdk.impl

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * One side gives a square icon of 24 by 24 dp.
 */
private val iconSide = 24.dp
val defaultPadding = 4.dp
/**
 * Unspecified lets Text use the size of the style it inherits.
 */
val defaultTextSize = TextUnit.Unspecified
val defaultIconSize = DpSize(iconSide, iconSide)

val defaultCircleShape: RoundedCornerShape = CircleShape

/**
 * Gray at 20% alpha gives a faint translucent backdrop.
 */
val defaultBackgroundColor = Color.Gray.copy(alpha = .2f)

/** The VAST screen's control defaults, under the names its callers use. */
object UiDefaults {
    val iconSize = defaultIconSize
    val padding = defaultPadding
    val textSize = defaultTextSize
    val circleShape = defaultCircleShape
    val backgroundColor = defaultBackgroundColor
}
