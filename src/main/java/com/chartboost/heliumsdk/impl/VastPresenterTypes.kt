package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.BaseWebView

/**
 * What [VideoAdPresenter] shows: the linear ad where playback stands, its end card (companion) and
 * the ad's own trackers.
 */
class VastAdState(
    val linearAd: VastLinearProgress,
    val companion: VastCompanionAdResult?,
    val trackers: VastTrackerState,
    val startsWithLinear: Boolean,
)

/** A value held by identity, so that setting the same value again (a seek to 0, again) is seen. */
class Optional<T>(val value: T)

enum class VideoEvent { DisplayStarted, ClickThrough, Skip, Complete, Error }

enum class CompanionEvent { DisplayStarted, ClickThrough, Error }

enum class PresenterEvent { LinearDisplayStarted, CompanionDisplayStarted, ClickThrough, Skip, Complete, Replay, Dismiss, Error }

/** The player's progress: playing at [Range.start] ms of [Range.end] ms, or ended at [Position.value] ms. */
sealed class VideoProgress {
    class Position(val value: Long) : VideoProgress()
    class Range(val start: Long, val end: Long) : VideoProgress()
}

/** An icon's or end card's resource as the screen shows it. */
sealed class VastIconModel {
    class ImageResource(val model: Any, val width: Int, val height: Int) : VastIconModel()
    class HtmlResource(val webViewId: Int) : VastIconModel()
}

/** The web views of the HTML resources on screen, by id. */
object WebViewCache {
    val webViews = mutableMapOf<Int, WebView>()
    private var lastId = 0

    fun add(webView: WebView): Int {
        lastId++
        webViews[lastId] = webView
        return lastId
    }
}

/** Holds a loaded resource's state until it is destroyed, which lets its web view go. */
class ResourceController(val state: VastIconModel) : Disposable {
    override fun destroy() {
        if (state is VastIconModel.HtmlResource) WebViewCache.webViews.remove(state.webViewId)?.destroy()
    }
}

object IconLoader {
    /**
     * Builds the state of a resource: a static image's address, or a web view of the HTML or iframe address,
     * whose links go to [externalLinkHandler]; a static resource that is not an image reports an error.
     */
    suspend fun load(
        resource: MediaResource,
        context: Context,
        externalLinkHandler: ExternalLinkHandler,
        width: Int,
        height: Int,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ): ResourceController? {
        val state = when (resource) {
            is MediaResource.Static ->
                if (resource.content.creativeType != CreativeType.IMAGE) null
                else VastIconModel.ImageResource(resource.content.url, width, height)
            is MediaResource.Html -> VastIconModel.HtmlResource(
                WebViewCache.add(BaseWebView(context, externalLinkHandler).apply { loadData(resource.html, "text/html", "UTF-8") })
            )
            is MediaResource.IFrame -> VastIconModel.HtmlResource(
                WebViewCache.add(BaseWebView(context, externalLinkHandler).apply { loadUrl(resource.url) })
            )
        }
        if (state == null) {
            onError()
            return null
        }
        onSuccess()
        return ResourceController(state)
    }
}

/** Milliseconds left until skipping is allowed, from the span between the position and the skip offset. */
object OffsetPicker {
    /** [percents]: the position's percent up to the offset's percent, of [durationMillis]. */
    fun pickInt(percents: IntRange, durationMillis: Int): Int =
        ((percents.last - percents.first).coerceAtLeast(0).toLong() * durationMillis / 100).toInt()

    /** [millis]: the position up to the offset, in milliseconds. */
    fun pickLong(millis: LongRange): Int = (millis.last - millis.first).coerceAtLeast(0).toInt()
}

/** Opens an ad's click-through address. */
fun interface ExternalLinkHandler {
    fun open(url: String)
}

/** Opens addresses with a VIEW intent from the activity. */
class ActivityScreenProvider(private val activity: Activity) : ExternalLinkHandler {
    override fun open(url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
