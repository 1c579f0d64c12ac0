package com.chartboost.heliumsdk.impl

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.job
import kotlin.coroutines.CoroutineContext

/** A view's last laid-out bounds, padding, margins and size, in pixels. */
class ViewMetrics(context: Context) {
    var bounds: IntArray = IntArray(4)
        private set
    var padding: IntArray = IntArray(4)
        private set
    var margins: IntArray = IntArray(4)
        private set
    var width: Int = 0
        private set
    var height: Int = 0
        private set

    fun setBounds(left: Int, top: Int, width: Int, height: Int) { bounds = intArrayOf(left, top, width, height) }
    fun setPadding(left: Int, top: Int, width: Int, height: Int) { padding = intArrayOf(left, top, width, height) }
    fun setMargins(left: Int, top: Int, width: Int, height: Int) { margins = intArrayOf(left, top, width, height) }
    fun setDimensions(width: Int, height: Int) { this.width = width; this.height = height }
}

/** A state's read side, as the visibility tracker hands it out. */
typealias BooleanState<T> = StateFlow<T>

/** Makes a state holding [value] at first. */
object StateFactory {
    fun <T> create(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}

/** A child scope of [parentScope] (ended with it) on [context]. */
object ChildScopeFactory {
    fun create(parentScope: CoroutineScope, context: CoroutineContext): CoroutineScope =
        CoroutineScope(parentScope.coroutineContext + SupervisorJob(parentScope.coroutineContext.job) + context)
}
