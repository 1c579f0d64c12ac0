/*
 * Returns defaultProgressBar as the slot taking a visible flag and a nullable VideoProgress.
 */
package com.chartboost.heliumsdk.impl

import androidx.compose.runtime.Composable

internal object VastRendererOverlayContent {
    @Composable
    fun provideContent(): ProgressRenderContent {
        return defaultProgressBar()
    }
}
