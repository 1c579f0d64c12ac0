/*
 * Suspending contract that turns an ad markup string into a VastLinearAd, or null.
 */
package com.chartboost.heliumsdk.impl

interface AdMarkupLoader {
    suspend fun loadMarkup(adm: String): VastLinearAd?
}
