/*
 * Draws a full-screen VAST video ad with Compose. The default* functions each return a BoxScope
 * slot lambda that wraps its control in AnimatedVisibility and aligns it within the parent Box.
 * VastRenderer collects the view model's adState, endCardVisible, renderState and
 * closeButtonVisible as Compose state. It crossfades between the linear and companion steps, then
 * lays the replay, close countdown and CTA slots over them, skipping any slot passed as null.
 * vastViewFactory wraps VastRenderer in a new ComposeView for each call, building each slot from
 * its provider inside composition.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.CloseIcon

/**
 * Theme colour and painter defaults are read while composing, so the function must be called from
 * composition. The returned lambda needs a BoxScope receiver because Modifier.align is only
 * available there. Its visible argument drives the fade in and out, and the caller's onReplay is
 * passed on together with the optional onReplayCallback.
 */
@Composable
fun defaultReplayButton(
    buttonSize: DpSize? = null,
    iconSize: DpSize = UiDefaults.iconSize,
    shape: Shape? = UiDefaults.circleShape,
    backgroundColor: Color = UiDefaults.backgroundColor,
    alignment: Alignment = Alignment.TopStart,
    padding: PaddingValues = PaddingValues(UiDefaults.padding),
    iconColor: Color = MaterialTheme.colors.primary,
    icon: Painter = painterResource(R.drawable.OvzgN8Tv),
    onReplayCallback: (() -> Unit)? = null
): @Composable BoxScope.(visible: Boolean, onReplay: () -> Unit) -> Unit =
    { visible, onReplay ->
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.align(alignment).displayCutoutPadding().padding(padding)
        ) {

            ReplayButtonContent(icon, onReplay, onReplayCallback, iconColor, buttonSize, backgroundColor, shape, iconSize)
        }
    }


/**
 * fillMaxWidth comes before align, so the bar spans the full width of the Box at the chosen edge.
 * The same visible flag controls the AnimatedVisibility and is also passed to DefaultProgressBar.
 */
@Composable
fun defaultProgressBar(
    alignment: Alignment = Alignment.BottomCenter,
    padding: PaddingValues = PaddingValues(0.dp),
    color: Color = MaterialTheme.colors.primary
): @Composable BoxScope.(visible: Boolean, progress: VideoProgress?) -> Unit =
    { visible, progress ->
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.fillMaxWidth().align(alignment).padding(padding),
        ) {

            DefaultProgressBar(visible, progress, color)
        }
    }

/**
 * The lambda's visible argument does not decide whether the button appears; it is forwarded to the
 * content. The factory's own showVisible is forwarded separately. For example, seconds = 3 with
 * visible = false still fades the button in.
 */
@Composable
fun defaultAdSkipCountdownButton(
    alignment: Alignment = Alignment.TopEnd,
    padding: PaddingValues = PaddingValues(UiDefaults.padding),
    backgroundColor: Color = UiDefaults.backgroundColor,
    buttonSize: DpSize? = null,
    textSize: TextUnit = UiDefaults.textSize,
    showVisible: Boolean = true,
    content: @Composable (showCloseIcon: Boolean) -> OverlayState = { defaultAfterCountdownButtonPart(it) },
    onSkipCallback: (() -> Unit)? = null,
    color: Color = MaterialTheme.colors.primary,
): @Composable BoxScope.(showVisible: Boolean, seconds: Int?, onSkip: () -> Unit) -> Unit =
    { visible, seconds, onSkip ->
        // The button is shown only while a countdown value is present.
        AnimatedVisibility(
            visible = seconds != null,
            modifier = Modifier.align(alignment).displayCutoutPadding().padding(padding),
        ) {
            // The arguments are the runtime visible flag first and then the factory-level
            // showVisible, so their positions must match SkipCountdownButtonContent's parameters.
            SkipCountdownButtonContent(
                seconds, content, visible, showVisible, onSkip, onSkipCallback, color, backgroundColor, buttonSize, textSize
            )
        }
    }

/**
 * This is the default content lambda of defaultAdSkipCountdownButton, and it returns an
 * OverlayState instead of drawing directly.
 */
@Composable
internal fun defaultAfterCountdownButtonPart(showCloseIcon: Boolean): OverlayState = when {
    // A true showCloseIcon selects CloseIcon(); otherwise the skip icon overlay is used.
    showCloseIcon -> CloseIcon()
    else -> adSkipAfterCountdownIcon()
}


/**
 * Builds an icon overlay with the fixed content description "Skip". The painter may be null, and
 * color defaults to null, so no colour is given unless the caller sets one.
 */
@Composable
fun adSkipAfterCountdownIcon(
    icon: Painter? = painterResource(R.drawable.bj0d40n0),
    iconSize: DpSize = UiDefaults.iconSize,
    backgroundShape: Shape? = UiDefaults.circleShape,
    backgroundColor: Color = UiDefaults.backgroundColor,
    color: Color? = null,
): OverlayState = OverlayState.IconOverlay(
    painter = icon,
    contentDescription = "Skip",
    backgroundColor = backgroundColor,
    backgroundShape = backgroundShape,
    iconSize = iconSize,
    color = color,
)

