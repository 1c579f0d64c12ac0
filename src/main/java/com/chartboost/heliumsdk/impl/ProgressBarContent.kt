/*
 * Wraps DefaultProgressBar so its visibility, progress and color, fixed when the object is built,
 * pass through unchanged when Content is composed in an AnimatedVisibilityScope.
 */
package com.chartboost.heliumsdk.impl

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private class ProgressBarContent(
    private val visible: Boolean,
    private val progress: VideoProgress,
    private val color: Color,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        DefaultProgressBar(
            visible = visible,
            progress = progress,
            color = color
        )
    }
}
