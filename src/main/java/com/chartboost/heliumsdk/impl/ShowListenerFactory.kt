package com.chartboost.heliumsdk.impl

import com.moloco.sdk.internal.ortb.model.l
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener

/** A show listener that sends the bid's show event URLs and its billing notice, then tells [listener]. */
internal object ShowListenerFactory {
    fun create(listener: AdShowListener?, provideSdkEvents: () -> l?, provideBUrlData: () -> BUrlData?): AdShowListener =
        AdShowTrackingListener(listener, provideSdkEvents, provideBUrlData, HttpSdkEventUrlTracker(), AuctionPriceHelper.getServiceProxy())
}

/** The rewarded ad's listener so wrapped: the show events tracked, the reward events as they come. */
internal fun wrapListener(
    originListener: RewardedInterstitialAdShowListener?,
    provideSdkEvents: () -> l?,
    provideBUrlData: () -> BUrlData?,
): RewardedInterstitialAdShowListener =
    object : RewardedInterstitialAdShowListener, AdShowListener by ShowListenerFactory.create(originListener, provideSdkEvents, provideBUrlData) {
        override fun onRewardedVideoStarted(molocoAd: com.moloco.sdk.publisher.MolocoAd) { originListener?.onRewardedVideoStarted(molocoAd) }
        override fun onRewardedVideoCompleted(molocoAd: com.moloco.sdk.publisher.MolocoAd) { originListener?.onRewardedVideoCompleted(molocoAd) }
        override fun onUserRewarded(molocoAd: com.moloco.sdk.publisher.MolocoAd) { originListener?.onUserRewarded(molocoAd) }
    }

/** Sends a URL once online, through the VAST trackers' sender. */
object PersistentHttpRequestProvider {
    fun provide(): PersistentHttpRequest = object : PersistentHttpRequest {
        override fun send(url: String) = getInstance().sendUrls(listOf(url))
    }
}

/** Sends a bid's billing notice: its URL with the auction price put in. */
class AuctionService(private val requestProvider: PersistentHttpRequest) : BurlNotifier {
    override fun notifyBurl(burl: String, price: Float?) {
        requestProvider.send(AuctionPriceHelper.replacePrice(burl, price))
    }
}

/** The SDK's start's state reported to the init endpoint of a region. */
interface TrackingApi {
    fun trackState(initStatus: Result3<Unit, Int?>, region: AppKeyType.Region)
}

/** An app key's kind: its region. */
class AppKeyType {
    enum class Region { US, EU, ASIA, INDIA }
}

/** A session of an ad. */
class AdSession
