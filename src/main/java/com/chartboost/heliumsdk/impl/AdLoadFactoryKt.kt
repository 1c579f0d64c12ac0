/*
 * Builds a placement's AdLoad as a BidAdLoader, wired with a cap created for the placement name
 * and the lazily held service, and defines a shared timeout.
 */
package com.chartboost.heliumsdk.impl

import com.moloco.sdk.internal.ortb.model.Bid
import kotlinx.coroutines.CoroutineScope

import com.moloco.sdk.publisher.AdLoad
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * AdLoad 생성자 함수
 */
internal fun createAdLoad(
    scope: CoroutineScope,
    placementName: String,
    recreateXenossAdLoader: (Bid) -> AdLoader
): AdLoad {
    return BidAdLoader(
        scope,
        placementName,
        createAdCap(placementName, null, null),
        recreateXenossAdLoader,
        LazyServiceHolder.getService()
    )
}

/**
 * 10000 milliseconds, which is ten seconds.
 */
val timeoutDuration: Duration = 10000.toDuration(DurationUnit.MILLISECONDS)
