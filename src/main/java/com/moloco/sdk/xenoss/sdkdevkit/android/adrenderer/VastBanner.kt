/*
 * Wraps a VastAdRenderer as an inline banner view. load goes straight to the renderer, and show
 * passes it the stored options. The renderer then calls back with a presenter and config, and this
 * view swaps its children for the ad's rendered screen and starts the presenter. The loaded and
 * displaying states are the renderer's own flows.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import android.app.Activity
import com.chartboost.heliumsdk.impl.AdLoader
import com.chartboost.heliumsdk.impl.AdMarkupLoader
import com.chartboost.heliumsdk.impl.BannerContent
import com.chartboost.heliumsdk.impl.VastAdRenderer
import com.chartboost.heliumsdk.impl.VastConfig

/** A VAST creative shown inline: [VastAdRenderer] with the ad's screen (drawn with [options]) put in this view. */
internal class VastBanner(
    activity: Activity,
    adm: String,
    private val options: VastConfig,
    loadVast: AdMarkupLoader,
) : Banner<BannerContent>(activity) {
    private val renderer = VastAdRenderer(activity, adm, loadVast) { presenter, config ->
        removeAllViews()
        addView(config.VastRenderer(context, presenter))
        presenter.show()
    }
    override val isLoaded = renderer.isLoaded
    override val isAdDisplaying = renderer.isShowing

    override fun load(timeout: Long, listener: AdLoader.AdLoadListener?) = renderer.load(timeout, listener)

    override fun show(listener: BannerContent?) = renderer.show(options, listener)

    override fun destroy() {
        renderer.destroy()
        removeAllViews()
    }
}
