package com.chartboost.heliumsdk.impl

import android.content.Context
import android.view.View
import android.webkit.WebView
import com.moloco.sdk.internal.ortb.model.l
import com.moloco.sdk.publisher.AdShowListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A creative that loads (an [AdLoader]) and shows with options [O] to a listener [L]. */
interface AdFactoryResult<L, O> : AdLoader {
    val creativeType: AdCreativeType?
    val isShowing: StateFlow<Boolean>

    fun show(options: O, listener: L?)

    fun destroy()
}

/** Hears a web (MRAID or static) creative on screen. */
interface WebOptions {
    fun onError()
    fun onClick()
}

/** Hears a VAST creative on screen: its end (skipped or not), an error, a click. */
interface BannerContent {
    fun onComplete(skipped: Boolean)
    fun onError()
    fun onClick()
}

/** Hears whichever creative a bid brought; a creative that can't be shown is an error. */
interface AdListener4 : BannerContent, WebOptions {
    fun onShowFailed() = onError()
}

/**
 * Options of the MRAID and static renderers: the seconds before the ad can be closed, and the view (see
 * [createAdWebViewView]) that shows its web view.
 */
class WebRenderer(
    val closeDelaySeconds: Int,
    val renderer: (Context, WebView, Int, MutableStateFlow<Boolean>, () -> Unit) -> View = createAdWebViewView(),
)

/** The kind of an ad's markup. */
enum class AdCreativeType {
    VAST, MRAID, STATIC;

    companion object {
        /** VAST for a VAST document, MRAID for markup that loads mraid.js, else static HTML. */
        fun parse(adm: String): AdCreativeType = when {
            adm.contains("<VAST", ignoreCase = true) -> VAST
            adm.contains("mraid.js") -> MRAID
            else -> STATIC
        }
    }
}

/** Sends a URL, retrying until it goes through. */
interface PersistentHttpRequest {
    fun send(url: String)
}

/** The fullscreen ad's state: the creative of the last bid, its listener and the show watcher. */
class FullscreenAdState<T : AdShowListener> {
    var listener: T? = null
    var adResult: AdFactoryResult<AdListener4, AdFormatOptions>? = null
    var job: Job? = null
    var bidModel: l? = null
    var bidMetadata: BUrlData? = null
}
