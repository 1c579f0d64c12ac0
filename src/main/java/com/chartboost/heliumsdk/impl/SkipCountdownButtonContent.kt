/*
 * Returns the OverlayState that defaultAfterCountdownButtonPart builds for the given visibility
 * flag.
 */
package com.chartboost.heliumsdk.impl

import androidx.compose.runtime.Composable

internal object SkipCountdownButtonContent {
    @Composable
    fun provideSkipCountdownButton(
        visible: Boolean
    ): OverlayState {
        return defaultAfterCountdownButtonPart(visible)
    }
}
