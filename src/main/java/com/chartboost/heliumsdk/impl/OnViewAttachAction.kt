/*
 * Holds an action that runs at most once, either at construction if the view is already attached
 * or later through runAndClear.
 */
package com.chartboost.heliumsdk.impl

import android.view.View

class OnViewAttachAction(view: View, onAttachAction: (() -> Unit)?) {
    private var attachAction: (() -> Unit)? = onAttachAction
    
    init {
        if (view.isAttachedToWindow) {
            runAndClear()
        }
    }
    
    fun runAndClear() {
        attachAction?.invoke()
        // Nulling the action makes any repeat call a no-op.
        attachAction = null
    }
    
    fun clear() {
        attachAction = null
    }
}
