package com.chartboost.heliumsdk.impl

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.input.PlatformTextInputService

@Deprecated(
    message = "This method should not be called, used BringIntoViewRequester instead.",
)
/**
 * The body is empty, so calling this has no effect.
 */
fun PlatformTextInputService.bringIntoView(rect: Rect) {
    // This method should not be called, used BringIntoViewRequester instead.
}
