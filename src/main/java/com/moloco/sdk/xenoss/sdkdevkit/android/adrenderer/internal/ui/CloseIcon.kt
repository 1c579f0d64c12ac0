package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.res.painterResource
import com.chartboost.heliumsdk.impl.OverlayState
import com.chartboost.heliumsdk.impl.UiDefaults
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.R

/**
 * The close icon on its circle, the overlay of the close button and of the last creative's skip button; [color]
 * tints the icon (else the button's colour does).
 */
@Composable
fun CloseIcon(
    painter: Painter = painterResource(R.drawable.Oj),
    iconSize: DpSize = UiDefaults.iconSize,
    color: Color? = null,
): OverlayState = OverlayState.IconOverlay(
    painter = painter,
    contentDescription = "Close",
    iconSize = iconSize,
    backgroundShape = UiDefaults.circleShape,
    backgroundColor = UiDefaults.backgroundColor,
    color = color,
)
