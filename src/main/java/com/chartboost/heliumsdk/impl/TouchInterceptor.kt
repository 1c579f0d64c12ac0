package com.chartboost.heliumsdk.impl

import android.view.MotionEvent
import android.view.ViewGroup

/**
 * Interface for intercepting touch events on a [ViewGroup]
 */
interface TouchInterceptor {
    /**
     * Handle touch event interception
     *
     * @return True if the event is intercepted, otherwise false
     */
    fun interceptTouch(
        target: ViewGroup,
        event: MotionEvent
    ): Boolean
}
