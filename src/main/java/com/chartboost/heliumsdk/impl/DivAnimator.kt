package com.chartboost.heliumsdk.impl

/** A view whose animations [DivAnimationUtils] starts and stops with its parent's. */
interface DivAnimator {
    fun startDivAnimation()

    fun stopDivAnimation()
}
