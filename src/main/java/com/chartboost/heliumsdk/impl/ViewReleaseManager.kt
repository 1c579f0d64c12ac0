/*
 * Calls cleanup on each bound Div2View when its LifecycleOwner reaches ON_DESTROY. bindView finds
 * an owner from the view's context, or else from the view tree once the view is attached.
 * registerView groups views by owner, adding the shared observer the first time an owner appears.
 * onLifecycleEvent then cleans up that owner's views and forgets them. Both map paths hold lock,
 * so events and bindings from different threads do not interleave.
 */
package com.chartboost.heliumsdk.impl

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.yandex.div.core.view2.Div2View

internal open class ViewReleaseManager {
    /**
     * Each owner appears once as a key, and the set ignores a view bound twice to the same owner.
     */
    private val viewsByOwner = HashMap<LifecycleOwner, MutableSet<Div2View>>()
    private val lock = Any()
    /**
     * A single observer instance serves every owner, so it is added only when an owner first
     * enters the map.
     */
    private val lifecycleObserver = LifecycleEventObserver { source, event ->
        onLifecycleEvent(source, event)
    }

    private fun registerView(
        owner: LifecycleOwner,
        divView: Div2View,
    ) = synchronized(lock) {
        if (viewsByOwner.contains(owner)) {
            viewsByOwner[owner]?.add(divView)
        } else {
            viewsByOwner[owner] = mutableSetOf(divView)
            owner.lifecycle.addObserver(lifecycleObserver)
        }
    }

    private fun onLifecycleEvent(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) = synchronized(lock) {
        when (event) {
            // Other events are ignored; the views are cleaned up first, then the owner's entry is
            // dropped.
            Lifecycle.Event.ON_DESTROY -> {
                viewsByOwner[source]?.forEach { it.cleanup() }
                viewsByOwner.remove(source)
            }

            else -> Unit
        }
    }

    /**
     * A LifecycleOwner context wins and returns early; the view-tree owner is tried only
     * otherwise.
     */
    open fun bindView(divView: Div2View) {
        (divView.context as? LifecycleOwner)?.let { lifecycleOwner ->
            registerView(lifecycleOwner, divView)
            return
        }

        // findViewTreeLifecycleOwner searches the view's ancestors, so an unattached view waits
        // for its first attach.
        if (ViewCompat.isAttachedToWindow(divView)) {
            val viewTreeOwner = divView.findViewTreeLifecycleOwner()
            if (viewTreeOwner != null) {
                registerView(viewTreeOwner, divView)
            } else {
                SdkLogger.logWarning(
                    "ReleaseManager",
                    "Attempt to bind a Div2View, which has no LifecycleOwner. Release event will not be caught! If you're using some long-lived resources, like a video player, call cleanup explicitly when you don't need Div2View anymore"
                )
            }
        } else {
            divView.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                        // The listener removes itself, so it registers the view at most once, even
                        // if the view is attached again later.
                        divView.removeOnAttachStateChangeListener(this)
                        val viewTreeOwner = divView.findViewTreeLifecycleOwner()
                        if (viewTreeOwner != null) {
                            registerView(viewTreeOwner, divView)
                        } else {
                            SdkLogger.logWarning(
                                "ReleaseManager",
                                "Attempt to bind a Div2View, which has no LifecycleOwner. Release event will not be caught! If you're using some long-lived resources, like a video player, call cleanup explicitly when you don't need Div2View anymore"
                            )
                        }
                    }

                    override fun onViewDetachedFromWindow(view: View) = Unit
                }
            )
        }
    }

    companion object
}
