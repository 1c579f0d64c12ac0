/*
 * Fixed ARGB Compose colors, all with alpha FF and so fully opaque. Only amber is public.
 */
package com.chartboost.heliumsdk.impl

import androidx.compose.ui.graphics.Color

object ThemeColors {
    val amber: Color = Color(0xFFFFB300)
    private val secondaryColor = Color(0xFFBB86FC)
    private val tertiaryColor = Color(0xFF6200EE)
    private val surfaceColor = Color(0xFF3700B3)
    private val backgroundColor = Color(0xFF03DAC5)
}
