package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.chartboost.heliumsdk.impl.OverlayState
import com.chartboost.heliumsdk.impl.UiDefaults
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.R

/** The close icon on its circle, the overlay of the close button and of the last creative's skip button. */
@Composable
fun Trp(): OverlayState = OverlayState.IconOverlay(
    painter = painterResource(R.drawable.Oj),
    contentDescription = "Close",
    iconSize = UiDefaults.iconSize,
    backgroundShape = UiDefaults.circleShape,
    backgroundColor = UiDefaults.backgroundColor,
)