/**
 * Visibility follows enabled. The current muted flag and the caller's onMuteChange are passed
 * through together with both painters and the optional onMuteCallback.
 */
@Composable
fun defaultMuteButton(
    buttonSize: DpSize? = null,
    iconSize: DpSize = UiDefaults.iconSize,
    shape: Shape? = UiDefaults.circleShape,
    backgroundColor: Color = UiDefaults.backgroundColor,
    alignment: Alignment = Alignment.TopStart,
    padding: PaddingValues = PaddingValues(UiDefaults.padding),
    iconColor: Color = MaterialTheme.colors.primary,
    mutedIcon: Painter = painterResource(R.drawable.r4Kc),
    unmutedIcon: Painter = painterResource(R.drawable.k387Zyr),
    onMuteCallback: (() -> Unit)? = null
): @Composable BoxScope.(enabled: Boolean, muted: Boolean, onMuteChange: (Boolean) -> Unit) -> Unit =
    { enabled, muted, onMuteChange ->
        AnimatedVisibility(
            visible = enabled,
            modifier = Modifier.align(alignment).displayCutoutPadding().padding(padding)
        ) {
            MuteButtonContent(
                muted, mutedIcon, unmutedIcon, onMuteChange, onMuteCallback, iconColor, buttonSize, backgroundColor, shape, iconSize
            )
        }
    }

/**
 * The default text comes from a string resource, so this function also needs composition. onCTA is
 * the renderer's handler, and onCta is an extra optional callback passed alongside it.
 */
@Composable
fun defaultCTAButton(
    alignment: Alignment = Alignment.BottomEnd,
    padding: PaddingValues = PaddingValues(UiDefaults.padding),
    textColor: Color = Color.White,
    text: String = stringResource(R.string.Oj),
    backgroundColor: Color = MaterialTheme.colors.primary,
    label: String? = null,
    onCta: (() -> Unit)? = null
): @Composable BoxScope.(visible: Boolean, onCTA: () -> Unit) -> Unit =
    { visible, onCTA ->
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.align(alignment).displayCutoutPadding().padding(padding)
        ) {
            CtaButtonContent(label, text, textColor, backgroundColor, onCTA, onCta)
        }
    }

/**
 * Each call of the returned function builds a new ComposeView bound to the given context and view
 * model.
 * A slot whose provider gives null is left out of the screen.
 */
fun vastViewFactory(
    backgroundColor: Color = Color.Black,
    replayButton: @Composable () -> (@Composable BoxScope.(visible: Boolean, onReplay: () -> Unit) -> Unit)? =
        { defaultReplayButton() },
    muteButton: @Composable () -> (@Composable BoxScope.(enabled: Boolean, muted: Boolean, onMuteChange: (Boolean) -> Unit) -> Unit) =
        { defaultMuteButton() },
    adCloseCountdownButton: @Composable () -> (@Composable BoxScope.(visible: Boolean, seconds: Int, canClose: Boolean, onCloseDelayPassed: () -> Unit, onClose: () -> Unit) -> Unit)? =
        { defaultCloseCountdownButton() },
    adSkipCountdownButton: @Composable () -> (@Composable BoxScope.(showVisible: Boolean, seconds: Int?, onSkip: () -> Unit) -> Unit)? =
        { defaultAdSkipCountdownButton() },
    ctaButton: @Composable () -> (@Composable BoxScope.(visible: Boolean, onCTA: () -> Unit) -> Unit)? =
        { defaultCTAButton() },
    showVisible: Boolean = true,
    progressBar: @Composable () -> (@Composable BoxScope.(visible: Boolean, progress: VideoProgress?) -> Unit)? =
        { defaultProgressBar() },
    vastIcon: @Composable () -> (@Composable BoxScope.(icon: VastIconModel?, onIconDisplayed: () -> Unit, onIconClick: () -> Unit) -> Unit) =
        { defaultVastIcon() }
): (Context, ScreenViewModelContract) -> View = { context, adViewModel ->
    ComposeView(context).apply {
        // The slot providers are invoked inside setContent because their defaults read
        // MaterialTheme and resources, which only work during composition.
        setContent {
            // The view model is captured per view. Two views built from the same factory share
            // only the slot configuration, not any state.
            VastRenderer(
                adViewModel = adViewModel,
                backgroundColor = backgroundColor,
                replayButton = replayButton(),
                muteButton = muteButton(),
                adCloseCountdownButton = adCloseCountdownButton(),
                adSkipCountdownButton = adSkipCountdownButton(),
                ctaButton = ctaButton(),
                showVisible = showVisible,
                progressBar = progressBar(),
                vastIcon = vastIcon()
            )
        }
    }
}

