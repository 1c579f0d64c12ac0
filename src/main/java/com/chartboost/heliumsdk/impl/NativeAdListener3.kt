/*
 * Adds shown, clicked and rewarded callbacks to NativeAdListener2, each carrying the ad state and
 * the zone id.
 */
package com.chartboost.heliumsdk.impl

interface NativeAdListener3 : NativeAdListener2 {

    fun onNativeAdShown(natAd: AdUnitState, zoneId: String)


    fun onNativeAdClicked(natAd: AdUnitState, zoneId: String)


    fun onNativeAdRewarded(natAd: AdUnitState, natReward: NativeReward, zoneId: String)
}
