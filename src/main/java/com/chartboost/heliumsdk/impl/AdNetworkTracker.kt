/*
 * Turns an ad event carried by an AdInfo into a call on the AdSourceManager singleton, but only
 * when the event's network maps to the primary or secondary source. The public track methods tag
 * the event with a fixed label and pass it to track. track maps the AdInfo network through
 * mapNetworkName, filters by source, then dispatches on the label to onAdShown or onAdClicked.
 * mapNetworkName is public and can also be called on its own.
 */
package com.chartboost.heliumsdk.impl

import com.bytedance.sdk.openadsdk.core.cache.StringFog
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import java.util.Locale

/**
 * Forwards ad events reported with an [AdInfo] to the ad source tracker.
 */
internal object AdNetworkTracker {
    
    /**
     * Track impression.
     */
    fun trackImpression(adInfo: AdInfo?, adUnitId: String) {
        track(adInfo, adUnitId, StringFog.decrypt(""))
    }
    
    /**
     * Track click.
     */
    fun trackClick(adInfo: AdInfo?, adUnitId: String) {
        track(adInfo, adUnitId, StringFog.decrypt(""))
    }
    
    private fun track(adInfo: AdInfo?, adUnitId: String, event: String) {
        // A null AdInfo drops the event silently, with nothing logged.
        adInfo ?: return
        
        // The mapping uses the network name from the AdInfo, and a null name is mapped as an empty
        // string.
        val networkName = mapNetworkName(adInfo.adNetwork)
        
        // Events are forwarded only for the primary and secondary ad sources
        if (networkName != AdSourceManager.primarySource &&
            networkName != AdSourceManager.secondarySource 
        ) {
            // Events from any other network are logged with their label and dropped before
            // dispatch.
            AdSourceManager.log(StringFog.decrypt(""), StringFog.decrypt("") + event)
            return
        }
        
        // The label picks the callback, and a label matching neither branch does nothing;
        // networkName!! is reached only after the name matched one of the two sources.
        when (event) {
            StringFog.decrypt("") -> {
                AdSourceManager.getInstance().onAdShown(adUnitId, networkName!!)
            }
            StringFog.decrypt("") -> {
                AdSourceManager.getInstance().onAdClicked(adUnitId, networkName!!)
            }
        }
    }
    
    /**
     * Map ad network name to internal adapter name
     */
    fun mapNetworkName(name: String? = null): String? {
        // Lowercasing with the default locale and turning null into empty lets every substring
        // check below run on any input.
        val normalized = name?.lowercase(Locale.getDefault()).orEmpty()
        
        // Branches are tried top to bottom and the first substring hit wins, so a name containing
        // two keys maps by the earlier branch; reordering changes results.
        return when {
            normalized.contains(StringFog.decrypt("")) -> StringFog.decrypt("")
            normalized.contains(StringFog.decrypt("")) -> StringFog.decrypt("")
            normalized.contains(StringFog.decrypt("")) -> StringFog.decrypt("")
            normalized.contains(StringFog.decrypt("")) -> StringFog.decrypt("")
            normalized.contains(StringFog.decrypt("")) -> StringFog.decrypt("")
            normalized.contains(StringFog.decrypt("")) -> StringFog.decrypt("")
            normalized.contains(StringFog.decrypt("")) || normalized.contains(StringFog.decrypt("")) -> StringFog.decrypt("")
            normalized.contains(StringFog.decrypt("")) -> StringFog.decrypt("")
            normalized.contains(StringFog.decrypt("")) || normalized.contains(StringFog.decrypt("")) -> StringFog.decrypt("")
            normalized.contains(StringFog.decrypt("")) -> StringFog.decrypt("")
            normalized.contains(StringFog.decrypt("")) || normalized.contains(StringFog.decrypt("")) -> StringFog.decrypt("")
            normalized.contains(StringFog.decrypt("")) -> StringFog.decrypt("")
            normalized.contains(StringFog.decrypt("")) -> StringFog.decrypt("")
            normalized.contains(StringFog.decrypt("")) -> StringFog.decrypt("")
            normalized.contains(StringFog.decrypt("")) -> StringFog.decrypt("")
            normalized.contains(StringFog.decrypt("")) -> StringFog.decrypt("")
            normalized.contains(StringFog.decrypt("")) -> StringFog.decrypt("")
            // Other networks go through the shared name mapper
            else -> {
                // A name matching no branch is passed, already lowercased, to
                // NetworkNames.mapName, and its result is returned as is.
                NetworkNames.mapName(normalized)
            }
        }
    }
}
