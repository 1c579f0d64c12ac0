package com.chartboost.heliumsdk.impl

internal interface ResultViewModel {

    val ad: ObservableState<Ad>

    fun retry()

    val isMuted: ObservableState<Boolean>

    fun onClose()

    val effect: ObservableState<Effect>

    fun toggleMute()

    val isReady: ObservableState<Boolean>

    fun onClick()

    sealed class Effect {
        object Immediate : Effect()
        data class RequiresDelay(val seconds: Int) : Effect()
    }

    sealed class Ad {
        data class Linear(val viewModel: LinearViewModel) : Ad()
        data class Companion(val viewModel: CompanionViewModel) : Ad()
    }
}
