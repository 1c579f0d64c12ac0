package com.chartboost.heliumsdk.impl

import com.bytedance.sdk.openadsdk.core.cache.StringFog
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.mediation.applovin.AppLovinMediationAdapter
import com.google.ads.mediation.chartboost.ChartboostMediationAdapter
import com.google.ads.mediation.facebook.FacebookMediationAdapter
import com.google.ads.mediation.fyber.FyberMediationAdapter
import com.google.ads.mediation.inmobi.InMobiMediationAdapter
import com.google.ads.mediation.ironsource.IronSourceMediationAdapter
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.ads.mediation.unity.UnityMediationBannerAd
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.ResponseInfo
import java.util.Locale

internal object MediationTracker {
    /**
     * Tracks the ad response of [adInfo] for the ad unit [adUnitId].
     */
    fun trackAdResponse(adInfo: ResponseInfo?, adUnitId: String) {
        trackAdEvent(adInfo, adUnitId, StringFog.decrypt(""))
    }

    /**
     * Tracks the ad impression of [adInfo] for the ad unit [adUnitId].
     */
    fun trackAdImpression(adInfo: ResponseInfo?, adUnitId: String) {
        trackAdEvent(adInfo, adUnitId, StringFog.decrypt(""))
    }

    /**
     * Helper function to track an ad event. If the resolved adapter name is one of the two
     * sources of [AdSourceManager], the event is passed to its dispatcher, otherwise it is logged.
     *
     * @param adInfo    The ad response to read the adapter class name from.
     * @param adUnitId  The ad unit ID the event belongs to.
     * @param adEvent   The type of ad event.
     */
    private fun trackAdEvent(adInfo: ResponseInfo?, adUnitId: String, adEvent: String) {
        if (adInfo == null) return // Do nothing if no ad was available.
        val sourceName = resolveAdapterName(adInfo.mediationAdapterClassName)
        if (sourceName == AdSourceManager.primarySource ||
            sourceName == AdSourceManager.secondarySource
        ) {
            when (adEvent) {
                StringFog.decrypt("") ->
                    AdSourceManager.getInstance().onAdShown(
                        adUnitId, sourceName
                    )
                StringFog.decrypt("") ->
                    AdSourceManager.getInstance().onAdClicked(
                        adUnitId, sourceName
                    )
            }
        } else {
            AdSourceManager.log(
                StringFog.decrypt(""),
                StringFog.decrypt("") + adEvent
            )
        }
    }

    /**
     * Helper function to convert the adapter class name of an adapter to an internally identified
     * name.
     *
     * @param adapterClassNameStr The adapter class name of a mediation adapter
     * @return The internal identified adapter name of the mediation adapter class, or the
     * lower-cased class name if the adapter has not been recognized.
     */
    fun resolveAdapterName(adapterClassNameStr: String? = null): String? {
        val classNameStr = if (adapterClassNameStr != null) {
            (adapterClassNameStr.lowercase(Locale.ROOT) ?: "")
        } else {
            ""
        }

        return when {
            // Google AdMob:
            classNameStr.contains(StringFog.decrypt("")) ||
            adapterClassNameStr == AdMobAdapter::class.java.canonicalName -> {
                StringFog.decrypt("")
            }
            // Meta Audience Network:
            classNameStr.contains(StringFog.decrypt("")) ||
            classNameStr.contains(StringFog.decrypt("")) ||
            adapterClassNameStr == FacebookMediationAdapter::class.java.canonicalName -> {
                StringFog.decrypt("")
            }
            // AdColony:
            classNameStr.contains(StringFog.decrypt("")) ||
            adapterClassNameStr == AdColonyMediationAdapter::class.java.canonicalName -> {
                StringFog.decrypt("")
            }
            // IronSource:
            classNameStr.contains(StringFog.decrypt("")) ||
            adapterClassNameStr == IronSourceMediationAdapter::class.java.canonicalName -> {
                StringFog.decrypt("")
            }
            // Unity Ads:
            classNameStr.contains(StringFog.decrypt("")) ||
            adapterClassNameStr == UnityMediationBannerAd::class.java.canonicalName -> {
                StringFog.decrypt("")
            }
            // Mintegral:
            classNameStr.contains(StringFog.decrypt("")) ||
            adapterClassNameStr == MintegralMediationAdapter::class.java.canonicalName -> {
                StringFog.decrypt("")
            }
            // Applovin:
            classNameStr.contains(StringFog.decrypt("")) ||
            adapterClassNameStr == AppLovinMediationAdapter::class.java.canonicalName -> {
                StringFog.decrypt("")
            }
            // Vungle:
            classNameStr.contains(StringFog.decrypt("")) ||
            classNameStr.contains(StringFog.decrypt("")) ||
            adapterClassNameStr == VungleMediationAdapter::class.java.canonicalName -> {
                StringFog.decrypt("")
            }
            // Chartboost:
            classNameStr.contains(StringFog.decrypt("")) ||
            adapterClassNameStr == ChartboostMediationAdapter::class.java.canonicalName -> {
                StringFog.decrypt("")
            }
            // Fyber:
            classNameStr.contains(StringFog.decrypt("")) ||
            classNameStr.contains(StringFog.decrypt("")) ||
            adapterClassNameStr == FyberMediationAdapter::class.java.canonicalName -> {
                StringFog.decrypt("")
            }
            // Inmobi:
            classNameStr.contains(StringFog.decrypt("")) ||
            adapterClassNameStr == InMobiMediationAdapter::class.java.canonicalName -> {
                StringFog.decrypt("")
            }
            // Pangle:
            classNameStr.contains(StringFog.decrypt("")) ||
            classNameStr.contains(StringFog.decrypt("")) ||
            adapterClassNameStr == PangleMediationAdapter::class.java.canonicalName -> {
                StringFog.decrypt("")
            }
            // Unrecognized adapters keep the lower-cased class name:
            else -> {
                classNameStr
            }
        }
    }

    /**
     * Converts the value that is in micros (10^-6) of the currency unit to the standard Double value
     * following the standard decimal system. Non-positive values give 0.0.
     */
    fun microsToCurrency(value: Long): Double {
        if (value <= 0)
            return 0.0
        return value / 1e6
    }
}
