package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows the vast content created by [viewFactory] and closes it through [handler] on back press.
 *
 * @param activity The activity that is hosting this content
 * @param handler What to do when the vast ad is closed
 * @param viewFactory How to deliver the vast content
 */
@Composable
internal fun VastInterstitial(
    activity : Activity,
    handler : ScreenViewModelContract,
    viewFactory: (Context, ScreenViewModelContract) -> View = vastViewFactory()
) {
    // The close listener is also handed to the view as its screen view model, so the view and back
    // press both report to one listener.
    AndroidView(
        factory = { context ->
            viewFactory(context, handler)
        },
    )
    // Back press closes the ad rather than leaving the activity.
    BackHandler {
        handler.onClose()
    }
    ActivityLifecycleEffect.observe(activity)
}
