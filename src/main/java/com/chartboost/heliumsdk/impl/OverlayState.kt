/*
 * Sealed set of overlay variants, so a when over OverlayState can cover the text, icon and timeout
 * cases without an else.
 */
package com.chartboost.heliumsdk.impl

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.graphics.painter.Painter

sealed class OverlayState {
    class TextOverlay protected constructor() : OverlayState() {
        lateinit var text: String
            private set
    }

    class IconOverlay(
        val painter: Painter?,
        val contentDescription: String?,
        val iconSize: DpSize,
        val backgroundShape: Shape?,
        val backgroundColor: Color,
        val color: Color? = null,
    ) : OverlayState()

    /**
     * Timeout carries a count of seconds and whether it is shown.
     */
    class Timeout(val seconds: Int, val visible: Boolean) : OverlayState()
}
