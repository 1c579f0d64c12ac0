/*
 * Keeps an error overlay (ErrorView) on a root view in step with an enabled flag, feeding
 * expressions from the binding provider into one shared ErrorModel. setEnabled and the constructor
 * both go through updateBinding, which registers the observer at most once and then either rebinds
 * to the remembered root or closes the current view.
 */
package com.chartboost.heliumsdk.impl

import android.view.ViewGroup

class ErrorsBinder(
    errorCollectors: DivPagerBinder2,
    private val enabledByConfiguration: Boolean,
    private val bindingProvider: DivTooltipBinder
) {
    private val errorCollector = ErrorModel(errorCollectors)
    private var enabled = enabledByConfiguration
    private var binding: ErrorView? = null
    private var rootView: ViewGroup? = null
    private var observing = false

    init {
        updateBinding()
    }

    private fun updateBinding() {
        if (enabled) {
            // A single observer is added on the first enable, and while enabled every observed
            // expression is fed to the shared collector.
            if (!observing) {
                observing = true
                bindingProvider.observe { expr ->
                    if (enabled) errorCollector.collect(expr)
                }
            }
            rootView?.let { bindTo(it) }
        } else {
            binding?.close()
            binding = null
        }
    }

    /**
     * The root is stored even while disabled, so a later setEnabled(true) binds to it through
     * updateBinding; any previous ErrorView is closed before a new one replaces it.
     */
    fun bindTo(rootView: ViewGroup) {
        this.rootView = rootView
        if (!enabled) {
            return
        }
        binding?.close()
        binding = ErrorView(
            rootView,
            errorCollector
        )
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        updateBinding()
    }

    fun isEnabled() = enabled
}
