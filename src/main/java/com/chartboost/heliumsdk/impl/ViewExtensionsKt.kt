/*
 * True for a transient TransientView, or one whose ViewGroup parent passes the same test
 * recursively.
 */
package com.chartboost.heliumsdk.impl

import android.view.View
import android.view.ViewGroup

internal fun View.isInTransientHierarchy(): Boolean = this is TransientView && when {
    isTransient -> true
    else -> parent?.let { it as? ViewGroup }?.isInTransientHierarchy() ?: false
}
