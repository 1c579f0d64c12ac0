/*
 * Holds VAST playback options: start muted, skip override and its delay, auto-store on skip or
 * completion, close delay, and the rendering view factory.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import android.view.View

public class VastConfig(
	public val startMuted: Boolean = true,
	public val overrideSkipEnabled: Boolean? = null,
	public val overrideSkipEnabledDelaySeconds: Int = 5,
	public val autoStoreOnSkip: Boolean = false,
	public val autoStoreOnComplete: Boolean = false,
	public val closeDelaySeconds: Int = 5,
	public val VastRenderer: (Context, ScreenViewModelContract) -> View = vastViewFactory(),
)
