package com.chartboost.heliumsdk.impl

import com.moloco.sdk.publisher.AdLoad
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * AdLoad 생성자 함수
 */
internal fun createAdLoad(
    scope: CoroutineScopeHolder,
    placementName: String,
    recreateXenossAdLoader: (com.moloco.sdk.internal.ortb.model.b) -> AdLoader3
): AdLoad {
    return BidAdLoader(
        scope,
        placementName,
        createAdCap(placementName, null, null),
        recreateXenossAdLoader,
        clientBidRequester()
    )
}

val timeoutDuration: Duration = 10000.toDuration(DurationUnit.MILLISECONDS)
