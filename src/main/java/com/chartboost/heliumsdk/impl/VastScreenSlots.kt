package com.chartboost.heliumsdk.impl

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit

/**
 * Draws an overlay (an icon on its background, or a countdown) as a button of [size] (else its icon with a padding),
 * tinted with the overlay's colour or else [tint]; clickable when [onClick] is given.
 */
@Composable
fun OverlayButton(
    state: OverlayState, tint: Color, size: DpSize? = null, backgroundColor: Color = UiDefaults.backgroundColor,
    textSize: TextUnit = UiDefaults.textSize, onClick: (() -> Unit)? = null,
) {
    when (state) {
        is OverlayState.IconOverlay -> Box(
            modifier = Modifier
                .background(state.backgroundColor, state.backgroundShape ?: RectangleShape)
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                .then(if (size != null) Modifier.size(size) else Modifier.padding(UiDefaults.padding)),
            contentAlignment = Alignment.Center,
        ) {
            state.painter?.let { Icon(it, state.contentDescription, Modifier.size(state.iconSize), state.color ?: tint) }
        }
        is OverlayState.Timeout -> if (state.visible) CountdownText(state.seconds, tint, backgroundColor, size, textSize)
        is OverlayState.TextOverlay -> Text(state.text, color = tint)
    }
}

@Composable
private fun CountdownText(seconds: Int, color: Color, backgroundColor: Color, size: DpSize?, textSize: TextUnit) {
    Box(
        modifier = Modifier.background(backgroundColor, CircleShape)
            .then(if (size != null) Modifier.size(size) else Modifier.padding(UiDefaults.padding).size(UiDefaults.iconSize)),
        contentAlignment = Alignment.Center,
    ) { Text(seconds.toString(), color = color, fontSize = textSize) }
}

@Composable
fun ReplayButtonContent(
    icon: Painter, onReplay: () -> Unit, onReplayCallback: (() -> Unit)?, tint: Color, buttonSize: DpSize?,
    backgroundColor: Color, shape: Shape?, iconSize: DpSize,
) {
    OverlayButton(OverlayState.IconOverlay(icon, "Replay", iconSize, shape, backgroundColor), tint, buttonSize) {
        onReplay()
        onReplayCallback?.invoke()
    }
}

/** Shows the icon of the state the player is in; a press asks for the other state. */
@Composable
fun MuteButtonContent(
    muted: Boolean, mutedIcon: Painter, unmutedIcon: Painter, onMuteChange: (Boolean) -> Unit, onMuteCallback: (() -> Unit)?,
    tint: Color, buttonSize: DpSize?, backgroundColor: Color, shape: Shape?, iconSize: DpSize,
) {
    val icon = if (muted) mutedIcon else unmutedIcon
    OverlayButton(OverlayState.IconOverlay(icon, if (muted) "Unmute" else "Mute", iconSize, shape, backgroundColor), tint, buttonSize) {
        onMuteChange(!muted)
        onMuteCallback?.invoke()
    }
}

/**
 * [seconds] is the time left to skip, in milliseconds: while some is left the whole seconds show (when
 * [showVisible]), then [content] gives the button, a close icon when [visible] (the last creative) and
 * the skip icon otherwise.
 */
@Composable
fun SkipCountdownButtonContent(
    seconds: Int?, content: @Composable (showCloseIcon: Boolean) -> OverlayState, visible: Boolean, showVisible: Boolean,
    onSkip: () -> Unit, onSkipCallback: (() -> Unit)?, color: Color, backgroundColor: Color, buttonSize: DpSize?,
    textSize: TextUnit,
) {
    val millis = seconds ?: return
    if (millis > 0) {
        if (showVisible) CountdownText((millis + 999) / 1000, color, backgroundColor, buttonSize, textSize)
    } else {
        OverlayButton(content(visible), color, buttonSize) {
            onSkip()
            onSkipCallback?.invoke()
        }
    }
}

@Composable
fun CtaButtonContent(label: String?, text: String, textColor: Color, color: Color, onCTA: () -> Unit, onCta: (() -> Unit)?) {
    val clickHandler = remember(onCTA, onCta) { CtaClickHandler(onCTA, onCta) }
    DefaultCtaButton(text = text, secondaryText = label, textColor = textColor, color = color, onClick = clickHandler)
}

@Composable
fun DefaultCtaButton(text: String, secondaryText: String?, color: Color, onClick: () -> Unit, textColor: Color = Color.White) {
    Button(onClick = onClick, colors = ButtonDefaults.buttonColors(backgroundColor = color)) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text, color = textColor)
            secondaryText?.let { Text(it, color = textColor) }
        }
    }
}

/** The share of the video played: a range's position of its duration; the end is all of it. */
@Composable
fun DefaultProgressBar(visible: Boolean, progress: VideoProgress?, color: Color) {
    val fraction = when (progress) {
        is VideoProgress.Range -> if (progress.end > 0) progress.start.toFloat() / progress.end else 0f
        is VideoProgress.Position -> 1f
        null -> 0f
    }
    if (visible) LinearProgressIndicator(progress = fraction, modifier = Modifier.fillMaxWidth(), color = color)
}

/** An icon's image, reported displayed once and clickable. */
@Composable
fun AdIcon(icon: VastIconModel, onDisplayed: () -> Unit, onClick: () -> Unit) {
    LaunchedEffect(icon) { onDisplayed() }
    when (icon) {
        is VastIconModel.ImageResource -> VastResourceImage(icon, Modifier.clickable(onClick = onClick))
        is VastIconModel.HtmlResource -> VastResourceHtml(icon)
    }
}

/** The end card: the companion's resource, reported displayed once, clicks going to its click-through. */
@Composable
fun CompanionVastAd(viewModel: CompanionPresenter, showVisible: Boolean, modifier: Modifier = Modifier) {
    val state = viewModel.state.collectAsState().value
    LaunchedEffect(viewModel) { viewModel.onDisplayStarted() }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        when (state) {
            is VastIconModel.ImageResource ->
                VastResourceImage(state, Modifier.clickable(enabled = showVisible, onClick = viewModel::onClick))
            is VastIconModel.HtmlResource -> VastResourceHtml(state, Modifier.fillMaxSize())
            null -> Unit
        }
    }
}
