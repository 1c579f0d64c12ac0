package com.chartboost.heliumsdk.impl

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Each slot is a composable factory, so it must be called during composition. It returns the
 * BoxScope lambda used to draw that control.
 */
internal class VastRendererBody(
    private val adController: VastAdController,
    private val color: Long,
    private val ctaButton: @Composable () -> BoxScopeRenderContent,
    private val muteButton: @Composable () -> (@Composable BoxScope.(Boolean, Boolean, (Boolean) -> Unit) -> Unit),
    private val skipButton: @Composable () -> (@Composable BoxScope.(Boolean, Int, Boolean, () -> Unit, () -> Unit) -> Unit),
    private val countdownButton: @Composable () -> (@Composable BoxScope.(Boolean, Int, () -> Unit) -> Unit),
    private val secondaryButton: @Composable () -> BoxScopeRenderContent,
    private val controlsEnabled: Boolean,
    private val progressBar: @Composable () -> ProgressRenderContent,
    private val playbackControls: @Composable () -> (@Composable BoxScope.(AdPlaybackState, () -> Unit, () -> Unit) -> Unit),
) {
    @Composable
    operator fun invoke() {
        // Every argument is handed to Body unchanged, and Body is composed only as the content of
        // AnimatedVisibilityWrapper.
        AnimatedVisibilityWrapper {
            Body(
                adController,
                color,
                ctaButton,
                muteButton,
                skipButton,
                countdownButton,
                secondaryButton,
                controlsEnabled,
                progressBar,
                playbackControls,
            )
        }
    }
}