/**
 * The ad content is drawn first and the overlays after it. The mute, skip, progress and icon slots
 * are handed to Linear rather than drawn here, so they exist only during the linear step.
 */
@Composable
fun VastRenderer(
    adViewModel: ScreenViewModelContract,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Black,
    replayButton: (@Composable BoxScope.(visible: Boolean, onReplay: () -> Unit) -> Unit)? = defaultReplayButton(),
    muteButton: (@Composable BoxScope.(enabled: Boolean, muted: Boolean, onMuteChange: (Boolean) -> Unit) -> Unit)? =
        defaultMuteButton(),
    adCloseCountdownButton: (@Composable BoxScope.(visible: Boolean, seconds: Int, canClose: Boolean, onCloseDelayPassed: () -> Unit, onClose: () -> Unit) -> Unit)? =
        defaultCloseCountdownButton(),
    adSkipCountdownButton: (@Composable BoxScope.(visible: Boolean, seconds: Int?, onSkip: () -> Unit) -> Unit)? =
        defaultAdSkipCountdownButton(),
    ctaButton: (@Composable BoxScope.(visible: Boolean, onCTA: () -> Unit) -> Unit)? = defaultCTAButton(),
    showVisible: Boolean = true,
    progressBar: (@Composable BoxScope.(visible: Boolean, progress: VideoProgress?) -> Unit)? = defaultProgressBar(),
    vastIcon: (@Composable BoxScope.(icon: VastIconModel?, onIconDisplayed: () -> Unit, onIconClick: () -> Unit) -> Unit)? =
        defaultVastIcon()
) {
    // Box children paint in declaration order, so the replay, close and CTA overlays sit above the
    // crossfaded ad content.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor)
    ) {
        // Reading the collected state here makes the Box content recompose whenever adState emits
        // a new step.
        val state = getAdState(adViewModel.adState.collectAsState())
        // Crossfade keys on the step value, so switching from a linear step to a companion step
        // fades between the two layouts.
        Crossfade(targetState = state) { step ->
            when (step) {
                is ScreenViewModelContract.Step.LinearStep ->
                    Linear(
                        viewModel = step.viewModel,
                        enabled = showVisible,
                        modifier = Modifier.fillMaxSize(),
                        muteButton = muteButton,
                        skipButton = adSkipCountdownButton,
                        progressIndicator = progressBar,
                        icon = vastIcon,
                    )
                is ScreenViewModelContract.Step.CompanionStep ->
                    CompanionVastAd(
                        viewModel = step.viewModel,
                        showVisible = showVisible,
                        modifier = Modifier.fillMaxSize()
                    )
                // With no step, or a step of another type, the area shows only the background
                // colour.
                null -> Unit
                else -> Unit
            }
        }
        // this is the BoxScope receiver the slot requires. The button is shown while
        // endCardVisible is true, and tapping it calls the view model's replay.
        replayButton?.invoke(this, isReplayVisible(adViewModel.endCardVisible.collectAsState()), adViewModel::replay)

        // The renamed lambda parameter shadows the nullable property, so it can be invoked
        // directly without a null check.
        adCloseCountdownButton?.let { adCloseCountdownButton ->
            val closeStates = adViewModel.renderState.collectAsState()
            // A null effect hides the button. Any non-null effect shows it.
            val closeState = getCloseState(closeStates)
            // Remaining seconds are only known while the close is delayed.
            val s = if (closeState is ScreenViewModelContract.Effect.RequiresDelay) closeState.seconds else 0
            // Traced cases: RequiresDelay with seconds = 5 gives visible true, 5 and canClose
            // false. Immediate gives visible true, 0 and canClose true. Null gives visible false,
            // 0 and false. Any other effect type shows the button with 0 seconds and canClose
            // false.
            adCloseCountdownButton(
                closeState != null,
                s,
                closeState is ScreenViewModelContract.Effect.Immediate,
                adViewModel::onBackPressed,
                adViewModel::onClose
            )
        }
        // CTA visibility follows closeButtonVisible, and a click goes to onClickThroughUrl.
        ctaButton?.invoke(this, isCtaVisible(adViewModel.closeButtonVisible.collectAsState()), adViewModel::onClickThroughUrl)

    }
}
/**
 * Returns the current value. Reading it during composition registers the recomposition dependency.
 */
private fun getAdState(viewModel: State<ScreenViewModelContract.Step?>) =
    viewModel.value

/**
 * Passes the endCardVisible flag through unchanged.
 */
private fun isReplayVisible(viewModel: State<Boolean>): Boolean {
    return viewModel.value
}
/**
 * Passes the closeButtonVisible flag through unchanged.
 */
private fun isCtaVisible(viewModel: State<Boolean>): Boolean {
    return viewModel.value
}

/**
 * Returns the latest close effect, which may be null.
 */
private fun getCloseState(viewModel: State<ScreenViewModelContract.Effect?>) = viewModel.value
