/*
 * Hosts a fullscreen VAST ad. show stores the view model and view factory in companion fields and
 * starts this activity. onCreate reads them back, draws the ad, finishes on a Dismiss event and
 * then tells the view model to show. Because the handoff goes through static fields, show must run
 * before the activity is created, and a later show replaces both.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import com.chartboost.heliumsdk.impl.PresenterEvent
import com.chartboost.heliumsdk.impl.ScreenViewModelContract
import com.chartboost.heliumsdk.impl.VastInterstitial
import com.chartboost.heliumsdk.impl.vastViewFactory
import kotlinx.coroutines.launch

/** The screen of a fullscreen VAST ad: its view model's view, shown until the ad is dismissed. */
class VastActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no view model stored there is nothing to draw, so the screen closes at once.
        val viewModel = shown ?: return finish()
        setContent { VastInterstitial(this, viewModel, viewFactory) }
        lifecycleScope.launch {
            viewModel.events.collect { if (it == PresenterEvent.Dismiss) finish() }
        }
        viewModel.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a real finish drops the view model, because a configuration change recreates the
        // activity and it reads the view model again.
        if (isFinishing) shown = null
    }

    companion object {
        private var shown: ScreenViewModelContract? = null
        private var viewFactory: (Context, ScreenViewModelContract) -> View = vastViewFactory()

        /** Opens the screen of [viewModel], drawn by [viewFactory]. */
        fun show(
            context: Context,
            viewModel: ScreenViewModelContract,
            viewFactory: (Context, ScreenViewModelContract) -> View = vastViewFactory(),
        ) {
            shown = viewModel
            this.viewFactory = viewFactory
            val intent = Intent(context, VastActivity::class.java)
            // A context that is not an activity has no task of its own, so the activity must start
            // in a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
