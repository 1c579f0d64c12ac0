/*
 * Supplies defaultAdSkipCountdownButton as the slot taking a visible flag, a nullable Int and a
 * click callback.
 */
package com.chartboost.heliumsdk.impl

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object DefaultVastRendererContent {
    @Composable
    fun provideContent(): @Composable BoxScope.(Boolean, Int?, () -> Unit) -> Unit {
        return defaultAdSkipCountdownButton()
    }
}
