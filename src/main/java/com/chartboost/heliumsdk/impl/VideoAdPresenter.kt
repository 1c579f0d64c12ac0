/*
 * Drives a VAST ad screen that shows a linear video and, when present, a companion end card. It
 * builds child presenters for both, then exposes the current step, close-button visibility,
 * end-card visibility and close-delay effect as state flows. Child events are forwarded as
 * presenter events after the matching tracking calls. Collection and every emitted event run in
 * one main-dispatcher scope, which destroy cancels.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import com.chartboost.heliumsdk.impl.ScreenViewModelContract.Effect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class VideoAdPresenter(
    adState: VastAdState,
    private val externalLinkHandler: ExternalLinkHandler,
    private val activity: Activity,
    overrideSkipEnabled: Boolean?,
    overrideSkipEnabledDelaySeconds: Int,
    autoStoreOnSkip: Boolean,
    autoStoreOnComplete: Boolean,
    closeDelaySeconds: Int,
) : ScreenViewModelContract {

    /**
     * Every collector and each sendEvent launch runs here, so all state updates happen on the main
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    // Without a companion ad there is no close delay
    private val closeDelaySeconds = if (adState.companion != null) {
        closeDelaySeconds
    } else {
        0
    }

    /**
     * The linear presenter is told it is the last creative only when no companion follows it.
     */
    private val videoAdController: VideoPlayerControls = LinearVideoPresenter(
        adState.linearAd,
        overrideSkipEnabled,
        overrideSkipEnabledDelaySeconds,
        autoStoreOnSkip,
        autoStoreOnComplete,
        isLastAdCreativeToShow = adState.companion == null,
        context = activity,
        externalLinkHandler = externalLinkHandler,
    )
    /**
     * This stays null without a companion, and the skip and step logic below treat null as no end
     * card.
     */
    private val companionAd: CompanionPresenter? = adState.companion?.let {
        CompanionAdPresenter(
            adState = it,
            activity = activity,
            externalLinkHandler = externalLinkHandler,
        )
    }

    // Prioritizes display linear then companion ad if only companion (end card)
    private val stepValue = MutableStateFlow<ScreenViewModelContract.Step?>(
        when (adState.startsWithLinear) {
            // startsWithLinear is nullable: null gives no initial step, and false without a
            // companion also gives null.
            true -> ScreenViewModelContract.Step.LinearStep(videoAdController)
            false -> companionAd?.let { ScreenViewModelContract.Step.CompanionStep(it) }
            else -> null
        },
    )

    override val adState: StateFlow<ScreenViewModelContract.Step?> = stepValue

    /**
     * The linear media URL serves as the creative id sent with click-through impressions.
     */
    private val creativeId: String = adState.linearAd.linear.mediaUrl
    private val clickThroughUrl: String? = adState.linearAd.linear.clickThrough
    /**
     * This is true only for a static companion resource whose creative type is IMAGE, and any
     * missing part gives false.
     */
    private val isImageCreative: Boolean = adState.companion?.resource?.let {
        it is MediaResource.Static && it.content.creativeType == CreativeType.IMAGE
    } ?: false

    // The close button starts hidden. Only when there is a click-through URL it becomes
    // visible while no step or the linear step is shown, or for an image companion.
    private val closeButtonVisibleState = MutableStateFlow(false)
    override val closeButtonVisible: StateFlow<Boolean> = closeButtonVisibleState

    private val endCardVisibleState = MutableStateFlow(false)
    override val endCardVisible: StateFlow<Boolean> = endCardVisibleState

    /**
     * There is no replay or buffer, so an event emitted while nobody collects is dropped.
     */
    private val eventsFlow = MutableSharedFlow<PresenterEvent>()
    override val events: Flow<PresenterEvent> = eventsFlow

    private val tracker = VastTrackerEvents(
        adVastTrackerState = adState.trackers,
    )

    /**
     * Null means there is no close effect, RequiresDelay carries the close delay, and Immediate
     * allows onClose to close.
     */
    private val renderStateValue = MutableStateFlow<Effect?>(null)
    override val renderState: StateFlow<Effect?> = renderStateValue


    init {
        if (clickThroughUrl != null) {
            this.adState
                .onEach {
                    // Collection starts with the current step, so this is set at once. For
                    // example, a video companion step gives false and an image companion step
                    // gives true.
                    closeButtonVisibleState.value = (
                        it == null ||
                                it is ScreenViewModelContract.Step.LinearStep ||
                                isImageCreative
                    )
                }
                .launchIn(scope)
        }

        scope.launch {
            videoAdController.events.collect { event ->
                when (event) {
                    VideoEvent.Error -> {
                        tracker.sendError(VastError.Linear)
                        sendEvent(PresenterEvent.Error)
                    }
                    VideoEvent.ClickThrough -> sendEvent(PresenterEvent.ClickThrough)
                    VideoEvent.Complete -> {
                        sendEvent(PresenterEvent.Complete)
                        // Complete and Skip differ only without a companion: Skip closes, while
                        // Complete shows the end card with a null step.
                        handleSkipAction(cameFromSkipAction = false)
                    }
                    VideoEvent.DisplayStarted -> onDisplayStarted(
                        linear = true
                    )
                    VideoEvent.Skip -> {
                        sendEvent(PresenterEvent.Skip)
                        handleSkipAction(cameFromSkipAction = true)
                    }
                    else -> Unit
                }
            }
        }

        scope.launch {
            // With no companion, the safe call skips collection and this coroutine ends at once.
            companionAd?.events?.collect { event ->
                when (event) {
                    CompanionEvent.Error -> {
                        tracker.sendError(VastError.Companion)
                        sendEvent(PresenterEvent.Error)
                    }
                    CompanionEvent.ClickThrough -> sendEvent(PresenterEvent.ClickThrough)
                    CompanionEvent.DisplayStarted -> onDisplayStarted(linear = false)
                    else -> Unit
                }
            }
        }
    }

    /**
     * For example, with a companion and closeDelaySeconds 5, the end card shows, the render state
     * becomes RequiresDelay(5) and the step becomes the companion. In that state onClose is
     * ignored until onBackPressed turns the effect Immediate.
     */
    private fun handleSkipAction(cameFromSkipAction: Boolean) {
        // Skipping without a companion ad concludes the ad
        if (cameFromSkipAction && companionAd == null) {
            close()
        } else {
            endCardVisibleState.value = true
            setRenderStateRequiresDelay()
            stepValue.value = companionAd?.let { ScreenViewModelContract.Step.CompanionStep(it) }
        }
    }

    /**
     * This is reached from a skip without a companion or from onClose once the effect is
     * Immediate.
     */
    private fun close() {
        tracker.sendComplete()
        sendEvent(PresenterEvent.Dismiss)
    }

    /**
     * Clearing the effect to null makes onClose return early again during playback.
     */
    private fun showVideo() {
        endCardVisibleState.value = false
        clearRenderState()
        stepValue.value = ScreenViewModelContract.Step.LinearStep(videoAdController)
    }

    private fun onDisplayStarted(linear: Boolean) {
        tracker.sendStart()
        if (linear) {
            sendEvent(PresenterEvent.LinearDisplayStarted)
        } else {
            sendEvent(PresenterEvent.CompanionDisplayStarted)
        }
    }

    override fun onBackPressed() {
        // A back press only turns an active delay into Immediate and does not close by itself, so
        // onClose must follow.
        if (renderState.value is Effect.RequiresDelay) {
            renderStateValue.value = Effect.Immediate
        }
    }

    override fun destroy() {
        // Cancelling first stops the child-event collectors before the children are destroyed, and
        // the null step leaves observers with nothing to show.
        scope.cancel()
        videoAdController.destroy()
        companionAd?.destroy()
        stepValue.value = null
    }

    override fun onClose() {
        if (renderState.value !is Effect.Immediate) {
            // Closing is only done once the render state is immediate
            return
        }

        close()
    }

    override fun show() {
        showVideo()
    }

    override fun replay() {
        // showVideo runs first so the step and end card are reset before the linear presenter
        // restarts.
        showVideo()
        videoAdController.onReplay()
        sendEvent(PresenterEvent.Replay)
    }

    override fun onClickThroughUrl() {
        if (clickThroughUrl == null) return
        // ClickThrough events from either child also emit PresenterEvent.ClickThrough, but only
        // this path sends impressions and opens the link.
        tracker.sendImpressions(videoAdController.currentPositionMillis, creativeId)
        externalLinkHandler.open(clickThroughUrl)
        sendEvent(PresenterEvent.ClickThrough)
    }

    private fun setRenderStateRequiresDelay() {
        renderStateValue.value = Effect.RequiresDelay(closeDelaySeconds)
    }

    private fun clearRenderState() {
        renderStateValue.value = null
    }

    /**
     * Each event is emitted in its own coroutine, so callers never suspend while subscribers
     * receive it.
     */
    private fun sendEvent(event: PresenterEvent): Job {
        return scope.launch {
            eventsFlow.emit(event)
        }
    }
}
