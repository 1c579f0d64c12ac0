// Stand-in for the Moloco SDK's public API (com.moloco.sdk.publisher), which no registry serves here:
// only the members that the app's files call, as plain types.
package com.moloco.sdk.publisher

/** Loads an ad from a bid response. */
interface AdLoad {
    val isLoaded: Boolean

    fun load(bidResponseJson: String, listener: Listener?)

    interface Listener {
        fun onAdLoadSuccess(molocoAd: MolocoAd)
        fun onAdLoadFailed(molocoAdError: MolocoAdError)
    }
}

/** The ad that an event is about: the network and the placement. */
class MolocoAd(val networkName: String, val adUnitId: String)

/** An ad's failure: the network, the placement and what went wrong. */
class MolocoAdError(val networkName: String, val adUnitId: String, val errorType: ErrorType)

enum class ErrorType {
    AD_LOAD_LIMIT_REACHED, BID_PARSE_ERROR, AD_LOAD_TIMEOUT, GENERAL_AD_LOAD_ERROR,
    AD_IS_NOT_LOADED, AD_IS_ALREADY_DISPLAYING, AD_RENDERER_ERROR_OCCURRED,
}

/** Hears a shown ad: shown, failed to show, clicked, hidden. */
interface AdShowListener {
    fun onAdShowSuccess(molocoAd: MolocoAd)
    fun onAdShowFailed(molocoAdError: MolocoAdError)
    fun onAdClicked(molocoAd: MolocoAd)
    fun onAdHidden(molocoAd: MolocoAd)
}

/** A fullscreen ad: loaded from a bid response, then shown to a listener of type [T]. */
interface FullscreenAd<T : AdShowListener> {
    fun isLoaded(): Boolean
    fun load(bidResponseJson: String, adLoadListener: AdLoad.Listener?)
    fun show(adShowListener: T?)
    fun destroy()
}

fun createAdInfo(placementName: String): MolocoAd = MolocoAd("Moloco", placementName)

fun createAdErrorInfo(placementName: String, errorType: ErrorType): MolocoAdError = MolocoAdError("Moloco", placementName, errorType)

/** Hears a shown interstitial ad. */
interface InterstitialAdShowListener : AdShowListener

/** Hears a shown rewarded ad: its video started and completed, and the user's reward. */
interface RewardedInterstitialAdShowListener : AdShowListener {
    fun onRewardedVideoStarted(molocoAd: MolocoAd)
    fun onRewardedVideoCompleted(molocoAd: MolocoAd)
    fun onUserRewarded(molocoAd: MolocoAd)
}

/** An interstitial ad. */
interface InterstitialAd : FullscreenAd<InterstitialAdShowListener>

/** A rewarded interstitial ad. */
interface RewardedInterstitialAd : FullscreenAd<RewardedInterstitialAdShowListener>

/** Hears a shown banner. */
interface BannerAdShowListener : AdShowListener

/** A banner: a view that loads an ad from a bid response and shows it inline to [adShowListener]. */
abstract class Banner(context: android.content.Context) : android.widget.FrameLayout(context), AdLoad {
    var adShowListener: BannerAdShowListener? = null

    abstract fun destroy()
}

/** An ad's format, which picks a test bid request's body and creative. */
enum class AdFormatType { BANNER, MREC, INTERSTITIAL, REWARDED }
