package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import android.content.Context
import android.widget.FrameLayout
import com.chartboost.heliumsdk.impl.AdLoader
import kotlinx.coroutines.flow.StateFlow

/** A banner creative: a view that loads its markup, then shows it inline, telling a listener [L]. */
abstract class Banner<in L>(context: Context) : FrameLayout(context), AdLoader {
    /** Whether the ad is on screen in this view. */
    abstract val isAdDisplaying: StateFlow<Boolean>

    abstract fun show(listener: L?)

    abstract fun destroy()
}
