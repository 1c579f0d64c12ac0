package com.chartboost.heliumsdk.impl

import android.content.Context

internal class LinearVideoPresenter(
    linearState: VastLinearProgress,
    overrideSkipEnabled: Boolean?,
    overrideSkipEnabledDelaySeconds: Int,
    private val autoStoreOnSkip: Boolean,
    private val autoStoreOnComplete: Boolean,
    override val isLastAdCreativeToShow: Boolean,
    context: Context,
    private val externalLinkHandler: ExternalLinkHandler,
) : VideoPresenter {
    private val linear = linearState.linear
    private val scope = ScopeFactory.create(CoroutineDispatchers.scopeDispatcher)
    private val eventFlow = EventFlows.create<VideoEvent>()
    override val events: FlowSource<VideoEvent> = eventFlow
    private val creativeId: String = linear.creativeId

    private val mutedState = SwitchableState(linearState.mute)

    override val muted: ReadableValue<Boolean> = mutedState

    private val positionState = SwitchableState<Optional<Long>>(Optional(linearState.positionMillis.toLong()))
    override val position: ReadableValue<Optional<Long>> = positionState

    override val videoUri: String = linear.localMediaResource.absolutePath

    private val iconShown = SwitchableState(false)

    // The icon state is exposed only while the icon should be shown.
    private val iconController = SwitchableState<ResourceController?>(null)
    override val icon = combine(iconShown, iconController) { iconShown, iconController ->
        if (iconShown && iconController != null) iconController.state else null
    }.stateIn(
        scope = scope,
        started = SharingPolicy.standard,
        initialValue = null,
    )

    init {
        // The icon is loaded only when a creative exists; load failures are ignored.
        linear.creative?.let { creative ->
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

    private val playingState = SwitchableState(false)
    val isPlaying: ReadableValue<Boolean> = playingState

    init {
        // Tracks pause and resume as the playing state changes.
        isPlaying.onEach { isPlaying ->
            if (isPlaying) {
                adTracker.trackResume(
                    adProgress = currentPositionMillis,
                    adTrackingId = creativeId
                )
            } else {
                adTracker.trackPause(
                    adProgress = currentPositionMillis,
                    adTrackingId = creativeId
                )
            }
        }.launchIn(scope)
    }

    private val skipOffsetMillisState = SwitchableState<Int?>(null)
    override val skipOffsetMillis: ReadableValue<Int?> = skipOffsetMillisState

    private val adTracker = AdTracker.create(linear.trackingId)
    private val trackerSet = ClickViewTrackers(linear.creative?.clickTracking, linear.creative?.viewTracking)

    override var currentPositionMillis = 0
        private set
    private var skipped: Boolean = false

    private fun updateSkipOffset(positionMillis: Int, durationMillis: Int) {
        // Division is done in Double, so a zero duration raises no exception; with a non-negative
        // position it counts as complete and the offset is cleared.
        val position = (positionMillis / durationMillis.toDouble()) * 100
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
        val creative = linear.creative ?: return
        // Integer division comes first: 10550 ms at 30 percent gives 105 * 30 = 3150. A negative
        // duration makes the range empty, and coerceIn then throws.
        val start = when (val offset = creative.offset) {
            null -> 0
            is OffsetType.PercentOffset -> (durationMillis / 100 * offset.percent)
            is OffsetType.TimeOffset -> offset.time.toInt()
        }.coerceIn(0..durationMillis)

        iconShown.value = when (val duration = creative.duration) {
            null -> positionMillis >= start
            else -> {
                val end = start + duration
                // Both ends are inclusive.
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
     * Computed once on first use, without locking. A null override keeps the creative's own skip
     * offset, false turns skipping off, and true makes a time offset from the seconds value, e.g.
     * 5 gives 5000 ms.
     */
    private val skipOffset by lazy(LazyThreadSafetyMode.NONE) {
        when (overrideSkipEnabled) {
            null -> linear.skipOffset
            false -> null
            true -> OffsetType.TimeOffset(time = overrideSkipEnabledDelaySeconds * 1000L)
        }
    }

    private fun handleClick(track: Boolean) {
        // Without a click URL, nothing is tracked, opened or emitted.
        val s = linear.clickUrl ?: return
        if (track) adTracker.trackClick(
            adProgress = currentPositionMillis,
            adTrackingId = creativeId,
        )
        externalLinkHandler.open(s)
        emitEvent(VideoEvent.ClickThrough)
    }

    override fun onReplay() {
        positionState.value = Optional(0L)
        // Reports the position reached before the reset below.
        adTracker.trackReplay(
            adProgress = currentPositionMillis,
            adTrackingId = creativeId,
        )
        skipped = false
        currentPositionMillis = 0
        clearSkipOffsetMillis()
        resetIconShown()
    }

    override fun onSkip() {
        // Set before anything else so that later progress updates are neither tracked nor reported
        // as complete.
        skipped = true
        adTracker.trackSkip(
            adProgress = currentPositionMillis,
            adTrackingId = creativeId,
        )

        emitEvent(VideoEvent.Skip)
        storeOnSkipIfEnabled()
    }

    /**
     * Uses the creative's click-through URL and click trackers, not the linear click URL, and
     * emits no ClickThrough event.
     */
    override fun onClick() {
        val url = linear.creative?.clickThroughUrl ?: return
        trackerSet.fireClick(
            adTrackingId = creativeId,
            adProgress = currentPositionMillis
        )
        externalLinkHandler.open(url)
    }

    override fun onVideoEnd() {
        trackerSet.fireView(
            adTrackingId = creativeId,
            adProgress = currentPositionMillis
        )
    }

    override fun destroy() {
        // The scope is cancelled before the controller is released, so the icon load and pending
        // emits stop first.
        ScopeFactory.cancel(scope)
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
            adTracker.trackMute(
                adProgress = currentPositionMillis,
                adTrackingId = creativeId
            )
        } else {
            adTracker.trackUnmute(
                adProgress = currentPositionMillis,
                adTrackingId = creativeId
            )
        }
    }

    override fun onClickTracked() {
        handleClick(track = true)
    }

    override fun onPlayingChange(isPlaying: Boolean) {
        playingState.value = isPlaying
    }

    private fun emitEvent(event: VideoEvent) = scope.launch {
        eventFlow.emit(event)
    }

    override fun onProgress(progress: VideoProgress?) {
        // A Position carries one value, used as both position and duration, so it always counts as
        // complete below.
        val (position, duration) = when (progress) {
            is VideoProgress.Position -> progress.value.toInt().let { it to it }
            is VideoProgress.Range -> progress.start.toInt() to progress.end.toInt()
            // With no progress, only the position is reset; skip offset and icon state are left as
            // they were.
            null -> {
                currentPositionMillis = 0
                return
            }
        }

        currentPositionMillis = position

        // After a skip, progress is no longer tracked until a Position clears the flag.
        if (!skipped) {
            adTracker.trackProgress(
                adTrackingId = creativeId,
                positionMillis = position,
                totalDurationMillis = duration,
            )
        }

        // A Position ends playback: Complete and the auto-store click fire only when not skipped,
        // and the skip flag is then cleared for the next run.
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
