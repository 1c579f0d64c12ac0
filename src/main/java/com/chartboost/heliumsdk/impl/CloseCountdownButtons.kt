/*
 * Builds a reusable Compose slot that shows an animated close button with a countdown inside a
 * Box. The caller fixes the styling once. The returned lambda is then invoked with the live
 * visibility, countdown and close-enabled values, plus the close callbacks.
 */
package com.chartboost.heliumsdk.impl

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdCloseCountdownButton
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.CloseIcon

/**
 * Returns a composable lambda instead of drawing directly. The styling arguments are captured when
 * this function runs, while visibility, countdown and callbacks arrive on each invocation. A null
 * buttonSize is passed straight through to AdCloseCountdownButton.
 */
@Composable
fun defaultCloseCountdownButton(
    alignment: Alignment = Alignment.TopEnd,
    padding: PaddingValues = PaddingValues(UiDefaults.padding),
    backgroundColor: Color = UiDefaults.backgroundColor,
    buttonSize: DpSize? = null,
    textSize: TextUnit = UiDefaults.textSize,
    defaultShowState: Boolean = true,
    overlayState: OverlayState = CloseIcon(),
    onCloseExtra: ( () -> Unit)? = null,
    color: Color = MaterialTheme.colors.primary,
): @Composable (BoxScope.(isVisible: Boolean, countdown: Int, isCloseEnabled: Boolean, onCloseDelayPassed: () -> Unit, onClose: () -> Unit) -> Unit) =
    { isVisible, countdown, isCloseEnabled, onCloseDelayPassed, onClose ->
        AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier
                .align(alignment)
                .displayCutoutPadding()
                .padding(padding)
        ) {
            // The handler is remembered on onClose and onCloseExtra, so the combined click handler
            // keeps its identity across recompositions and is rebuilt only when either callback
            // changes.
            val onCloseWithExtra: () -> Unit = remember(onClose, onCloseExtra) {
                {
                    // The close callback runs first; the optional extra hook runs after it and is
                    // skipped when null.
                    onClose.invoke()
                    onCloseExtra?.invoke()
                }
            }
            AdCloseCountdownButton(
                isCloseEnabled = isCloseEnabled,
                countdown = countdown,
                onCountdownComplete = onCloseDelayPassed,
                onClick = onCloseWithExtra,
                color = color,
                backgroundColor = backgroundColor,
                textSize = textSize,
                defaultState = defaultShowState,
                overlayState = overlayState,
                buttonSize = buttonSize,
            )
        }
    }
