/*
 * Draws DefaultCtaButton with fixed text, secondary text and color, and gives it one click handler
 * that runs onClick and then onDismiss.
 */
package com.chartboost.heliumsdk.impl

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

private class DefaultCtaButtonContent(
    private val text: String,
    private val secondaryText: String,
    private val color: Color,
    private val onClick: () -> Unit,
    private val onDismiss: (() -> Unit)?,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Keyed on both callbacks, so the handler is rebuilt only when one of them changes, not on
        // every recomposition.
        val clickHandler = remember(onClick, onDismiss) {
            CtaClickHandler(onClick, onDismiss)
        }
        DefaultCtaButton(
            text = text,
            secondaryText = secondaryText,
            color = color,
            onClick = clickHandler,
        )
    }
}
