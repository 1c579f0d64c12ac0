package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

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
}

/** Holds a loaded resource's state until it is destroyed. */
class ResourceController(val state: VastIconModel) : Disposable {
    override fun destroy() = Unit
}

object IconLoader {
    /** Builds the state of a static image resource; a resource of another kind reports an error and gives null. */
    suspend fun load(
        resource: MediaResource,
        context: Context,
        externalLinkHandler: ExternalLinkHandler,
        width: Int,
        height: Int,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ): ResourceController? {
        if (resource !is MediaResource.Static) {
            onError()
            return null
        }
        onSuccess()
        return ResourceController(VastIconModel.ImageResource(resource.content.url, width, height))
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
