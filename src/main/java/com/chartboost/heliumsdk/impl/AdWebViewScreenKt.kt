package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.flow.MutableStateFlow
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.WebViewHost

/**
 * Render ad content webview.
 *
 * The renderer is a dedicated screen responsible for displaying an ad's webview with controlled close behavior.
 *
 * @param webView the WebView to display.
 * @param closeEventDelayMs the time to wait before allowing the close button to be interacted.
 * @param canClose the mutable state indicating whether the close button is allowed to close the webview;
 * set to true once the countdown finishes.
 * @param onClose the callback passed to the renderer as the close button's action.
 * @param renderer the close-countdown buttons.
 * @param backgroundColor the background color of the webview screen. Defaults to [Color.Black].
 */
@Composable
fun renderAdWebView(
    webView: WebView,
    closeEventDelayMs: Int,
    canClose: MutableState<Boolean>,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Black,
    renderer: (@Composable BoxScope.(
        buttonVisible: Boolean,
        closeDelaySeconds: Int,
        isButtonAllowedToClose: Boolean,
        onCountdownFinished: () -> Unit,
        onButtonPressed: () -> Unit
    ) -> Unit)? = defaultCloseCountdownButton(),
) {
    Box(modifier = modifier
        .fillMaxSize()
        .background(backgroundColor)
    ) {
        WebViewHost(
            webView = webView,
            modifier = Modifier.fillMaxSize()
        )

        // With a null renderer no close control is drawn and nothing here ever sets canClose to
        // true. The button is always reported visible, and finishing the countdown unlocks
        // closing.
        renderer?.invoke(
            this,
            true,
            // The button counts whole seconds.
            (closeEventDelayMs + 999) / 1000,
            canClose.value,
            { canClose.value = true },
            onClose
        )
    }
}

/**
 * Render ad content webview
 *
 * Shows the view created by [renderer] for [webView] and forwards close and back presses onto [onClose]
 * once closing is allowed.
 *
 * @param webView the WebView to display.
 * @param closeEventDelayMs the minimum time to wait  before allowing the close button to be interacted.
 * @param onClose the callback to invoke when the webview can be closed.
 * @param renderer the webview renderer to customize the entirety of this small screen's functionality.
 *
 * @see [renderAdWebView], [createAdWebViewView].
 */
@Composable
fun Activity.showAdWebView(
    webView: WebView,
    closeEventDelayMs: Int,
    onClose: () -> Unit,
    renderer: (context: Context, webView: WebView, closeEventDelayMs: Int, canClose: MutableStateFlow<Boolean>, onClose: () -> Unit) -> View = createAdWebViewView()
) {
    // Keyed on closeEventDelayMs, so a new delay rebuilds the flag. A delay of 0 makes the screen
    // closable from the start; any other value waits for the renderer's countdown.
    val canClose = remember(closeEventDelayMs) { MutableStateFlow(closeEventDelayMs == 0) }

    // The factory runs when the view is created, so the renderer and canClose in use then are the
    // ones the view keeps.
    AndroidView(
        factory = { context ->
            renderer(context, webView, closeEventDelayMs, canClose) { invokeOnCloseIfAllowed(canClose, onClose) }
        },
    )

    // Back presses go through the same gate as the close button and are ignored until canClose is
    // true.
    BackHandler { invokeOnCloseIfAllowed(canClose, onClose) }
    ActivityLifecycleEffect.observe(activity = this)
}

/**
 * Invoke [onClose] only when [canClose] is true.
 */
private fun invokeOnCloseIfAllowed(canClose: MutableStateFlow<Boolean>, onClose: () -> Unit) {
    if (canClose.value) {
        onClose.invoke()
    }
}

/**
 * Creates a factory of [ComposeView]s rendering the ad webview with [renderAdWebView].
 * **Note**: this function returns a new instance with each invocation.
 * Pass the result as [showAdWebView]'s renderer.
 */
fun createAdWebViewView(
    backgroundColor: Color = Color.Black,
    AdCloseCountdownButton: @Composable () -> (@Composable BoxScope.(
        buttonVisible: Boolean,
        closeDelaySeconds: Int,
        isButtonAllowedToClose: Boolean,
        onCountdownFinished: () -> Unit,
        onButtonPressed: () -> Unit
    ) -> Unit)? = { defaultCloseCountdownButton() }
): (context: Context, webView: WebView, closeEventDelayMs: Int, canClose: MutableStateFlow<Boolean>, onClose: () -> Unit) -> View {

    // Each call builds a fresh ComposeView, so a returned factory can serve several screens.
    return { context, webView, closeEventDelayMs, canClose, onClose ->
        ComposeView(context).apply {
            setContent {
                AnimatedOverlay {
                    // The local Compose state starts from canClose's value and the collector below
                    // copies every later change back into canClose. That lets
                    // invokeOnCloseIfAllowed see the countdown's result. Sync runs one way only:
                    // later writes to canClose never reach this state.
                    val state = remember { mutableStateOf(canClose.value) }
                    LaunchedEffect(Unit) {
                        snapshotFlow {
                            state.value
                        }.collect {
                            canClose.value = it
                        }
                    }
                    renderAdWebView(
                        webView = webView,
                        closeEventDelayMs = closeEventDelayMs,
                        canClose = state,
                        onClose = onClose,
                        backgroundColor = backgroundColor,
                        renderer = AdCloseCountdownButton()
                    )
                }
            }
        }
    }
}
