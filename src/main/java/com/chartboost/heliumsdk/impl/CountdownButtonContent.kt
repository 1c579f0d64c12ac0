/*
 * Holds a skip button's size and model so that the icon shown after the countdown can be composed
 * later.
 */
package com.chartboost.heliumsdk.impl

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import com.moloco.sdk.internal.ortb.model.n

internal class CountdownButtonContent(
    private val size: DpSize,
    private val model: n,
) {
    @Composable
    fun createCountdownButton(forBanner: Boolean): OverlayState {
        // forBanner is passed as rewarded, so true gives the close icon; a 30×30 dp button gets a
        // 12×12 dp icon.
        return defaultMolocoAfterCountdownButtonPart(
            forBanner,
            size * 0.4f,
            model.a() ?: whiteColor,
        )
    }
}
