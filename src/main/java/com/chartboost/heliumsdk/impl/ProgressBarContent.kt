package com.chartboost.heliumsdk.impl

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

private class ProgressBarContent(
    private val visible: Boolean,
    private val progress: Progress,
    private val color: Long,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // visible is forwarded rather than gating the call, so DefaultProgressBar is always
        // composed here.
        DefaultProgressBar(
            visible = visible,
            progress = progress,
            color = color
        )
    }
}
