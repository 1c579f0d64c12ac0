/*
 * Turns an ortb model i into AdFormatOptions for full-screen (rewarded or not) and banner
 * placements. toVastOptions builds the VastConfig, with composable factories for the replay, mute,
 * close, skip, CTA, progress-bar and icon overlays. toBannerSizing builds the WebRenderer that
 * fills both of the last two AdFormatOptions arguments. A banner flag passed through these
 * builders drops the close button, CTA and progress bar. Every overlay gets its position from
 * toAlignment, and some fall back to the defaults declared below when the model leaves a value
 * null.
 */
package com.chartboost.heliumsdk.impl

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.moloco.sdk.R
import com.moloco.sdk.internal.ortb.model.n
import com.moloco.sdk.internal.ortb.model.p
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.CloseIcon

/**
 * Built on first access, then shared by every call to defaultRewardedOptions and
 * defaultBannerOptions, and by the player options' close and mute buttons left out of a bid.
 */
internal val defaultModel: com.moloco.sdk.internal.ortb.model.i by lazy { DefaultModelFactory() }

/**
 * Fallback icon colour whenever a button's a() is null.
 */
internal val whiteColor: Color = Color.White

/** The buttons' background (and the progress bar's colour) of the default model. */
internal val defaultButtonColor: Color = Color.Gray

/**
 * Same grey as the buttons; DefaultModelFactory uses it for every colour of the default model.
 */
internal val defaultTextColor: Color = defaultButtonColor

/**
 * Used only by the replay and mute buttons when their c() is null; skip and close always size from
 * c().
 */
private val defaultButtonSize: DpSize = DpSize(30.dp, 30.dp)

/**
 * When rewarded is true, skipping is forced off with false; otherwise toVastOptions' default
 * applies (null without m(), else true).
 */
fun buildRewardedOptions(
    model: com.moloco.sdk.internal.ortb.model.i,
    rewarded: Boolean,
): AdFormatOptions {
    // banner = false keeps the close button, which toCloseButton would otherwise drop.
    val banner = toBannerSizing(model = model, banner = false)
    val vastConfig = if (rewarded) {
        toVastOptions(model = model, banner = false, overrideSkipEnabled = false)
    } else {
        toVastOptions(model = model, banner = false)
    }
    // One WebRenderer instance fills both renderer arguments.
    return AdFormatOptions(vastConfig, banner, banner)
}

fun defaultRewardedOptions(rewarded: Boolean): AdFormatOptions = buildRewardedOptions(defaultModel, rewarded)

fun defaultBannerOptions(): AdFormatOptions = toBannerOptions(defaultModel)

/**
 * Start and Left both give a *Start alignment, and End and Right a *End one, which Compose mirrors
 * in right-to-left layouts. Any pair not listed falls back to TopStart; for example Right with
 * Bottom gives BottomEnd.
 */
private fun toAlignment(
    horizontalAlignment: com.moloco.sdk.internal.ortb.model.g,
    verticalAlignment: p,
): Alignment {
    val top = p.Top
    val center = p.Center
    val bottom = p.Bottom
    val left = horizontalAlignment == com.moloco.sdk.internal.ortb.model.g.Start ||
        horizontalAlignment == com.moloco.sdk.internal.ortb.model.g.Left
    val right = horizontalAlignment == com.moloco.sdk.internal.ortb.model.g.End ||
        horizontalAlignment == com.moloco.sdk.internal.ortb.model.g.Right
    val middle = horizontalAlignment == com.moloco.sdk.internal.ortb.model.g.Center
    return when {
        verticalAlignment == top && left -> Alignment.TopStart
        verticalAlignment == top && middle -> Alignment.TopCenter
        verticalAlignment == top && right -> Alignment.TopEnd
        verticalAlignment == center && left -> Alignment.CenterStart
        verticalAlignment == center && middle -> Alignment.Center
        verticalAlignment == center && right -> Alignment.CenterEnd
        verticalAlignment == bottom && left -> Alignment.BottomStart
        verticalAlignment == bottom && middle -> Alignment.BottomCenter
        verticalAlignment == bottom && right -> Alignment.BottomEnd
        else -> Alignment.TopStart
    }
}

/**
 * The close button lambda is built from model.c() and yields null when banner is true.
 */
private fun toBannerSizing(
    model: com.moloco.sdk.internal.ortb.model.i,
    banner: Boolean,
): WebRenderer = WebRenderer(
    model.c().e(),
    createAdWebViewView(
        AdCloseCountdownButton = toCloseButton(model = model.c(), banner = banner),
    ),
)

/**
 * banner = true removes the close button, CTA and progress bar from both the VAST config and the
 * renderer.
 */
fun toBannerOptions(model: com.moloco.sdk.internal.ortb.model.i): AdFormatOptions {
    val sizing = toBannerSizing(model = model, banner = true)
    return AdFormatOptions(toVastOptions(model = model, banner = true), sizing, sizing)
}

/**
 * The default for overrideSkipEnabled is worked out from the model at call time. The fourth
 * argument is true only when a() is non-null and both a().a() and a().e() are true; the !! runs
 * only after that null check. A missing m() gives 0 for the third argument.
 */
