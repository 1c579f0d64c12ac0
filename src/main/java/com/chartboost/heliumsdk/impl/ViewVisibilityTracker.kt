/*
 * Watches a view's layout changes and publishes two observable states: whether the view is shown,
 * and its latest bounds. The constructor registers a layout listener. Each change cancels the
 * pending job and launches a new one that waits 200 ms before writing both states. destroy cancels
 * the pending job and unregisters the listener, after which no updates are published.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import android.graphics.Rect
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Tracks the visibility and layout bounds of a view.
 */
internal class ViewVisibilityTracker(
    private val view: View,
    context: Context,
    parentScope: CoroutineScope
) : Disposable {

  private val scope = ChildScopeFactory.create(parentScope, DefaultTextStyles.getTextMetrics())

  /**
   * Only the new left, top, right and bottom are forwarded; the old bounds are dropped.
   */
  private val layoutListener = View.OnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _->
    onLayoutChange(left, top, right, bottom)
  }

  /**
   * Stays false until the first debounced layout change has run.
   */
  private val visibleState = StateFactory.create<Boolean>(false)
  private val visibleStateFlow: BooleanState<Boolean> = visibleState
  private val metrics = ViewMetrics(context)
  /**
   * Starts out wrapping metrics before any bounds have been set.
   */
  private val metricsState = StateFactory.create(MetricsHolder(metrics))
  private val metricsFlow:BooleanState<MetricsHolder> = metricsState

  private var layoutJob: Job? = null

  fun getMetricsFlow(): BooleanState<MetricsHolder> {
    return metricsFlow
  }

  /**
   * Gets the visibility kotlin state flow for this component
   *
   * @return The visibility state flow
   */
  fun getVisibleFlow(): BooleanState<Boolean> {
    return visibleStateFlow
  }

  init {
    view.addOnLayoutChangeListener(layoutListener)
  }

  override fun destroy() {
    layoutJob?.cancel()
    view.removeOnLayoutChangeListener(layoutListener)
  }

  private fun updateBounds(left: Int, top: Int, right: Int, bottom: Int) {
    // Rect gives width as right minus left and height as bottom minus top; for example, left 10
    // and right 110 give a width of 100.
    val rect: Rect = Rect(left, top, right, bottom)
    val width = rect.width()
    val height = rect.height()
    metrics.setBounds(left, top, width, height)
    metrics.setPadding(left, top, width, height)
    metrics.setMargins(left, top, width, height)
    metrics.setDimensions(width, height)

    // Each update wraps the same shared ViewMetrics in a new holder. MetricsHolder does not
    // override equals, so every update is a distinct value.
    metricsState.value = MetricsHolder(metrics)
  }

  private fun updateVisibility() {
    // Reads isShown when the delayed job runs, not at the moment of the layout change.
    visibleState.value = view.isShown
  }

  // Debounces layout changes: only the last change within 200 ms is applied.
  private fun onLayoutChange(left: Int, top: Int, right: Int, bottom: Int) {
    // For example, changes at 0 ms and 150 ms cancel the first job, so only the second applies, at
    // about 350 ms.
    layoutJob?.cancel()
    layoutJob = scope.launch {
      delay(200L)
      updateVisibility()
      updateBounds(left, top, right, bottom)
    }
  }

  class MetricsHolder(val metrics: ViewMetrics)
}
