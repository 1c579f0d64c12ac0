package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.CoroutineScope

private val defaultScope = CoroutineScope(DefaultTextStyles.getTertiaryStyle())

fun getDefaultScope(): CoroutineScope {
    return defaultScope
}

/**
 * Creates an [Executable] for the ad caps of a placement, stored through [adCapDao].
 */
fun createAdCap(
    placementId: String,
    dCap: Int?,
    hCap: Int?,
    adCapDao: com.moloco.sdk.internal.db.AdCapDao = DatabaseProvider.getDatabase().adCapDao()
): Executable = AdCapLimiter(
    placementId = placementId,
    dayCap = dCap,
    hourCap = hCap,
    adCapDao = adCapDao
)
