/*
 * Presents one linear video ad creative to a player through the VideoPlayerControls callbacks,
 * turning them into observable state, tracking calls and VideoEvents. The player reports progress,
 * mute, playing, click, skip and replay through the on* methods, which update
 * currentPositionMillis and the skipped flag. onProgress also recomputes the skip offset and icon
 * visibility for each new position. Exposed state lives in StateFlows, and events go out on a
 * shared flow, all through one Main-dispatcher scope. destroy cancels that scope, so no events,
 * icon updates or pause/resume tracking follow it.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class LinearVideoPresenter(
    linearState: VastLinearProgress,
    overrideSkipEnabled: Boolean?,
    overrideSkipEnabledDelaySeconds: Int,
    private val autoStoreOnSkip: Boolean,
    private val autoStoreOnComplete: Boolean,
    override val isLastAdCreativeToShow: Boolean,
    context: Context,
    private val externalLinkHandler: ExternalLinkHandler,
) : VideoPlayerControls {
    private val linear = linearState.linear
    private val scope = CoroutineScope(Dispatchers.Main)
    private val eventFlow = MutableSharedFlow<VideoEvent>()
    override val events: Flow<VideoEvent> = eventFlow
    /**
     * The media URL serves as the asset identifier in every tracking call made here.
     */
    private val creativeId: String = linear.mediaUrl

    private val mutedState = MutableStateFlow(linearState.mute)

    override val muted: StateFlow<Boolean> = mutedState

    private val positionState = MutableStateFlow(Optional(linearState.positionMillis.toLong()))
    override val position: StateFlow<Optional<Long>> = positionState

    override val videoUri: String = linear.file.absolutePath

    private val iconShown = MutableStateFlow(false)

    // The icon state is exposed only while the icon should be shown.
    private val iconController = MutableStateFlow<ResourceController?>(null)
    /**
     * Started eagerly in the presenter scope, this stays null until the icon has both loaded and
     * been marked shown by onProgress.
     */
    override val icon = combine(iconShown, iconController) { iconShown, iconController ->
        if (iconShown && iconController != null) iconController.state else null
    }.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = null,
    )

    init {
        // The icon loads asynchronously, so icon stays null until the load completes, and no
        // companion means no icon at all.
        linear.companion?.let { creative ->
            scope.launch {
                iconController.value = IconLoader.load(
                    creative.resource,
                    context,
                    externalLinkHandler,
                    width = creative.width,
                    height = creative.height,
                    onSuccess = {},
                    onError = {},
                )
            }
        }
    }

    private val playingState = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = playingState

    /**
     * StateFlow drops repeated equal values, so only real transitions between playing and paused
     * reach this collector.
     */
    init {
        // Tracks pause and resume as the playing state changes (not the first false, before any play, nor the start).
        isPlaying.drop(2).onEach { isPlaying ->
            if (isPlaying) {
                adTracker.sendResume(
            contentPlayHead = currentPositionMillis,
            assetUri = creativeId,
        )
            } else {
                adTracker.sendPause(
            contentPlayHead = currentPositionMillis,
            assetUri = creativeId,
        )
            }
        }.launchIn(scope)
    }

    private val skipOffsetMillisState = MutableStateFlow<Int?>(null)
    override val skipOffsetMillis: StateFlow<Int?> = skipOffsetMillisState

    private val adTracker = TrackingEvents.from(linear.events)
    private val trackerSet = ClickViewTrackers(linear.companion?.clickTracking, linear.companion?.viewTracking)

    /**
     * Set by onProgress and reset by onReplay, this is the content play head reported with
     * tracking calls.
     */
    override var currentPositionMillis = 0
        private set
    /**
     * Set by onSkip, this suppresses progress tracking and the Complete event until the next
     * end-of-video progress or a replay clears it.
     */
    private var skipped: Boolean = false

    private fun updateSkipOffset(positionMillis: Int, durationMillis: Int) {
        // Gives the percentage played, for example 3000 of 10000 ms gives 30.0.
        val position = (positionMillis / durationMillis.toDouble()) * 100
        // A VideoProgress.Position from onProgress passes equal position and duration, so the end
        // of the video always clears the skip offset.
        val isComplete = positionMillis >= durationMillis
        val offset = skipOffset
        val value = if (isComplete || offset == null) {
            null
        } else {
            when (offset) {
                is OffsetType.PercentOffset -> OffsetPicker.pickInt(position.toInt()..offset.percent, durationMillis)
                is OffsetType.TimeOffset -> OffsetPicker.pickLong(positionMillis.toLong()..offset.time)
            }
        }
        skipOffsetMillisState.value = value
    }

    private fun clearSkipOffsetMillis() {
        skipOffsetMillisState.value = null
    }

    // Shows the icon from its offset on, limited to its duration when one is set.
    private fun updateSkipAvailable(positionMillis: Int, durationMillis: Int) {
        val creative = linear.companion ?: return
        // The percent case divides by 100 before multiplying, so 30000 ms at 25 percent gives
        // 7500, while 150 ms at 25 percent gives 25.
        val start = when (val offset = creative.offset) {
            null -> 0
            is OffsetType.PercentOffset -> (durationMillis / 100 * offset.percent)
            is OffsetType.TimeOffset -> offset.time.toInt()
        }.coerceIn(0..durationMillis)

        // With a start of 7500 and a duration of 5000, the icon is shown from 7500 to 12500 ms
        // inclusive and hidden outside that range.
        iconShown.value = when (val duration = creative.duration) {
            null -> positionMillis >= start
            else -> {
                val end = start + duration
                start <= positionMillis && positionMillis <= end
            }
        }
    }

    private fun resetIconShown() {
        iconShown.value = false
    }

    private fun storeOnSkipIfEnabled() {
        // Opens the click-through without tracking a click.
        if (autoStoreOnSkip) handleClick(track = false)
    }

    private fun storeOnCompleteIfEnabled() {
        if (autoStoreOnComplete) handleClick(track = false)
    }

    /**
     * This is computed once on first use. A false override disables skipping, and a true override
     * turns the delay into milliseconds, so 5 seconds gives a time offset of 5000.
     */
    private val skipOffset by lazy(LazyThreadSafetyMode.NONE) {
        when (overrideSkipEnabled) {
            null -> linear.skipOffset
            false -> null
            true -> OffsetType.TimeOffset(time = overrideSkipEnabledDelaySeconds * 1000L)
        }
    }

    private fun handleClick(track: Boolean) {
        // Without a click-through URL, nothing is opened, tracked or emitted.
        val s = linear.clickThrough ?: return
        if (track) adTracker.sendClick(
            contentPlayHead = currentPositionMillis,
            assetUri = creativeId,
        )
        externalLinkHandler.open(s)
        emitEvent(VideoEvent.ClickThrough)
    }

    override fun onReplay() {
        // The reported position goes back to zero first, but the rewind is tracked with the
        // position reached before the replay, because currentPositionMillis is cleared only
        // afterwards.
        positionState.value = Optional(0L)
        adTracker.sendRewind(
            contentPlayHead = currentPositionMillis,
            assetUri = creativeId,
        )
        skipped = false
        currentPositionMillis = 0
        clearSkipOffsetMillis()
        resetIconShown()
    }

    override fun onSkip() {
        skipped = true
        adTracker.sendSkip(
            contentPlayHead = currentPositionMillis,
            assetUri = creativeId,
        )

        emitEvent(VideoEvent.Skip)
        storeOnSkipIfEnabled()
    }

    override fun onClick() {
        // This uses the companion's click-through and trackers rather than the linear creative's,
        // and it emits no ClickThrough event.
        val url = linear.companion?.clickThroughUrl ?: return
        trackerSet.fireClick(
            contentPlayHead = currentPositionMillis,
            assetUri = creativeId,
        )
        externalLinkHandler.open(url)
    }

    override fun onVideoEnd() {
        trackerSet.fireView(
            contentPlayHead = currentPositionMillis,
            assetUri = creativeId,
        )
    }

    override fun destroy() {
        scope.cancel()
        iconController.value?.destroy()
        iconController.value = null
    }

    override fun onDisplayStarted() {
        emitEvent(VideoEvent.DisplayStarted)
    }

    override fun onError(string: String?) {
        emitEvent(VideoEvent.Error)
    }

    override fun onMuteChange(mute: Boolean) {
        mutedState.value = mute
        if (mute) {
            adTracker.sendMute(
            contentPlayHead = currentPositionMillis,
            assetUri = creativeId,
        )
        } else {
            adTracker.sendUnMute(
            contentPlayHead = currentPositionMillis,
            assetUri = creativeId,
        )
        }
    }

    override fun onClickTracked() {
        handleClick(track = true)
    }

    override fun onPlayingChange(isPlaying: Boolean) {
        playingState.value = isPlaying
    }

    /**
     * Emission runs in the scope so callers never suspend, and events sent after destroy are never
     * delivered.
     */
    private fun emitEvent(event: VideoEvent) = scope.launch {
        eventFlow.emit(event)
    }

    override fun onProgress(progress: VideoProgress?) {
        val (position, duration) = when (progress) {
            is VideoProgress.Position -> progress.value.toInt().let { it to it }
            is VideoProgress.Range -> progress.start.toInt() to progress.end.toInt()
            null -> {
                // Null progress only resets the play head and leaves the skip offset and icon
                // state unchanged.
                currentPositionMillis = 0
                return
            }
        }

        currentPositionMillis = position

        if (!skipped) {
            adTracker.trackProgress(
                assetUri = creativeId,
                positionMillis = position,
                durationMillis = duration,
            )
        }

        // Only end-of-video progress emits Complete, and it does so just when the video was not
        // skipped; it then clears skipped for any later playback.
        if (progress is VideoProgress.Position) {
            if (!skipped) {
                emitEvent(VideoEvent.Complete)
                storeOnCompleteIfEnabled()
            }
            skipped = false
        }

        updateSkipOffset(position, duration)
        updateSkipAvailable(position, duration)
    }
}
