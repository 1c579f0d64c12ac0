/*
 * Returns defaultCTAButton as the slot taking a visible flag and a click callback.
 */
package com.chartboost.heliumsdk.impl

import androidx.compose.runtime.Composable

internal object VastRendererControlsContent {
    @Composable
    fun provideContent(): BoxScopeRenderContent {
        return defaultCTAButton()
    }
}
