package com.chartboost.heliumsdk.impl

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastVideoPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns an overlay slot for Linear: it animates in while the AdState is non-null and out when it
 * becomes null. Padding defaults to UiDefaults.padding on every side.
 */
@Composable
public fun defaultVastIcon(
    alignment: Alignment = Alignment.BottomStart,
    padding: PaddingValues = PaddingValues(UiDefaults.padding),
): @Composable (BoxScope.(VastIconModel?, () -> Unit, () -> Unit) -> Unit) =
    { icon, onDisplayed, onClick ->
        AnimatedVisibility(
            visible = icon != null,
            modifier = Modifier.align(alignment).padding(padding),
            content = { icon?.also { AdIcon(it, onDisplayed, onClick) } },
        )
    }

/**
 * Composable that plays an individual Linear VAST Ad.
 *
 * @param viewModel The UI State and controls for video playback.
 * @param enabled Whether the screen is interactive or not.
 * @param modifier Modifier for customizing layout behavior of the entire screen.
 * @param muteButton Composable that renders a mute/unmute button on top of the video.
 * @param skipButton Composable that renders a skip-advertisement button on top of the video.
 * @param progressIndicator Composable that renders a timeline/indicator for the video playback time.
 * @param icon Renders the VAST Icon Ad, see [defaultVastIcon].
 */
@Composable
public fun Linear(
    viewModel: VideoPlayerControls,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    skipButton: (@Composable (BoxScope.(Boolean, Int?, () -> Unit) -> Unit))? = null,
    muteButton: (@Composable (BoxScope.(Boolean, Boolean, (Boolean) -> Unit) -> Unit))? = null,
    progressIndicator: (@Composable (BoxScope.(Boolean, VideoProgress?) -> Unit))? = null,
    icon: (@Composable (BoxScope.(VastIconModel?, () -> Unit, () -> Unit) -> Unit))? = null,
) {
    // Keyed on Unit, so the restart runs once each time Linear enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        // restart runs on the textMetrics context, and the effect suspends until it returns.
        withContext(Dispatchers.Main) {
            viewModel.onDisplayStarted()
        }
    }

    // Children draw in declaration order: video first, then the mute, skip, progress and icon
    // overlays on top. The video matches the Box size and takes click-through only while enabled.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
        content = {
            val playbackProgress = viewModel.position.collectAsState()
            val muted = viewModel.muted.collectAsState()
            val pauseState = remember { mutableStateOf(false) }
            val progressState = remember { mutableStateOf<VideoProgress>(VideoProgress.Range(0L, 0L)) }

            VastVideoPlayer(
                videoUri = viewModel.videoUri,
                playbackTime = playbackProgress.value,
                isMuted = muted.value,
                onPlayPause = {
                    viewModel.onPlayingChange(it)
                    pauseState.value = it
                },
                onProgressChange = {
                    viewModel.onProgress(it)
                    progressState.value = it
                },
                onError = viewModel::onError,
                modifier = Modifier.matchParentSize().clickable(enabled = enabled, onClick = viewModel::onClickTracked),
            )
            muteButton?.invoke(this, pauseState.value, muted.value, viewModel::onMuteChange)
            if (skipButton != null) {
                // Duration is collected only when a skip button is supplied. If skipButton
                // switches between null and non-null, this state is dropped and collected afresh.
                val skipState = viewModel.skipOffsetMillis.collectAsState()
                skipButton(this, viewModel.isLastAdCreativeToShow, skipState.value, viewModel::onSkip)
            }
            progressIndicator?.invoke(this, pauseState.value, progressState.value)
            icon?.invoke(this, viewModel.icon.collectAsState().value, viewModel::onVideoEnd, viewModel::onClick)
        },
    )
}
