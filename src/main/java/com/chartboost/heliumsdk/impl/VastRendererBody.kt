/*
 * Holds the ad view model, a packed color and one composable factory per overlay control. When
 * invoked during composition, it calls every factory and passes the results, along with the
 * controls flag, into VastRenderer. The constructor only stores these values; the factories run
 * only inside composition, as composable calls require.
 */
package com.chartboost.heliumsdk.impl

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// The CTA's and replay's slot (visible, on click), and the progress bar's (visible, progress), as VastRenderer takes them.
typealias BoxScopeRenderContent = @Composable BoxScope.(Boolean, () -> Unit) -> Unit
typealias ProgressRenderContent = @Composable BoxScope.(Boolean, VideoProgress?) -> Unit

/**
 * color is a packed Compose Color kept as a Long; toULong keeps all 64 bits, so -1L becomes
 * ULong.MAX_VALUE rather than failing.
 */
internal class VastRendererBody(
    private val adController: ScreenViewModelContract,
    private val color: Long,
    private val ctaButton: @Composable () -> BoxScopeRenderContent,
    private val muteButton: @Composable () -> (@Composable BoxScope.(Boolean, Boolean, (Boolean) -> Unit) -> Unit),
    private val skipButton: @Composable () -> (@Composable BoxScope.(Boolean, Int, Boolean, () -> Unit, () -> Unit) -> Unit),
    private val countdownButton: @Composable () -> (@Composable BoxScope.(Boolean, Int?, () -> Unit) -> Unit),
    private val secondaryButton: @Composable () -> BoxScopeRenderContent,
    private val controlsEnabled: Boolean,
    private val progressBar: @Composable () -> ProgressRenderContent,
    private val playbackControls: @Composable () -> (@Composable BoxScope.(VastIconModel?, () -> Unit, () -> Unit) -> Unit),
) {
    @Composable
    operator fun invoke() {
        // Every slot is handed to VastRenderer, which is composed only as the content of
        // AnimatedOverlay.
        AnimatedOverlay {
            // skipButton fills adCloseCountdownButton, countdownButton fills
            // adSkipCountdownButton, secondaryButton fills replayButton, controlsEnabled fills
            // showVisible and playbackControls fills vastIcon; the close and skip slots take
            // different lambda shapes.
            VastRenderer(
                adViewModel = adController,
                backgroundColor = Color(color.toULong()),
                ctaButton = ctaButton(),
                muteButton = muteButton(),
                adCloseCountdownButton = skipButton(),
                adSkipCountdownButton = countdownButton(),
                replayButton = secondaryButton(),
                showVisible = controlsEnabled,
                progressBar = progressBar(),
                vastIcon = playbackControls(),
            )
        }
    }
}
