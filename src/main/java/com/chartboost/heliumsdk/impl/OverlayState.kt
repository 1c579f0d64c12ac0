package com.chartboost.heliumsdk.impl

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter

sealed class OverlayState {
    class TextOverlay protected constructor() : OverlayState() {
        lateinit var text: String
            private set
    }

    class IconOverlay(
        val painter: Painter,
        val contentDescription: String?,
        val iconSize: Long,
        val backgroundShape: Shape,
        val backgroundColor: Long
    ) : OverlayState()

    class Timeout(val seconds: Int, val visible: Boolean) : OverlayState()
}
