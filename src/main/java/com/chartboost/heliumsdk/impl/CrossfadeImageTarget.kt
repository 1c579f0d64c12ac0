package com.chartboost.heliumsdk.impl

import coil.drawable.CrossfadeDrawable

class CrossfadeImageTarget(
    private val target: DrawableHolder,
    private val request: ImageRequest3,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean
) : Transition2 {

    override fun drawTransition() {
        val crossfadeDrawable = CrossfadeDrawable(
            target.drawable,
            request.placeholder,
            request.result.drawable,
            durationMillis,
            request !is SuccessRequest || !request.isPlaceholderCached,
            preferExactIntrinsicSize
        )
        // Hand the crossfade drawable to the target according to the result type.
        when (request) {
            is SuccessRequest -> target.onSuccess(crossfadeDrawable)
            is ImageErrorResult -> target.onError(crossfadeDrawable)
        }
    }
}
