/*
 * FrameLayout that tracks a content container, a reload button and a reload listener. Clicks
 * routed through reloadClickListener reach the listener, and setting a listener shows the button
 * only while the container is visible. The container and button start null, so nothing changes
 * until they are assigned.
 */
package com.cloud.tmc.vuid.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout

class StatusLayout(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    @JvmField
    var contentContainer: ViewGroup? = null
    var mBtnReload: Button? = null
    @JvmField
    var reloadListener: ReloadListener? = null

    private fun handleReloadClick(layout: StatusLayout, view: View) {
        reloadListener?.onReload(layout)
    }

    @JvmField
    val reloadClickListener = OnClickListener { v -> handleReloadClick(this@StatusLayout, v) }

    /**
     * False when the container is unset, INVISIBLE or GONE.
     */
    val isContainerVisible: Boolean
        get() {
            contentContainer?.let {
                return it.visibility == View.VISIBLE
            }
            return false
        }

    fun setOnReloadListener(listener: ReloadListener) {
        reloadListener = listener
        if (isContainerVisible) {
            mBtnReload?.visibility = if (reloadListener == null) View.INVISIBLE else View.VISIBLE
        }
    }

    interface ReloadListener {
        fun onReload(layout: StatusLayout)
    }
}