private fun toVastOptions(
    model: com.moloco.sdk.internal.ortb.model.i,
    banner: Boolean,
    overrideSkipEnabled: Boolean? = if (model.m() == null) null else true,
): VastConfig = VastConfig(
    model.g().i(),
    overrideSkipEnabled,
    model.m()?.e() ?: 0,
    model.a()?.a() == true && model.a()!!.e(),
    model.a()?.a() == true,
    model.c().e(),
    vastViewFactory(
        replayButton = {
            model.k()?.let { button ->
                val buttonSize = button.c()?.let {
                    // The button is square; c() of 40 gives 40×40 dp, with a 26×26 dp icon at the
                    // 0.65 factor.
                    val side = it.toInt().dp
                    DpSize(side, side)
                } ?: defaultButtonSize
                val alignment = toAlignment(horizontalAlignment = button.g(), verticalAlignment = button.k())
                // A single PaddingValues value pads all four sides equally.
                val padding = PaddingValues(button.i().dp)
                defaultReplayButton(
                    buttonSize,
                    buttonSize * 0.65f,
                    iconColor = button.a() ?: whiteColor,
                    alignment = alignment,
                    padding = padding,
                    backgroundColor = button.e(),
                    icon = painterResource(R.drawable.OvzgN8Tv),
                )
            }
        },
        muteButton = {
            val buttonSize = model.g().c()?.let {
                // Square as well; the 30 dp default gives an 18×18 dp icon at 0.6.
                val side = it.toInt().dp
                DpSize(side, side)
            } ?: defaultButtonSize
            val alignment = toAlignment(horizontalAlignment = model.g().g(), verticalAlignment = model.g().m())
            val padding = PaddingValues(model.g().k().dp)
            defaultMuteButton(
                buttonSize,
                buttonSize * 0.6f,
                iconColor = model.g().a() ?: whiteColor,
                alignment = alignment,
                padding = padding,
                backgroundColor = model.g().e(),
                mutedIcon = painterResource(R.drawable.r4Kc),
                unmutedIcon = painterResource(R.drawable.k387Zyr),
            )
        },
        adCloseCountdownButton = toCloseButton(model = model.c(), banner = banner),
        adSkipCountdownButton = {
            model.m()?.let { skip ->
                val side = skip.c().toInt().dp
                // Unlike replay and mute, the skip button has no fallback size and reads c()
                // directly.
                val buttonSize = DpSize(side, side)
                // The content keeps the size and skip model so the after-countdown icon can be
                // composed later, once the banner flag is known.
                val countdownButton = CountdownButtonContent(buttonSize, skip)
                // The font size is half the side, so a 30 dp button uses 15.sp text.
                defaultAdSkipCountdownButton(
                    toAlignment(horizontalAlignment = skip.i(), verticalAlignment = skip.m()),
                    PaddingValues(skip.k().dp),
                    skip.g(),
                    buttonSize,
                    skip.c().toInt().sp / 2,
                    false,
                    { forBanner: Boolean -> countdownButton.createCountdownButton(forBanner) },
                )
            }
        },
        ctaButton = {
            // Banners show no CTA button.
            if (!banner) {
                // With no e() the lambda yields null and no CTA is shown.
                model.e()?.let { cta ->
                    defaultCTAButton(
                        toAlignment(horizontalAlignment = cta.e(), verticalAlignment = cta.m()),
                        PaddingValues(cta.i().dp),
                        cta.k(),
                        cta.c(),
                        cta.a() ?: defaultButtonColor,
                        cta.g(),
                    )
                }
            } else {
                // Returns null so no CTA is drawn.
                null
            }
        },
        showVisible = model.q(),
        progressBar = {
            // Banners show no progress bar.
            if (!banner) {
                // With no i() no progress bar is shown.
                model.i()?.let { progress ->
                    defaultProgressBar(
                        toAlignment(horizontalAlignment = progress.c(), verticalAlignment = progress.g()),
                        PaddingValues(progress.e().dp),
                        progress.a(),
                    )
                }
            } else {
                // Returns null so no progress bar is drawn.
                null
            }
        },
        vastIcon = {
            model.o()?.let { icon ->
                defaultVastIcon(
                    toAlignment(horizontalAlignment = icon.a(), verticalAlignment = icon.e()),
                    PaddingValues(icon.c().dp),
                )
            } ?: defaultVastIcon()
        },
    ),
)

/**
 * Returns a composable that yields either null or the button content, so sizes and colours are
 * read from the model again on each composition.
 */
private fun toCloseButton(
    model: n,
    banner: Boolean,
): @Composable () -> (@Composable BoxScope.(Boolean, Int, Boolean, () -> Unit, () -> Unit) -> Unit)? = {
    // Banners show no close button.
    if (banner) {
        // Returns null so no close button is drawn.
        null
    } else {
        // With c() of 30, the button is 30×30 dp.
        val side = model.c().toInt().dp
        val buttonSize = DpSize(side, side)
        val alignment = toAlignment(horizontalAlignment = model.i(), verticalAlignment = model.m())
        val padding = PaddingValues(model.k().dp)
        val backgroundColor = model.g()
        // Half the side, so 30 gives 15.sp.
        val fontSize = model.c().toInt().sp / 2
        val icon = painterResource(R.drawable.Oj)
        // 45% of the button, so 30 dp gives 13.5 dp.
        val iconSize = buttonSize * 0.45f
        val iconColor = model.a() ?: whiteColor
        defaultCloseCountdownButton(
            alignment,
            padding,
            backgroundColor,
            buttonSize,
            fontSize,
            false,
            CloseIcon(icon, iconSize, color = iconColor),
        )
    }
}

/**
 * A true rewarded flag picks the close icon, and false picks the skip icon. The given buttonSize
 * is used as the icon's size.
 */
@Composable
internal fun defaultMolocoAfterCountdownButtonPart(rewarded: Boolean, buttonSize: DpSize, color: Color): OverlayState = if (rewarded) {
    CloseIcon(
        painterResource(R.drawable.Oj),
        buttonSize,
        color = color,
    )
} else {
    adSkipAfterCountdownIcon(
        painterResource(R.drawable.bj0d40n0),
        buttonSize,
        color = color,
    )
}
