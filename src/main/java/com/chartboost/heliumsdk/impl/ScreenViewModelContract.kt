/*
 * Declares the contract between an ad screen and its view model: observable state as StateFlows, a
 * separate event Flow, and methods the screen calls for user actions and lifecycle.
 */
package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface ScreenViewModelContract {

    val adState: StateFlow<Step?>

    fun replay()

    val closeButtonVisible: StateFlow<Boolean>

    fun onClose()

    val renderState: StateFlow<Effect?>

    val endCardVisible: StateFlow<Boolean>

    val events: Flow<PresenterEvent>

    fun onClickThroughUrl()

    fun onBackPressed()

    fun show()

    fun destroy()

    sealed class Effect {
        object Immediate : Effect()
        data class RequiresDelay(val seconds: Int) : Effect()
    }

    /**
     * Each step wraps the view model for either the linear or the companion part.
     */
    sealed class Step {
        data class LinearStep(val viewModel: VideoPlayerControls) : Step()
        data class CompanionStep(val viewModel: CompanionPresenter) : Step()
    }
}
