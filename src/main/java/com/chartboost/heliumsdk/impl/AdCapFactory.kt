package com.chartboost.heliumsdk.impl

private val defaultScope = ScopeFactory.createScope(DispatcherProvider.getDispatcher())

fun getDefaultScope(): ScopeHandle {
    return defaultScope
}

/**
 * Creates an [Executable] for the ad caps of a placement, stored through [adCapDao].
 */
fun createAdCap(
    placementId: String,
    dCap: Int?,
    hCap: Int?,
    adCapDao: com.moloco.sdk.internal.db.Oj = DatabaseProvider.getDatabase().b()
): Executable = AdCapLimiter(
    placementId = placementId,
    dCap = dCap,
    hCap = hCap,
    adCapDao = adCapDao
)
