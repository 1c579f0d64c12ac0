@file:JvmName("Pv3UC5")

package com.chartboost.heliumsdk.impl

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

private val Oj = 24.dp
val OvzgN8Tv = 4.dp
val bj0d40n0 = TextUnit.Unspecified
val r4Kc = DpSize(Oj, Oj)

val Trp: RoundedCornerShape = CircleShape

val k387Zyr = Color.Gray.copy(alpha = .2f)

/** The VAST screen's control defaults, under the names its callers use. */
object UiDefaults {
    val iconSize = r4Kc
    val padding = OvzgN8Tv
    val textSize = bj0d40n0
    val circleShape = Trp
    val backgroundColor = k387Zyr
}
