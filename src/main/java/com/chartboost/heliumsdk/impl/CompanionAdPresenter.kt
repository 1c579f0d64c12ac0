/*
 * Drives a VAST companion end card. On creation it loads the companion's resource on the main
 * dispatcher and publishes the loaded controller's state. Display, click-through and load errors
 * are reported as events on a shared flow. The screen calls onDisplayStarted and onClick, and
 * calls destroy to cancel the scope and release the controller.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The end card of a VAST ad, as the screen drives it. */
interface CompanionPresenter {
    val events: Flow<CompanionEvent>
    val state: StateFlow<VastIconModel?>
    fun onDisplayStarted()
    fun onClick()
    fun destroy()
}

/** Shows the companion's resource, tracks its view and click once, and opens its click-through. */
class CompanionAdPresenter(
    private val adState: VastCompanionAdResult,
    activity: Activity,
    private val externalLinkHandler: ExternalLinkHandler,
) : CompanionPresenter {
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * A default MutableSharedFlow keeps no replay, so an event emitted while nothing collects is
     * lost.
     */
    private val eventFlow = MutableSharedFlow<CompanionEvent>()
    override val events: Flow<CompanionEvent> = eventFlow
    private val controller = MutableStateFlow<ResourceController?>(null)
    private val stateValue = MutableStateFlow<VastIconModel?>(null)
    override val state: StateFlow<VastIconModel?> = stateValue
    private val trackers = ClickViewTrackers(adState.clickTracking, adState.impressionTracking)

    init {
        scope.launch {
            controller.value = IconLoader.load(
                adState.resource, activity, externalLinkHandler, adState.width, adState.height,
                onSuccess = {}, onError = { emit(CompanionEvent.Error) },
            )
            // Set only after load returns, so until then state stays null.
            stateValue.value = controller.value?.state
        }
    }

    override fun onDisplayStarted() {
        trackers.fireView(null, null)
        emit(CompanionEvent.DisplayStarted)
    }

    override fun onClick() {
        // Without a click-through URL a click does nothing: no click tracking and no event.
        val url = adState.clickThrough ?: return
        trackers.fireClick(null, null)
        externalLinkHandler.open(url)
        emit(CompanionEvent.ClickThrough)
    }

    override fun destroy() {
        // The scope is cancelled before the controller is released, so no later launch in it can
        // run.
        scope.cancel()
        controller.value?.destroy()
    }

    private fun emit(event: CompanionEvent) = scope.launch { eventFlow.emit(event) }
}
