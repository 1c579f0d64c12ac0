/*
 * Builds a Coil crossfade from the target's current drawable to the result's drawable and hands it
 * to the target. It uses the success callback for a success and the error callback for an error,
 * which are the two ImageResult subtypes.
 */
package com.chartboost.heliumsdk.impl

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.Transition
import coil.drawable.CrossfadeDrawable

class CrossfadeImageTarget(
    private val target: DrawableHolder,
    private val request: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean
) : Transition {

    override fun transition() {
        // The start drawable fades out unless the result is a SuccessResult whose placeholder was
        // cached. The scale is taken from the result's request.
        val crossfadeDrawable = CrossfadeDrawable(
            target.drawable,
            request.drawable,
            request.request.scale,
            durationMillis,
            request !is SuccessResult || !request.isPlaceholderCached,
            preferExactIntrinsicSize
        )
        // Hand the crossfade drawable to the target according to the result type.
        when (request) {
            is SuccessResult -> target.onSuccess(crossfadeDrawable)
            is ErrorResult -> target.onError(crossfadeDrawable)
        }
    }
}
