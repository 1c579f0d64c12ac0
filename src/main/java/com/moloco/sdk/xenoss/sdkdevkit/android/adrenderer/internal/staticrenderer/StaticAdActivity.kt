package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.chartboost.heliumsdk.impl.WebRenderer
import com.chartboost.heliumsdk.impl.showAdWebView
import kotlinx.coroutines.CompletableDeferred

/** The screen of a static ad: its web view with the close countdown of its options, until it is closed. */
class StaticAdActivity : ComponentActivity() {
    private var ownClosed: CompletableDeferred<Unit>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = shown ?: return finish()
        val options = shownOptions ?: return finish()
        screen = this
        ownClosed = closed
        setContent { showAdWebView(webView, options.closeDelaySeconds * 1000, ::finish, options.renderer) }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            if (screen === this) screen = null
            if (closed === ownClosed) shown = null
            ownClosed?.complete(Unit)
        }
    }

    companion object {
        private var shown: StaticWebView? = null
        private var shownOptions: WebRenderer? = null
        private var screen: StaticAdActivity? = null
        private var closed: CompletableDeferred<Unit>? = null

        /** Opens the screen of [staticWebView] with [options] and returns once it is closed. */
        suspend fun show(activity: Activity, staticWebView: StaticWebView, options: WebRenderer) {
            val done = CompletableDeferred<Unit>()
            shown = staticWebView
            shownOptions = options
            closed = done
            activity.startActivity(Intent(activity, StaticAdActivity::class.java))
            try {
                done.await()
            } finally {
                // A show cancelled (the ad destroyed) leaves no screen open on its web view.
                shown = null
                screen?.finish()
            }
        }
    }
}
